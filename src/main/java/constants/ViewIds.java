/*
 * Gathers four view ids: two assigned in a static initializer and two copied from fields of a
 * class in another package when this class initializes.
 */
package constants;

/**
 * Resource id constants.
 */
public final class ViewIds {
    public static final int eulaLayoutId;

    public static final int privacyLayoutId;

    public static final int placeholderId = it.demi.elettronica.db.mcu.R.id.ad_placeholder;

    public static final int adViewId = it.demi.elettronica.db.mcu.R.id.ad_view;

    static {
        eulaLayoutId = 2131099730;
        privacyLayoutId = 2131099731;
    }

    private ViewIds() {
    }
}
