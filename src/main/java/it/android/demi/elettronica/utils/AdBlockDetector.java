package it.android.demi.elettronica.utils;

import android.content.Context;

import java.net.InetAddress;

/**
 * Utility class used to determine whether ads may be blocked on the device.
 */
public class AdBlockDetector {
    /**
     * Null until the first check; after that the result is kept for the life of the process, even
     * if apps or DNS change.
     */
    private static Boolean cachedAdBlocked;

    public static boolean isAdBlocked(Context context) {
        if (cachedAdBlocked != null) {
            return cachedAdBlocked;
        }
        // Short-circuits in this order, so the DNS lookup runs only when none of the three package
        // checks matched. The first call may hit the network, so it must not run on the main
        // thread.
        return cachedAdBlocked =
                hasSecondApp(context)
                || hasFirstApp(context)
                || hasThirdApp(context)
                || isDnsBlocked(context, null);
    }

    /**
     * Reverses the string before decoding it with offset 0; the stored literals are kept in that
     * reversed form.
     */
    private static String decode(String m) {
        return new String(ByteKeyUtils.decodeBytes(
                new StringBuilder(m).reverse().toString(), 0));
    }

    public static boolean hasFirstApp(Context context) {
        return AppUtils.isPackageInstalled(context, decode("QehdXYkFmLnJ3b"));
    }

    public static boolean hasSecondApp(Context context) {
        return AppUtils.isPackageInstalled(context,
                decode("QZlJnZkFmLkl2byRmbh5ibhNmbpR3ZpJmLt92Y"));
    }

    /**
     * True if either of two packages is installed.
     */
    public static boolean hasThirdApp(Context context) {
        return AppUtils.isPackageInstalled(context,
                decode("yVGajRXYwl3ajVHbu8WZklmdu9WbpRmLt92Y"))
            || AppUtils.isPackageInstalled(context,
                decode("AajRXYwl3ajFGbuMXdwxWZoNmLt92Y"));
    }

    /**
     * Determines whether the device is using DNS blocking to mitigate ads
     * (i.e. resolving ad network hostnames as 127.0.0.1). Requires network
     * access for DNS resolution. Should not be called on the main thread.
     *
     * @param domain  The domain of the host to check. If null or empty, a
     *                known ad domain will be used.
     * @return Whether the device is using DNS Blocking.
     */
    public static Boolean isDnsBlocked(Context context, String domain) {
        // Returns false without a lookup when there is no network.
        if (AppUtils.isNetworkAvailable(context)) {
            try {
                String toResolve;
                // Null or empty falls back to the default host.
                if (domain != null && domain.length() > 0) {
                    toResolve = domain;
                } else {
                    toResolve = "googleads.g.doubleclick.net";
                }
                // Only an exact IPv4 loopback answer counts as blocked; other addresses, including
                // IPv6 loopback, do not.
                return InetAddress.getByName(toResolve).getHostAddress().equals("127.0.0.1");
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
        return false;
    }
}
