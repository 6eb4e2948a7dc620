/*
 * Shows banner and interstitial ads for one Activity from the Baidu SDK, and on alternate calls
 * from the QQ SDK when the static type strings are "qq". Every public show path calls initId
 * first, which reads the ad ids from preferences once and registers the Baidu app sid before any
 * Baidu view is built. Banner and interstitial calls count themselves, and odd counts pick QQ. A
 * QQ no-fill calls back into the matching Baidu-capable method, whose counter is then even, so
 * Baidu serves that request.
 */
package com.oblavan.fruitsplash;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;

import org.json.JSONObject;

public class AdsTot	{

	public static final String APPID = "YOUR_QQ_APP_ID";
	public static final String InterstitialPosID = "YOUR_QQ_INTERSTITIAL_POS_ID";
	/**
	 * Shared by all instances; any value other than "qq" keeps each request on Baidu only.
	 */
	public static  String AdsType = "baidu";
	public static  String AdsBanType = "baidu";
	
	private Activity context;
	private SharePreferenceUtil util;
	private  boolean isInitAd = false;
	/**
	 * When false, showAdView creates nothing and hideAdView does nothing; showInterView may still
	 * reach showQQInterView, which checks the flag itself.
	 */
	public boolean showAd = true;
	
	
	private InterstitialAd interAd = null;
	private InterstitialAD QQinterAd = null;
	private AdView adView = null;
	private BannerView qqAdView = null;
	
	private String Bid;
	private String Iid;
	private String Wid;
	
	public AdsTot(Activity act)  {
		context = act;
		util = new SharePreferenceUtil(act,"setting"); 	
	}
	
	public void showWall() {
		if(!showAd ) return ;
		initId();
	}

	public void buyCoin(int thingType) {
		
	}
	/**
	 * Both start at 0, so the first request of each kind (count 1) goes to QQ when that network is
	 * enabled.
	 */
	private int intertime = 0;
	private int bannertime = 0;
	
	private void initId() {
		// The flag is set before parsing, so the preference string is read at most once per
		// instance.
		if( !isInitAd) {
			isInitAd = true;
			// stored as "<prefix+sid>&<banner>&<interstitial>&<wall>"; the sid is the last 8 chars with halves swapped
			String id = util.getAdId( "YOUR_BAIDU_APP_SID&YOUR_BAIDU_BANNER_ID&YOUR_BAIDU_INTERSTITIAL_ID&YOUR_BAIDU_WALL_ID" );
			Log.e("id","showid "+id);
			// All three separators must be present, or the built-in defaults are used. Example:
			// "xxabcdefgh&B&I&W" gives Bid "B", Iid "I" and Wid "W", and its first field's last 8
			// chars "abcdefgh" become appid "efghabcd".
			int pos = id.indexOf("&");
			int pos2 = id.indexOf("&", pos + 1);
			int pos3 = id.indexOf("&", pos2 + 1);
			String appid;
			if(pos >= 0 && pos2 >= 0 && pos3 >= 0) {
				Bid = id.substring( pos + 1, pos2 );
				Iid = id.substring( pos2 + 1, pos3 );
				Wid = id.substring( pos3 + 1 );
				id = id.substring(0, pos);	
				id = id.substring(id.length()-8);	
				String s1 = id.substring(4);
				String s2 = id.substring(0,4);
				appid = s1+s2;
			}else{
				Bid = "YOUR_BAIDU_BANNER_ID";
				Iid = "YOUR_BAIDU_INTERSTITIAL_ID";
				Wid = "YOUR_BAIDU_WALL_ID";
				appid = "YOUR_BAIDU_APP_SID";
			}
			
			Log.e("idd", appid+" "+Bid+" "+Iid+" "+Wid);
			// This must run before any AdView or InterstitialAd is constructed, which is why the
			// show paths call initId first.
			AdView.setAppSid(context, appid);
			AdView.setAppSec(context, appid);
			
					 
		}
	}
	

	/**
	 * Only hides; the views stay attached and showAdView reuses them.
	 */
	public void hideAdView() {
		if( isInitAd && showAd && adView != null) 
			adView.setVisibility(View.INVISIBLE);     
		if( isInitAd && showAd && qqAdView != null) 
			qqAdView.setVisibility(View.INVISIBLE);
	}
	
	public void showAdView() {
		if(showAd) {
			initId();
			bannertime ++;
			// QQ gets the odd-numbered banner calls; the even ones fall through to Baidu.
			if(bannertime % 2 == 1 && AdsBanType.equals("qq")) {
				showQQAdView();
				return ;
			}
			
			// Built and attached at the bottom of the content only once; later calls just make it
			// visible again.
			if(adView == null)	
			{
				FrameLayout.LayoutParams layoutParams   = 
			    	     new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			    	layoutParams.gravity = Gravity.BOTTOM;
			    adView = new AdView(context,Bid);
			    adView.setVisibility(View.INVISIBLE);
			    adView.setListener( new AdViewListener() {
		        
			    	public void onAdFailed(String reason) {
				    }

				    public void onAdClick(JSONObject arg0) {}

				    // Dropping the reference makes the next showAdView construct and attach a new
				    // banner; the native side is told the ad closed.
				    public void onAdClose(JSONObject arg0) {
				    	adView = null;
				    	TestJni.showAd(1);
				    	TestJni.showRemoveAdsLayer();
				    }

				    public void onAdReady(AdView view) {}

				    public void onAdShow(JSONObject arg0) {	}

				   
				    public void onAdSwitch() {
				    }
		        });
		       
		        context.addContentView(adView,layoutParams);
		        
			}
			adView.setVisibility(View.VISIBLE);            
			adView.requestLayout();
			// Showing a banner also preloads the Baidu interstitial if one already exists.
			if(interAd != null) interAd.loadAd();
		}
		
    }
	
	
	
	public void showQQAdView() {
		if(qqAdView == null)	
		{
			FrameLayout.LayoutParams layoutParams   = 
		    	     new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		    	layoutParams.gravity = Gravity.BOTTOM;
		    qqAdView = new BannerView(context,ADSize.BANNER,APPID,"YOUR_QQ_BANNER_POS_ID");
		    qqAdView.setRefresh(30); 
		    qqAdView.setShowClose(true);
		    qqAdView.setADListener( new AbstractBannerADListener() {        
			    // No-fill fallback: showAdView increments bannertime to an even value, so it takes
			    // the Baidu path instead of recursing here.
			    public void onNoAD(int code) {
			    	showAdView();
			    }

			    public void onADReceiv() {}
	        });
	       
	        context.addContentView(qqAdView,layoutParams);                
	        
		}
		// A load is requested on every call, including when the existing view is reused.
		qqAdView.loadAD();
		qqAdView.setVisibility(View.VISIBLE);            
		if(interAd != null) interAd.loadAd();		
    }
	
	public void showQQInterView()
	{
		if(showAd) {
			initId();
		    // Created once; because onADReceive shows the ad at once, each loadAD that is filled
		    // ends in a display.
		    if(QQinterAd == null) {
		    	QQinterAd = new InterstitialAD(context, APPID, InterstitialPosID);
		    	QQinterAd.setADListener(new AbstractInterstitialADListener() {
			    	@Override
			        public void onNoAD(int arg0) {
			            Log.i("AD_DEMO", "LoadInterstitialAd Fail:" + arg0);
			            // Fallback: showInterView increments intertime to an even value and so
			            // uses Baidu.
			            showInterView();
			        }
	
			        @Override
			        public void onADReceive() {
			        	QQinterAd.show();
			        }
			    });
		    	QQinterAd.loadAD();
		    }
		    else {
		    	QQinterAd.loadAD();
		    }
		}
	}
	
	public void showInterView()
	{
		intertime ++;
		// The parity check comes before the showAd check; showQQInterView applies that check on
		// its own.
		if(intertime % 2 == 1 && AdsType.equals("qq")) {
			showQQInterView();
			return ;
		}
		
		if(showAd) {
			initId();
		    if(interAd == null) {
		    	interAd = new InterstitialAd(context, Iid);
			    interAd.setListener( new InterstitialAdListener() {
	
			        public void onAdClick(InterstitialAd arg0) {}
	
			        public void onAdDismissed() {
			        	// Reloading after dismissal lets the next showInterView find an ad ready.
			        	interAd.loadAd();
			        }
	
			        public void onAdFailed(String arg0) {}
	
			        public void onAdPresent() {}
	
			        public void onAdReady() {}
	       
			    });
			    interAd.loadAd();
		    }
			// When not ready, this call only requests a load and shows nothing; a later call can
			// show it.
			if(interAd.isAdReady()){
                interAd.showAd(context);     
            } 
            else {
                interAd.loadAd();
            } 
		}
	}

	public void onResume(hellot hellot) {
	
	}





}
