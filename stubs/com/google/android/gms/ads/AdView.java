// Stand-in for the Google Mobile Ads SDK (not served by any registry here): a banner that a
// layout inflates. With no ad service it loads nothing and shows an empty strip.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Nothing happens here, unlike the SDK, which requests an ad and displays it in the view.
	 */
	public void loadAd(AdRequest adRequest) {
	}
}
