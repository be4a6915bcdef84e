/*
 * Text view that applies one bundled font from the app's assets, loaded lazily into a static field
 * and shared by every instance and by getSpecialTypeface. A failed load leaves the field null, so
 * each later construction or getter call tries to load again.
 */
package net.brironor.bao.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SpecialTextView extends AppCompatTextView {
    private static Typeface specialTypeface;

    public SpecialTextView(Context context) {
        this(context, null);
    }

    public SpecialTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypefaceTextView(context);
    }

    /**
     * A load failure is swallowed, and the view keeps its default typeface.
     */
    private void initTypefaceTextView(Context context) {
        if (specialTypeface == null) {
            try {
                specialTypeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/Akrobat-ExtraBold.ttf");
            } catch (Exception e) {
            }
        }
        if (specialTypeface != null) {
            setTypeface(specialTypeface);
        }
    }

    /**
     * Returns the cached font, or Typeface.DEFAULT when loading fails; RingProgressBar uses it for
     * its special-font label.
     */
    public static Typeface getSpecialTypeface(Context context) {
        if (specialTypeface == null) {
            try {
                specialTypeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/Akrobat-ExtraBold.ttf");
            } catch (Exception e) {
                return Typeface.DEFAULT;
            }
        }
        return specialTypeface;
    }
}
