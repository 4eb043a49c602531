/*
 * A text view that loads the medium .ttf asset. It has only attribute-taking constructors, so it
 * is normally inflated from XML.
 */
package co.talrotro.easygifmaker.CustomText;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

public class TextSmallBold extends AppCompatTextView {

    public TextSmallBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont();
    }

    public TextSmallBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    /**
     * Despite the class name, this reads the medium file, not a bold one. It is skipped in edit
     * mode, and failures are logged while the default typeface stays.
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
