/* Stand-in for the AppLovin MAX SDK, which this build cannot have: only what MainActivity uses. */
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

/**
 * What the interstitial and the rewarded ad share: with no network, a load completes on the main
 * thread's next pass, as a fetched ad would later, and showing a ready ad logs it, tells the
 * listener it was displayed, then hidden.
 */
abstract class FullscreenAd {

	private final String adUnitId;
	MaxAdListener listener;
	private boolean ready;

	FullscreenAd(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener == null)
				return;
			ready = true;
			listener.onAdLoaded(new MaxAd());
		});
	}

	public void destroy() {
		listener = null;
		ready = false;
	}

	public boolean isReady() {
		return ready;
	}

	public void showAd() {
		if (!ready)
			return;
		ready = false;
		Log.i("AppLovinSdk", "Showing ad " + adUnitId);
		MaxAd ad = new MaxAd();
		listener.onAdDisplayed(ad);
		onShown(ad);
		listener.onAdHidden(ad);
	}

	/** Called between displayed and hidden. */
	void onShown(MaxAd ad) { }
}
