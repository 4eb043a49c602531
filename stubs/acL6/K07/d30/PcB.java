package acL6.K07.d30;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for an outside image loader (not served): one load request. It shows the placeholder,
 * then decodes the image with the platform's decoder, or shows the error drawable when it can't.
 */
public class PcB {
    private final Context context;
    private final String source;
    private int placeholder;
    private int error;

    PcB(Context context, String source) {
        this.context = context;
        this.source = source;
    }

    public PcB RBJ() {
        return this;
    }

    public void w3E_2(int placeholder) {
        this.placeholder = placeholder;
    }

    public void mzT4_2(int error) {
        this.error = error;
    }

    public void mzT4(ImageView view) {
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        Bitmap bitmap = null;
        try (InputStream in = open()) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            // unreadable: the error drawable below
        }
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else if (error != 0) {
            view.setImageResource(error);
        }
    }

    /** A content or file uri through the resolver; a plain path as a file. */
    private InputStream open() throws IOException {
        Uri uri = Uri.parse(source);
        return uri.getScheme() == null ? new FileInputStream(source) : context.getContentResolver().openInputStream(uri);
    }
}
