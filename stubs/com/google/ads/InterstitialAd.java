package com.google.ads;

import android.app.Activity;

/**
 * Stand-in for the ads library (not part of this build): an interstitial that never gets an ad,
 * so it is never ready and never shows.
 */
public class InterstitialAd {

	private AdListener adListener;

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public boolean isReady() {
		return false;
	}

	public void show() {
	}

}
