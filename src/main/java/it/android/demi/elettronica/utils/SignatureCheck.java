/*
 * Checks the app's signing certificate at runtime and reacts by returning a flag, ending the
 * process, or showing a dialog that can't be dismissed. computeSignatureCrc runs the certificate,
 * fingerprint and installed-package checks and returns one of several long status codes. The three
 * public checks cache that code in sSignatureCrc and compare it with computeCrc(), the CRC32 of
 * marker entry 0. The code is recomputed when the cache is 0 or when force is true.
 */
package it.android.demi.elettronica.utils;

import res.StringResources;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.Principal;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.zip.CRC32;

public class SignatureCheck {

    /**
     * Shared cache for all three checks, where 0 means not computed yet; none of the status codes
     * computeSignatureCrc returns is 0, so one computation sticks until force is passed.
     */
    private static long sSignatureCrc = 0;

    /**
     * Changes nothing beyond the cache, and reports whether the cached code equals computeCrc().
     */
    public static boolean isSignatureValid(Context context, boolean force) {

        if (sSignatureCrc == 0 || force) {
            sSignatureCrc = computeSignatureCrc(context);
        }

        long expected = computeCrc();
        return sSignatureCrc == expected;
    }

    /**
     * Uses the same comparison as isSignatureValid, but a mismatch ends the current process.
     */
    public static void enforceSignature(Context context, boolean force) {

        if (sSignatureCrc == 0 || force) {
            sSignatureCrc = computeSignatureCrc(context);
        }

        long expected = computeCrc();
        if (sSignatureCrc != expected) {
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * Returns 0 on a match, and 1 when a dialog naming a related app was shown. In the other
     * mismatch cases it calls enforceSignature, which finds the same cached mismatch and asks for
     * the process to end, with 2 as the value left to return.
     */
    public static int checkSignatureWithDialog(final Context context, boolean force) {

        if (sSignatureCrc == 0 || force) {
            sSignatureCrc = computeSignatureCrc(context);
        }

        final long expected = computeCrc();

        if (sSignatureCrc != expected) {

            // Codes just above the base value identify a related app installed with another signature
            long decodingIndex = sSignatureCrc - -821042495L;
            // The index range 0 to 4 matches the loop in computeSignatureCrc that returns
            // -821042495 + i, so a code of -821042492 gives index 3, which selects the
            // ReversedStrings entry shown in the message.
            if (0 <= decodingIndex && decodingIndex < 5) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // The message format receives the decoded name and the index; the dialog can't be
                // cancelled, and its one button ends the process.
                builder.setMessage(String.format(context.getString(StringResources.signatureErrorMessage),
                        ReversedStrings.decode((int)(decodingIndex)), decodingIndex))
                        .setCancelable(false)
                        .setNegativeButton(StringResources.exitButton, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Process.killProcess(Process.myPid());
                            }
                        })
                        .show();
                return 1;
            } else {
                enforceSignature(context, false);
                return 2;
            }
        }

        return 0;
    }


    /**
     * Builds a new CRC32 on every call over the same marker bytes, so the expected value never
     * changes between calls.
     */
    public static long computeCrc() {
        CRC32 crc32 = new CRC32();
        crc32.update(MarkerNames.getMarker(0));
        return crc32.getValue();
    }

    /**
     * computeCrc reads entry 0 of this table.
     */
    static class MarkerNames {

        private static final byte[][] ENCODED_STRINGS = {
            {67, 69, 82, 84, 95, 79, 75},
            {67, 69, 82, 84, 95, 75, 79},
            {67, 69, 82, 84, 95, 68, 69, 66, 85, 71, 95, 79, 75}
        };

        static byte[] getMarker(int dex) {
            return ENCODED_STRINGS[dex];
        }
    }

    static class KnownPackageNames {

        /**
         * computeSignatureCrc requires indexes 0 to 4, when installed, to share this app's
         * fingerprint, and indexes 5 and 6 not to; entries become Strings through the platform
         * default charset.
         */
        private static final byte[][] PACKAGE_NAMES = {
            {105, 116, 46, 97, 110, 100, 114, 111, 105, 100, 46, 100, 101, 109, 105, 46, 101, 108, 101, 116, 116, 114, 111, 110, 105, 99, 97, 46, 100, 98, 46, 112, 105, 99},
            {105, 116, 46, 100, 101, 109, 105, 46, 101, 108, 101, 116, 116, 114, 111, 110, 105, 99, 97, 46, 100, 98, 46, 97, 118, 114},
            {105, 116, 46, 100, 101, 109, 105, 46, 101, 108, 101, 99, 116, 114, 111, 100, 114, 111, 105, 100, 46, 111, 99, 116, 111, 112, 97, 114, 116},
            {105, 116, 46, 97, 110, 100, 114, 111, 105, 100, 46, 100, 101, 109, 105, 46, 101, 108, 101, 116, 116, 114, 111, 110, 105, 99, 97},
            {105, 116, 46, 97, 110, 100, 114, 111, 105, 100, 46, 100, 101, 109, 105, 46, 101, 108, 101, 116, 116, 114, 111, 110, 105, 99, 97, 46, 112, 114, 111},
            {99, 111, 109, 46, 97, 110, 100, 114, 111, 105, 100, 46, 112, 97, 99, 107, 97, 103, 101, 105, 110, 115, 116, 97, 108, 108, 101, 114},
            {99, 111, 109, 46, 97, 110, 100, 114, 111, 105, 100, 46, 115, 101, 116, 116, 105, 110, 103, 115},
        };

        protected static String getPackageName(int dex) {
            return new String(PACKAGE_NAMES[dex]);
        }

    }

    static class ReversedStrings {

        private static final byte[][] TAGS = {
            {61, 85, 50, 99, 104, 74, 87, 89, 48, 70, 71, 82, 103, 56, 109, 99, 106, 108, 87, 98, 68, 108, 69, 85},
            {61, 61, 81, 90, 122, 70, 109, 89, 104, 82, 88, 89, 69, 66, 121, 98, 121, 78, 87, 97, 116, 82, 86, 81},
            {61, 61, 103, 99, 108, 116, 87, 90, 108, 78, 72, 100, 121, 70, 71, 85},
            {107, 108, 50, 98, 121, 82, 48, 98, 121, 82, 51, 89, 108, 120, 87, 82},
            {61, 61, 119, 98, 121, 66, 70, 73, 107, 108, 50, 98, 121, 82, 48, 98, 121, 82, 51, 89, 108, 120, 87, 82}
        };

        /**
         * index must be between 0 and 4, the size of TAGS; the stored characters are reversed
         * before being passed to ByteKeyUtils.decode with 0.
         */
        protected static String decode(int index) {
            StringBuilder value = new StringBuilder(new String(TAGS[index]));
            value.reverse();
            byte[] decoded = ByteKeyUtils.decode(value.toString(), 0);
            return new String(decoded);
        }

    }

    /**
     * Parses the bytes as an X.509 certificate and returns its subject name, or "" when parsing
     * fails or no subject is present.
     */
    private static String getCertSubject(byte[] signatureBytes) {

        InputStream is = new ByteArrayInputStream(signatureBytes);
        X509Certificate cf = null;
        try {
            CertificateFactory certFactory = CertificateFactory.getInstance("X509");
            cf = (X509Certificate) certFactory.generateCertificate(is);
        } catch (CertificateException e) {
            return "";
        }

        if (cf == null) {
            return "";
        }

        Principal subjectDN = cf.getSubjectDN();

        if (subjectDN == null) {
            return "";
        }

        String subjectName = subjectDN.getName();

        return subjectName;

    }

    // Returns a status code that callers compare against computeCrc()
    public static long computeSignatureCrc(Context context) {

        byte [] signatureBytes = null;
        try {
            // Only the first signature is examined; if the package manager can't find this app,
            // the process is asked to end and a distinct failure code is returned.
            signatureBytes = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
        } catch (PackageManager.NameNotFoundException e) {
            Process.killProcess(Process.myPid());
            return -1854168203L;
        }

        String signatureSHA1 = Sha1Hex.sha1Hex(signatureBytes);

        Log.i("ElectroLib", "RELmode");

        // Debuggable builds return their own code here, before the certificate subject or
        // fingerprint is checked.
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            return 16924064L;
        }

        String cInfoString = getCertSubject(signatureBytes);
        String org = new String(new char[] {'I','e','r','o'});
        // The certificate subject must contain the four-character substring built above, otherwise
        // the code is the same one a wrong fingerprint gives.
        boolean correctOrg = cInfoString.contains(org);
        if (!correctOrg) {
            return 598248537;
        }

        long crc = computeCrc();
        // toHex yields lowercase, so the fingerprint is compared case-insensitively against the
        // uppercase constant.
        if (!"61E3ED9AA56706AFC3B5CD1D547EBCAB77CC404F".equalsIgnoreCase(signatureSHA1)) {
            return 598248537;
        }

        // Skips this app's own package; the first installed entry among indexes 0 to 4 whose
        // signature digest differs returns -821042495 + i, so i = 3 gives -821042492.
        for (int i = 0; i < 5; i++) {
            if (!KnownPackageNames.getPackageName(i).equals(context.getPackageName())) {
                if (AppUtils.isPackageInstalled(context, KnownPackageNames.getPackageName(i))) {
                    byte[] keyBytes = null;
                    try {
                        keyBytes = context.getPackageManager().getPackageInfo(KnownPackageNames.getPackageName(i), PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
                    } catch (PackageManager.NameNotFoundException e) {
                        Process.killProcess(Process.myPid());
                        return -1854168203L;
                    }
                    String key = Sha1Hex.sha1Hex(keyBytes);
                    if (!"61E3ED9AA56706AFC3B5CD1D547EBCAB77CC404F".equalsIgnoreCase(key)) {
                        return -821042495L + i;
                    }
                }
            }
        }

        // If an entry at index 5 or 6 is installed and signed with this app's fingerprint, the
        // code is -1276198928 + i, which is -1276198923 or -1276198922.
        for (int i = 5; i < 7; i++) {
            if (AppUtils.isPackageInstalled(context, KnownPackageNames.getPackageName(i))) {
                byte[] keyBytes = null;
                try {
                    keyBytes = context.getPackageManager().getPackageInfo(KnownPackageNames.getPackageName(i), PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
                } catch (PackageManager.NameNotFoundException e) {
                    Process.killProcess(Process.myPid());
                    return -1854168203L;
                }
                String key = Sha1Hex.sha1Hex(keyBytes);
                if ("61E3ED9AA56706AFC3B5CD1D547EBCAB77CC404F".equalsIgnoreCase(key)) {
                    return -1276198928L + i;
                }
            }
        }

        // Returned only after every earlier check has passed; the public checks treat the app as
        // valid when this equals computeCrc().
        return 1084853572;
    }
}
