/*
 * An edit text that loads its typeface from the medium font asset in each of its three
 * constructors, so views built in code and views inflated from XML look the same.
 */
package co.talrotro.easygifmaker.CustomText;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextMedium extends AppCompatEditText {
    public EditTextMedium(Context context) {
        super(context);
        applyFont();
    }

    public EditTextMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public EditTextMedium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    /**
     * Skipped in the layout editor preview. If the asset fails to load, the exception is logged
     * and the default typeface stays. Each instance loads the asset again.
     */
    private void applyFont() {
        if (!isInEditMode()) {

            try {
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/medium.ttf");
                setTypeface(typeface);

            } catch (Exception e) {

                Log.e("Custom Text", e.getMessage());
            }
        }
    }

}
