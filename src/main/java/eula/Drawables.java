package eula;

import it.demi.elettronica.db.mcu.R;

/**
 * Arrows beside the collapsible texts of the welcome screen.
 */
public final class Drawables {
    public static final int arrowCollapsed = R.drawable.arrow_collapsed;
    public static final int arrowExpanded = R.drawable.arrow_expanded;

    private Drawables() {
    }
}
