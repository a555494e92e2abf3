/*
 * Gives the banner placeholder's background and text colours as aliases of the app's R.color ids.
 */
package res;

import it.demi.elettronica.db.mcu.R;

/**
 * Colours of the banner placeholder.
 */
public final class Colors {
    public static final int backgroundColor = R.color.placeholder_background;
    public static final int textColor = R.color.placeholder_text;

    private Colors() {
    }
}
