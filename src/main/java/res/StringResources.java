/*
 * Aliases the app's R.string ids for the update dialog's message, info text and two buttons, and
 * for the signature error message with its exit button.
 */
package res;

import it.demi.elettronica.db.mcu.R;

/**
 * Texts of the update dialog and of the signature check.
 */
public final class StringResources {
    public static final int updateMessage = R.string.update_message;
    public static final int updateInfo = R.string.update_info;
    public static final int positiveButton = R.string.update_ok;
    public static final int negativeButton = R.string.update_cancel;
    public static final int signatureErrorMessage = R.string.signature_error;
    public static final int exitButton = R.string.exit;

    private StringResources() {
    }
}
