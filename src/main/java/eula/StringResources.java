/*
 * Names the welcome screen's string resources for the eula package. Each constant forwards an
 * R.string id, so changing a text means editing the resource, not this class.
 */
package eula;

import it.demi.elettronica.db.mcu.R;

/**
 * Texts of the welcome screen.
 */
public final class StringResources {
    public static final int priceFormat = R.string.welcome_price;
    public static final int infoFormat = R.string.welcome_info;
    public static final int infoArgument = R.string.welcome_info_arg;
    public static final int versionLabel = R.string.welcome_version;
    public static final int acceptPrompt = R.string.welcome_accept_prompt;
    public static final int changelogTitle = R.string.changelog_title;
    public static final int ok = R.string.ok;

    private StringResources() {
    }
}
