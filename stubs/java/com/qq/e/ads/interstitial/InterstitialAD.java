// Stand-in for the QQ ad network's interstitial: no ad server here, so every load answers "no ad".
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAD {
	private AbstractInterstitialADListener listener;

	public InterstitialAD(Activity activity, String appId, String posId) {
	}

	public void setADListener(AbstractInterstitialADListener adListener) {
		listener = adListener;
	}

	public void loadAD() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onNoAD(501);
			}
		});
	}

	public void show() {
	}
}
