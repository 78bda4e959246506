package com.daldavel.module.mercury;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;

public class Mercury {

	static public Mercury instance = null;
	private Activity activity = null;

	/** The game creates the module with its activity before it builds a MercuryPopupDialog. */
	public Mercury(Activity _activity) {
		activity = _activity;
		// The newest instance replaces any earlier one in the static field.
		instance = this;
		Log.d("Mercury", "Mercury :: created with " + activity);
	}

	/**
	 * A device counts as a tablet when its short side holds more than 2 whole inches, the same rule
	 * as ActiveUserUpdateDialog.isTablet.
	 */
	public boolean isTablet() {
		DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
		int portrait_width_pixel = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
		// Whole inches only: 1080 px at 420 dpi gives 2, so not a tablet.
		int virtual_width_inch = portrait_width_pixel / displayMetrics.densityDpi;
		return virtual_width_inch > 2;
	}
}
