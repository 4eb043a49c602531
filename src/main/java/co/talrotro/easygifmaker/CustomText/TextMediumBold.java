/*
 * A text view that applies the bold .ttf asset in each of its three constructors, whether it is
 * created in code or inflated from XML.
 */
package co.talrotro.easygifmaker.CustomText;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

public class TextMediumBold extends AppCompatTextView {

    public TextMediumBold(Context context) {
        super(context);
        applyFont();
    }

    public TextMediumBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public TextMediumBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    /**
     * The path ends in .ttf, unlike the .otf path in TextLarge, so the two need separate files in
     * assets. A load failure is logged and the default typeface is kept.
     */
    private void applyFont() {

        if (!isInEditMode()) {

            try {
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/bold.ttf");
                setTypeface(typeface);

            } catch (Exception e) {

                Log.e("Custom Text", e.getMessage());
            }
        }
    }
}
