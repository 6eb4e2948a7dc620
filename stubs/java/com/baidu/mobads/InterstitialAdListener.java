// Stand-in for Baidu's interstitial listener: only the answer that the stand-in gives.
package com.baidu.mobads;

public interface InterstitialAdListener {
	void onAdFailed(String reason);
}
