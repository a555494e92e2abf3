/*
 * Gives the welcome screen's code named constants for the view ids of its layout. Each constant
 * just forwards an R.id value from the app module, so code in the eula package can refer to them.
 */
package eula;

import it.demi.elettronica.db.mcu.R;

/**
 * Views of the welcome screen.
 */
public final class Ids {
    /**
     * Every constant is a plain int alias, so comparing a clicked view's id with one of these is
     * the same as comparing it with the R.id value.
     */
    public static final int scrollView = R.id.scroll_view;
    public static final int appIcon = R.id.app_icon;
    public static final int appName = R.id.app_name;
    public static final int price = R.id.price;
    public static final int infoText = R.id.info_text;
    public static final int eulaTitle = R.id.eula_title;
    public static final int eulaArrow = R.id.eula_arrow;
    public static final int eulaText = R.id.eula_text;
    public static final int privacyTitle = R.id.privacy_title;
    public static final int privacyArrow = R.id.privacy_arrow;
    public static final int privacyText = R.id.privacy_text;
    public static final int acceptPanel = R.id.accept_panel;
    public static final int acceptInfo = R.id.accept_info;
    public static final int acceptDetails = R.id.accept_details;
    public static final int closePanel = R.id.close_panel;
    public static final int acceptButton = R.id.accept_button;
    /**
     * The field name differs from its layout id accept_no_pers_ads_button, so searching the layout
     * by the field name will not find it.
     */
    public static final int acceptNoPersonalizedAdsButton = R.id.accept_no_pers_ads_button;
    public static final int acceptBuyButton = R.id.accept_buy_button;
    public static final int exitButton = R.id.exit_button;
    public static final int changelogButton = R.id.changelog_button;
    public static final int buyButton = R.id.buy_button;

    private Ids() {
    }
}
