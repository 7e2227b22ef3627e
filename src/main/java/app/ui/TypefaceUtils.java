/*
 * Sets a font loaded from the app's assets on a text view.
 */
package app.ui;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public abstract class TypefaceUtils {

    public static void applyFont(View view, String typeFaceName) {
        // EditText and Button both extend TextView, so only TextView instances pass this check,
        // which makes the cast below hold.
        if (!(view instanceof TextView || view instanceof EditText || view instanceof Button)) {
            return;
        }
        if (TextUtils.isEmpty(typeFaceName)) {
            return;
        }
        // The case-sensitive check means a name ending in ".ttf" is left unchanged.
        if (typeFaceName.contains(".otf") || typeFaceName.contains(".TTF")) {
            ((TextView) view).setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), typeFaceName));
        }
    }
}
