// Stand-in for the Google Mobile Ads SDK (not served by any registry here): a full-screen ad.
// loadAd makes it loaded, as a served test ad would be; show() displays nothing and uses it up.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Loaded at once here, whereas the SDK loads asynchronously and reports readiness through its
	 * ad listener.
	 */
	public void loadAd(AdRequest adRequest) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
	}
}
