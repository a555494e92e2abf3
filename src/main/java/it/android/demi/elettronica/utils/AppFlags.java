/*
 * Keeps one lazily created instance holding an integer of bit flags, which reads as zero whenever
 * a debugger is attached.
 */
package it.android.demi.elettronica.utils;

import android.os.Debug;

public class AppFlags {

	private static AppFlags instance;
	private int flags;

	protected AppFlags () {
		this.flags = 0;
	}

	public static AppFlags getInstance() {
	       if(instance == null) {
	           instance = new AppFlags();
	       }
	       return instance;
	}

	public int getFlags() {
		if (Debug.isDebuggerConnected()) {
			return 0;
		}
		return this.flags;
	}


}
