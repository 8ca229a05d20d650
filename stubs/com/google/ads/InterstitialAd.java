package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ads library (not part of this build): an interstitial that never gets an ad,
 * so it is never ready and never shows. Each load fails later, on the main thread, and reports
 * the failure to the listener set at that time.
 */
public class InterstitialAd {

	private AdListener adListener;

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null)
					adListener.onFailedToReceiveAd(null, AdRequest.ErrorCode.NO_FILL);
			}
		});
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Always false here; the real ad is ready once one has loaded.
	 */
	public boolean isReady() {
		return false;
	}

	public void show() {
	}

}
