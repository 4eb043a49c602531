/*
 * A text view that applies the medium font asset in each of its three constructors, so it can be
 * built from code with a Context alone or from XML.
 */
package co.talrotro.easygifmaker.CustomText;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

public class TextMedium extends AppCompatTextView {

    public TextMedium(Context context) {
        super(context);
        applyFont();
    }

    public TextMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public TextMedium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    /**
     * Preview rendering skips asset loading. On failure the exception message is logged and the
     * view keeps the default font. The asset is loaded once per view.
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
