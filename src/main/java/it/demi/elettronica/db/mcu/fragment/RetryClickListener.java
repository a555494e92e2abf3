/*
 * Retry button handler that repeats loadSvg with the url kept by the ErrorRunnable that installed
 * it.
 */
package it.demi.elettronica.db.mcu.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final ErrorRunnable errorRunnable;
	
	RetryClickListener(ErrorRunnable errorRunnable) {
		this.errorRunnable = errorRunnable;
	}
	
	@Override
	public void onClick(View v) {
		errorRunnable.fragment.loadSvg(errorRunnable.url);
	}
}
