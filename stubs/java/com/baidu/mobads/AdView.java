// Stand-in for Baidu's banner: no ad server here, so the banner is a plain placeholder view that
// shows its ids and tells its listener that no ad came.
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdView extends TextView {
	private static String appSid = "";
	private AdViewListener listener;

	public AdView(Context context, String adPlaceId) {
		super(context);
		setText("baidu " + appSid + " " + adPlaceId);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.DKGRAY);
	}

	public static void setAppSid(Context context, String sid) {
		appSid = sid;
	}

	public static void setAppSec(Context context, String sec) {
	}

	public void setListener(AdViewListener adViewListener) {
		listener = adViewListener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (listener != null)
			listener.onAdFailed("no ad");
	}
}
