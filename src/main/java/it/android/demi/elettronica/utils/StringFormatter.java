package it.android.demi.elettronica.utils;

import res.StringResources;
import android.content.Context;

import java.util.IllegalFormatException;

public class StringFormatter {

    /**
     * Fills the error format with str and the info text; if the format does not accept both, it
     * uses str alone, and if that fails too, it returns the raw format.
     */
    public static String formatString(Context context, String str) {
        String errMsg;
        String infoMsg;
        String message;

        if(context == null) {
            return "";
        }

        errMsg = context.getString(StringResources.errorMessage);

        try{
            infoMsg = context.getString(StringResources.infoMessage);
            message = String.format(errMsg, str, infoMsg);
        }
        catch (IllegalFormatException e1)
        {
            try{
                message = String.format(errMsg, str);
            }
            catch (IllegalFormatException e2)
            {
                return errMsg;
            }
        }
        return message;
    }
}
