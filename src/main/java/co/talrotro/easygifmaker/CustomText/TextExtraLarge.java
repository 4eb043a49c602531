/*
 * A text view with the medium font asset. It has only the attribute-taking constructors, so it is
 * built by XML inflation or with an explicit AttributeSet.
 */
package co.talrotro.easygifmaker.CustomText;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

public class TextExtraLarge extends AppCompatTextView {

    public TextExtraLarge(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont();
    }

    public TextExtraLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    /**
     * The isInEditMode check keeps the layout preview from loading assets. A failed load is logged
     * and the text keeps its default typeface.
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
