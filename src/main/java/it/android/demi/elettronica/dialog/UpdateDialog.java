package it.android.demi.elettronica.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import res.StringResources;
import it.android.demi.elettronica.utils.StringFormatter;

/**
 * A dialog fragment that prompts users to update the app to a newer version.
 * It provides two buttons: one to confirm the update and another to dismiss the
 * prompt. The dialog can be configured to show or hide the negative button
 * using a parameter passed in the fragment arguments. The host activity must
 * implement the listener interface of this dialog to receive user events.
 */
public class UpdateDialog extends DialogFragment {
    /**
     * Set in onAttach from the host activity; the button handlers call it without a null check.
     */
    UpdateDialogListener listener;

    private static UpdateDialog newInstance(Bundle args) {
        UpdateDialog dialog = new UpdateDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Does nothing when the activity is finishing or destroyed, so no fragment is added to a dying
     * activity.
     */
    public static void show(FragmentActivity activity, String newVersion, boolean showCancel) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            Bundle params = new Bundle();
            params.putString("new_version", newVersion);
            params.putBoolean("show_cancel", showCancel);
            // "UpdateDlg" is the fragment tag; lookups by tag must use the same string.
            newInstance(params).show(activity.getSupportFragmentManager(), "UpdateDlg");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        // A missing "new_version" argument becomes an empty string, so the message is still
        // formatted.
        String ver = getArguments().getString("new_version");
        if (ver == null)
            ver = "";
        String message = StringFormatter.formatString(getContext(), ver);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message)
                .setPositiveButton(StringResources.positiveButton, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        listener.onUpdateConfirmed(UpdateDialog.this);
                    }
                });

        // Defaults to true, so arguments without "show_cancel" still get the negative button.
        boolean addNegativeButton = getArguments().getBoolean("show_cancel", true);
        if (addNegativeButton) {
            builder.setNegativeButton(StringResources.negativeButton, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    listener.onUpdateDismissed(UpdateDialog.this);
                }
            });
        }
        // When showCancel is false, only the positive button triggers a listener callback.
        return builder.create();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails fast on attach with a clearer message than a later cast error would give.
        try {
            listener = (UpdateDialogListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement UpdateDialogListener");
        }
    }

    /* The activity that creates an instance of this dialog fragment must
     * implement this interface in order to receive event callbacks.
     * Each method receives the dialog fragment. */
    public interface UpdateDialogListener {
        /**
         * Called from the positive button with this fragment.
         */
        public void onUpdateConfirmed(DialogFragment dialog);

        /**
         * Called only from the negative button, which exists only when showCancel was true.
         */
        public void onUpdateDismissed(DialogFragment dialog);
    }
}
