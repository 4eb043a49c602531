/*
 * A text view with the medium font asset. Lacking a Context-only constructor, it is created from
 * XML or with explicit attributes.
 */
package co.talrotro.easygifmaker.CustomText;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

public class TextSmall extends AppCompatTextView {

    public TextSmall(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont();
    }

    public TextSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    /**
     * Not applied in the layout editor preview. Errors from loading the asset are logged, and the
     * view then shows the default typeface.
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
