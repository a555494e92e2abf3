/*
 * Handles the OkHttp result of one loadSvg request and updates the fragment's views from it. A
 * successful body is read on the worker thread, then posted to the UI thread, where dark styling
 * may be added before the SVG goes into the web view. A 403 leads to showForbidden, while other
 * failed codes and transport errors lead to showError.
 */
package it.demi.elettronica.db.mcu.fragment;

import android.content.res.Configuration;
import android.view.View;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

class SvgCallback implements Callback {
	final SvgFragment fragment;
	final String url;
	
	SvgCallback(SvgFragment fragment, String url) {
		this.fragment = fragment;
		this.url = url;
	}
	
	@Override
	public void onResponse(Call call, final Response response) throws IOException {
		if (response.isSuccessful()) {
			ResponseBody responseBody = response.body();
			if (responseBody == null) {
				fragment.showError(url, response);
				return;
			}
			// string() consumes the body, so it is read once, here, off the UI thread.
			final String html = responseBody.string();
			
			if(fragment.getActivity() == null) return;
			
			fragment.getActivity().runOnUiThread(() -> {
				// The fragment can detach between posting and running, so this is checked again.
				if (fragment.getActivity() == null) return;
				
				String htmlNew = html;
				
				// Masking uiMode keeps only the night bits, so UI_MODE_NIGHT_NO or UNDEFINED
				// leaves the html unchanged.
				int currentNightMode = fragment.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
				boolean isDarkThemeOn = (currentNightMode == Configuration.UI_MODE_NIGHT_YES);
				if (isDarkThemeOn) {
					htmlNew = SvgFragment.addDarkModeStyle(htmlNew);
				}

				fragment.webView.setVisibility(View.VISIBLE);
				fragment.loadingLayout.setVisibility(View.INVISIBLE);
				fragment.progressBar.setVisibility(View.INVISIBLE);

				// Clear the previous content before loading the new SVG
				fragment.webView.loadUrl("about:blank");
				fragment.webView.loadDataWithBaseURL(null, htmlNew, "image/svg+xml; chartset=utf-8", "utf-8", null);
			});
		}
		else {
			// Only the status code is read below, so the body is released here.
			response.close();
			if (response.code() == 403) {
				fragment.showForbidden();
				return;
			}
			fragment.showError(url, response);
		}
	}
	
	@Override
	public void onFailure(Call call, IOException e) {
		// A failure has no response, so null is passed and the message shows code -1.
		fragment.showError(url, null);
	}
}
