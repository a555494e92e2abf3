// Stand-in for the Google Mobile Ads SDK (InitializationStatus). No adapters exist here, so it carries nothing.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
