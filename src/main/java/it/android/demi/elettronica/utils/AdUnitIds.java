/*
 * Maps the app's package name and a caller index to an ad unit id string by picking a row of a
 * byte table and turning it into a String with the platform default charset. getBannerUnitId
 * always returns a banner id, falling back to row 0 for unknown packages, while
 * getInterstitialUnitId throws RuntimeException for packages without an interstitial unit. Both
 * lookups are protected and static and are called from AdManager, which passes the running package
 * name.
 */
package it.android.demi.elettronica.utils;

/**
 * Holds the AdMob ad unit identifiers, stored as byte arrays.
 */
public class AdUnitIds {
    /**
     * Eight rows, indexes 0 to 7, chosen only through getBannerUnitId.
     */
    private static final byte [][] bannerUnitIds = {
            new byte[] { 99, 97, 45, 97, 112, 112, 45, 112, 117, 98, 45, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 47, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48 },
            new byte[] { 99, 97, 45, 97, 112, 112, 45, 112, 117, 98, 45, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 47, 48, 48, 48, 48, 48, 48, 48, 48, 48, 49 },
            new byte[] { 99, 97, 45, 97, 112, 112, 45, 112, 117, 98, 45, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 47, 48, 48, 48, 48, 48, 48, 48, 48, 48, 50 },
            new byte[] { 99, 97, 45, 97, 112, 112, 45, 112, 117, 98, 45, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 47, 48, 48, 48, 48, 48, 48, 48, 48, 48, 51 },
            new byte[] { 99, 97, 45, 97, 112, 112, 45, 112, 117, 98, 45, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 47, 48, 48, 48, 48, 48, 48, 48, 48, 48, 52 },
            new byte[] { 99, 97, 45, 97, 112, 112, 45, 112, 117, 98, 45, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 47, 48, 48, 48, 48, 48, 48, 48, 48, 48, 53 },
            new byte[] { 99, 97, 45, 97, 112, 112, 45, 112, 117, 98, 45, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 47, 48, 48, 48, 48, 48, 48, 48, 48, 48, 54 },
            new byte[] { 99, 97, 45, 97, 112, 112, 45, 112, 117, 98, 45, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 47, 48, 48, 48, 48, 48, 48, 48, 48, 48, 55 }
    };

    /**
     * Five rows, indexes 0 to 4, chosen by getInterstitialUnitId.
     */
    private static final byte [][] interstitialUnitIds = {{
            99, 97, 45, 97, 112, 112, 45, 112, 117, 98, 45, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 47,
            48, 48, 48, 48, 48, 48, 48, 48, 48, 48 }, {
            99, 97, 45, 97, 112, 112, 45, 112, 117, 98, 45, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 47,
            48, 48, 48, 48, 48, 48, 48, 48, 48, 49 }, {
            99, 97, 45, 97, 112, 112, 45, 112, 117, 98, 45, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 47,
            48, 48, 48, 48, 48, 48, 48, 48, 48, 50 }, {
            99, 97, 45, 97, 112, 112, 45, 112, 117, 98, 45, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 47,
            48, 48, 48, 48, 48, 48, 48, 48, 48, 51 }, {
            99, 97, 45, 97, 112, 112, 45, 112, 117, 98, 45, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 47,
            48, 48, 48, 48, 48, 48, 48, 48, 48, 52 }
    };

    private static final byte [][] nativeUnitIds = {{
            99, 97, 45, 97, 112, 112, 45, 112, 117, 98, 45, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 47,
            48, 48, 48, 48, 48, 48, 48, 48, 48, 48 }
    };

    private static final byte [][] rewardedUnitIds = {{
            99, 97, 45, 97, 112, 112, 45, 112, 117, 98, 45, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 126,
            48, 48, 48, 48, 48, 48, 48, 48, 48, 48 }, {
            99, 97, 45, 97, 112, 112, 45, 112, 117, 98, 45, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 126,
            48, 48, 48, 48, 48, 48, 48, 48, 48, 49 }, {
            99, 97, 45, 97, 112, 112, 45, 112, 117, 98, 45, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 126,
            48, 48, 48, 48, 48, 48, 48, 48, 48, 50 }, {
            99, 97, 45, 97, 112, 112, 45, 112, 117, 98, 45, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 126,
            48, 48, 48, 48, 48, 48, 48, 48, 48, 51 }, {
            99, 97, 45, 97, 112, 112, 45, 112, 117, 98, 45, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 126,
            48, 48, 48, 48, 48, 48, 48, 48, 48, 52 }
    };

    /**
     * Returns the banner unit identifier for the given package and ad index.
     */
    protected static String getBannerUnitId(String packageName, int adIndex) {
        int index;
        // The first package checked gets row 3 whatever adIndex is.
        if (packageName.equals("it.android.demi.elettronica.pro")) {
            index = 3;
        } else if (packageName.equals("it.android.demi.elettronica")) {
            // adIndex 1 selects row 1 and 2 selects row 2; any other value, such as 0 or 5,
            // selects row 0.
            switch (adIndex) {
                case 1 -> index = 1;
                case 2 -> index = 2;
                default -> index = 0;
            }
            // Checked after the switch, so the 0x10 flag overrides adIndex: flags 0x13 give 0x13 &
            // 0x10 = 0x10 > 0 and return row 4, while flags 0x0F give 0 and keep the switch
            // result.
            if ((AppFlags.getInstance().getFlags() & 0x10) > 0)
                return getBannerUnitIdAt(4);
        } else if (packageName.equals("it.demi.elettronica.db.avr")) {
            index = 5;
        } else if (packageName.equals("it.android.demi.elettronica.db.pic")) {
            index = 6;
        } else if (packageName.startsWith("it.demi.electrodroid.octopart")) {
            index = 7;
        } else {
            // Unknown packages fall back to row 0 instead of failing.
            index = 0;
        }
        return getBannerUnitIdAt(index);
    }

    private static String getBannerUnitIdAt(int index) {
        // An index outside 0 to 7 would throw ArrayIndexOutOfBoundsException; every branch above
        // passes a value in range.
        byte[] bytes = bannerUnitIds[index];
        // new String(byte[]) decodes with the platform default charset.
        return new String(bytes);
    }

    /**
     * Returns the interstitial unit identifier for the given package and ad index;
     * throws if the package has none.
     */
    protected static String getInterstitialUnitId(String packageName, int adIndex) {
        String adUnitId;
        if (packageName.equals("it.android.demi.elettronica.pro")) {
            // A null here is not returned; it reaches the throw below.
            adUnitId = null;
        } else if (packageName.equals("it.android.demi.elettronica")) {
            // Ignores adIndex and always returns row 4.
            adUnitId = getInterstitialUnitIdAt(4);
        } else if (packageName.equals("it.demi.elettronica.db.avr")) {
            // adIndex 11 selects row 0 and any other value selects row 2.
            if (adIndex != 11)
                adUnitId = getInterstitialUnitIdAt(2);
            else
                adUnitId = getInterstitialUnitIdAt(0);
        } else if (packageName.equals("it.android.demi.elettronica.db.pic")) {
            // adIndex 11 selects row 1 and any other value selects row 3.
            if (adIndex != 11)
                adUnitId = getInterstitialUnitIdAt(3);
            else
                adUnitId = getInterstitialUnitIdAt(1);
        } else if (packageName.startsWith("it.demi.electrodroid.octopart")) {
            adUnitId = null;
        } else {
            adUnitId = null;
        }
        // Callers must handle or avoid this RuntimeException; AdManager.setInterstitialUnit calls
        // this method without catching it.
        if (adUnitId == null)
            throw new RuntimeException("UNKNOW ID");
        return adUnitId;
    }

    private static String getInterstitialUnitIdAt(int index) {
        // Valid indexes are 0 to 4, and the branches above only use those.
        byte[] bytes = interstitialUnitIds[index];
        return new String(bytes);
    }
}
