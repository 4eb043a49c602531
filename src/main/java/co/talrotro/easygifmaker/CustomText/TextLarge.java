/*
 * A text view that uses the bold .otf asset. It has only the two attribute-taking constructors, so
 * XML inflation is the usual way to create it.
 */
package co.talrotro.easygifmaker.CustomText;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

public class TextLarge extends AppCompatTextView {

    public TextLarge(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont();
    }

    public TextLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    /**
     * Does nothing in the layout editor. A missing or broken font file is caught and logged, and
     * the default typeface remains.
     */
    private void applyFont() {

        if (!isInEditMode()) {

            try {
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/bold.otf");
                setTypeface(typeface);

            } catch (Exception e) {

                Log.e("Custom Text", e.getMessage());
            }
        }
    }
}
