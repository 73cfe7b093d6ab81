/* Stand-in for the AppLovin MAX SDK, which this build cannot have: only what MainActivity uses. */
package com.applovin.mediation;

/** The callbacks that every ad's listener hears. */
public interface MaxAdListener {
	void onAdLoaded(MaxAd ad);

	void onAdLoadFailed(String adUnitId, MaxError error);

	void onAdDisplayed(MaxAd ad);

	void onAdHidden(MaxAd ad);

	void onAdClicked(MaxAd ad);

	void onAdDisplayFailed(MaxAd ad, MaxError error);
}
