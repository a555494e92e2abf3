package it.android.demi.elettronica.utils;

import res.StringResources;
import android.content.Context;

import java.util.IllegalFormatException;

public class StringFormatter {

    /**
     * Fills the update message format with str and the info text; if the format does not accept
     * both, it uses str alone, and if that fails too, it returns the raw format.
     */
    public static String formatString(Context context, String str) {
        String updateMsg;
        String infoMsg;
        String message;

        if(context == null) {
            return "";
        }

        updateMsg = context.getString(StringResources.updateMessage);

        try{
            infoMsg = context.getString(StringResources.updateInfo);
            message = String.format(updateMsg, str, infoMsg);
        }
        catch (IllegalFormatException e1)
        {
            try{
                message = String.format(updateMsg, str);
            }
            catch (IllegalFormatException e2)
            {
                return updateMsg;
            }
        }
        return message;
    }
}
