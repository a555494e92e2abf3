package it.demi.elettronica.db.mcu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;

/**
 * The test host's application: like an installed app on a device, the package carries a signing
 * certificate (a test one, so the app's signature check still fails, as for any unofficial build),
 * and its content providers are created when the process starts.
 */
public class TestDeviceApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PackageInfo info = shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName());
        info.signatures = new Signature[] {new Signature("3082010a0282010100")};
        for (ProviderInfo provider : info.providers) {
            getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
    }
}
