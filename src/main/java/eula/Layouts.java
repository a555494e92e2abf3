package eula;

import it.demi.elettronica.db.mcu.R;

/**
 * Layout of the welcome screen.
 */
public final class Layouts {
    public static final int welcome = R.layout.welcome;

    private Layouts() {
    }
}
