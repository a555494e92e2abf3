/*
 * Runs on the UI thread to put an SvgFragment into its error state. It hides the web view, shows
 * the loading panel without its progress bar, and wires the retry button to reload the same url.
 */
package it.demi.elettronica.db.mcu.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import it.demi.elettronica.db.mcu.R;

import okhttp3.Response;

class ErrorRunnable implements Runnable {
	final SvgFragment fragment;
	final String url;
	final Response response;
	
	ErrorRunnable(SvgFragment fragment, String url, @Nullable Response response) {
		this.fragment = fragment;
		this.url = url;
		this.response = response;
	}
	
	@Override
	public void run() {
		if (fragment.getActivity() == null) return;
		
		fragment.webView.setVisibility(View.INVISIBLE);
		fragment.loadingLayout.setVisibility(View.VISIBLE);
		fragment.progressBar.setVisibility(View.INVISIBLE);
		
		Button retry = fragment.getActivity().findViewById(R.id.button);
		retry.setOnClickListener(new RetryClickListener(this));
		
		TextView noConnection = fragment.getActivity().findViewById(R.id.no_connection);
		// When there is no response (a transport failure), the message shows code -1 instead of an
		// HTTP status.
		int code = response == null ? -1 : response.code();
		noConnection.setText(fragment.getString(R.string.message_no_connection, code));
	}
}
