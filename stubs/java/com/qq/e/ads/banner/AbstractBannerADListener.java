// Stand-in for the QQ ad network's banner listener: only the answer that the stand-in gives.
package com.qq.e.ads.banner;

public abstract class AbstractBannerADListener {
	public abstract void onNoAD(int code);
}
