// Stand-in for Baidu's banner listener: only the answer that the stand-in gives.
package com.baidu.mobads;

public interface AdViewListener {
	void onAdFailed(String reason);
}
