package com.google.ads;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the ads library (not part of this build): an empty banner view that loads nothing.
 */
public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	/**
	 * Empty here; the real view fetches and shows a banner.
	 */
	public void loadAd(AdRequest request) {
	}

}
