/*
 * Shows a non-cancelable loading dialog with a transparent background, a spinning image, a title,
 * a message and a circular progress view. showDialog builds the dialog and exposes its text and
 * progress views through public fields, so callers can update them while it is up. dismissDialog
 * takes it down. The view fields stay null until showDialog has run at least once.
 */
package co.talrotro.easygifmaker.Utility;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import co.talrotro.easygifmaker.CustomText.TextMediumBold;
import co.talrotro.easygifmaker.R;

import com.github.lzyzsd.circleprogress.CircleProgress;

public class LoadingDialog {
    public Context     context;
    public TextMediumBold   titleView;
    public TextMediumBold   messageView;
    public CircleProgress progressView;
    private Dialog dialog;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    /**
     * A null dialog does nothing. A dialog that is not showing is still dismissed and any
     * exception is swallowed, so repeated calls are harmless.
     */
    public void dismissDialog() {
        if (dialog != null){
            if (dialog.isShowing()) {
                dialog.dismiss();
            } else {
                try {
                    dialog.dismiss();
                } catch (Exception ev) {}
            }
        }
    }

    @SuppressLint("ResourceAsColor")
    public void showDialog() {
        if (dialog == null){
            dialog = new Dialog(context);
        }

            // Every call builds a new themed dialog, so the view fields point at the latest one;
            // the one before is dismissed first.
            dismissDialog();
            dialog = new Dialog(this.context,
                    android.R.style.DeviceDefault_Light_ButtonBar);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Since it is not cancelable, back presses and outside taps leave it up, and only
            // dismissDialog removes it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.small_loading_screen);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            final ImageView img = dialog.findViewById(R.id.imageView5);
            titleView = dialog.findViewById(R.id.titleView);
            progressView = dialog.findViewById(R.id.progressView);
            messageView = dialog.findViewById(R.id.messageView);

            // A failure to show is ignored, and the animation below is still started.
            try {
                dialog.show();
            } catch (Exception exc) {}

            Animation a = AnimationUtils.loadAnimation(this.context, R.anim.rotate_anim);
            img.startAnimation(a);
            a.reset();
            a.start();
    }
}
