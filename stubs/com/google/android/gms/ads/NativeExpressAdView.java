// Stand-in for the Google Mobile Ads SDK (not served by any registry here): a native banner,
// which behaves as the AdView stand-in does.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class NativeExpressAdView extends AdView {
	public NativeExpressAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
