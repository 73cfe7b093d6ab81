/* Stand-in for the AppLovin MAX SDK, which this build cannot have: only what MainActivity uses. */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

/** A banner: with no network, a load completes at once. */
public class MaxAdView extends View {

	private MaxAdViewAdListener listener;

	public MaxAdView(String adUnitId, Activity activity) {
		super(activity);
	}

	public void setListener(MaxAdViewAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		listener.onAdLoaded(new MaxAd());
	}

	public void destroy() {
		listener = null;
	}
}
