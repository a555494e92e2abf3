package common;

import android.content.Context;

/**
 * Holds whether the premium product is bought. Only the billing answer sets it, so every start
 * begins as not premium until the billing client reports the purchase.
 */
public class LicenseManager {
    private static LicenseManager instance;
    private boolean premium = false;

    public static synchronized LicenseManager getInstance(Context context) {
        if (instance == null) {
            instance = new LicenseManager();
        }
        return instance;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }
}
