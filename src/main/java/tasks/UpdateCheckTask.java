/*
 * Background check for a newer app version. The constructor captures the version code and name,
 * and reads the server base URL from the default shared preferences under
 * DbConstants.updateChannelKey. doInBackground calls the update endpoint through Retrofit with the
 * version, SDK level and language. onPostExecute shows UpdateDialog only when the reported version
 * is above this one, passing the negation of the forced flag as its last argument.
 */
package tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.Locale;

import it.android.demi.elettronica.api.ElectroApiInterface;
import it.android.demi.elettronica.api.UpdateCheck;
import it.android.demi.elettronica.dialog.UpdateDialog;
import it.android.demi.elettronica.utils.AppUtils;
import it.demi.elettronica.db.mcu.DbConstants;
import it.demi.elettronica.db.mcu.R;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Asks the update server for the latest version and offers the update when it is newer than this
 * one. The server's address is the "update_channel" setting, by default R.string.update_server.
 */
public class UpdateCheckTask extends AsyncTask<Void, Void, UpdateCheck> {
    /**
     * Held weakly so a pending task does not keep a closed activity alive; onPostExecute checks it
     * for null.
     */
    private final WeakReference<FragmentActivity> activityRef;
    private final int versionCode;
    private final String serverUrl;
    private final String versionName;

    public UpdateCheckTask(FragmentActivity activity, int versionCode) {
        this.activityRef = new WeakReference<>(activity);
        this.versionCode = versionCode;
        this.versionName = AppUtils.getVersionName(activity);
        // The preference is read here on the calling thread, so doInBackground needs no Context.
        Context context = activity.getApplicationContext();
        this.serverUrl = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(DbConstants.updateChannelKey, context.getString(R.string.update_server));
    }

    @Override
    protected UpdateCheck doInBackground(Void... voids) {
        try {
            ElectroApiInterface api = new Retrofit.Builder().baseUrl(serverUrl)
                    .addConverterFactory(GsonConverterFactory.create()).build()
                    .create(ElectroApiInterface.class);
            return api.checkUpdate(versionCode, Build.VERSION.SDK_INT, versionName,
                    Locale.getDefault().getLanguage()).execute().body();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(UpdateCheck result) {
        FragmentActivity activity = activityRef.get();
        // A null result, a collected activity, a missing version, or one not above versionCode all
        // end silently.
        if (result == null || activity == null || result.getVersionInt() == null
                || result.getVersionInt() <= versionCode) {
            return;
        }
        // Forced only when the flag is true and the forced version also exceeds ours. Example:
        // with versionCode 40, latest 45 and forceVersionInt 42 the update is forced; with
        // forceVersionInt 38 it is not.
        boolean forced = Boolean.TRUE.equals(result.getForceUpdate()) && result.getForceVersionInt() != null
                && result.getForceVersionInt() > versionCode;
        UpdateDialog.show(activity, result.getVersion(), !forced);
    }
}
