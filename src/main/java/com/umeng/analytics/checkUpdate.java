package com.umeng.analytics;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.oblavan.fruitsplash.MsgDefine;
import com.oblavan.fruitsplash.R;
import com.oblavan.fruitsplash.TestJni;
import com.umeng.update.DownloadFilesdzTask;

import org.json.JSONObject;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;
import java.util.TimeZone;

/**
 * Fetches the online config at R.string.update_url. It switches ads and our own payment through
 * the handler that init gets, stores the ad id and ReportPolicey's values, and names the newest
 * version and its APK.
 */
public class checkUpdate {
	/** Set when the config names a newer versionCode than the installed one. */
	public static boolean update = false;
	/** Runs on the UI thread; DownloadFilesdzTask reports to it. */
	public static Handler handlerUpdate;
	private static Activity activity;
	private static Handler handlerMain;
	private static ReportPolicey policy;

	/**
	 * Must run first, on the UI thread. fetchConfig reads activity, policy and handlerMain, and
	 * handlerUpdate binds to the calling thread's looper.
	 */
	public static void init(Activity act, Handler handler) {
		activity = act;
		handlerMain = handler;
		policy = new ReportPolicey(act, "setting");
		ReportPolicey.start_time = now();
		// The install intent below opens this same path.
		ReportPolicey.dz_filePath = act.getFilesDir().getAbsolutePath() + "/update.apk";
		handlerUpdate = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MsgDefine.JNI_MSG_DOWNLOAD_DZ_SUCC:
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(new File(ReportPolicey.dz_filePath)),
							"application/vnd.android.package-archive");
					activity.startActivity(intent);
					break;
				case MsgDefine.JNI_MSG_DOWNLOAD_DZ_ERROR:
					Toast.makeText(activity, "更新下载失败", Toast.LENGTH_SHORT).show();
					break;
				}
			}
		};
		// The fetch is a network call, so it runs off the UI thread.
		new Thread(new Runnable() {
			public void run() {
				fetchConfig();
			}
		}).start();
	}

	/**
	 * Checks at once, off the calling thread, and tells the game when a newer version is named.
	 */
	public static void forceUpdate() {
		new Thread(new Runnable() {
			public void run() {
				// Only a successful fetch counts, and update comes from that same fetch.
				if (fetchConfig() && update)
					TestJni.showUpdate(1);
			}
		}).start();
	}

	public static void downLoadAndInstall() {
		new DownloadFilesdzTask().execute();
	}

	/**
	 * Returns false, leaving all as it was, when the config can't be fetched or read.
	 */
	private static synchronized boolean fetchConfig() {
		String body;
		JSONObject config;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(activity.getString(R.string.update_url)).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// "\\A" reads the whole body. An empty body throws and counts as a failure.
			body = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
			conn.disconnect();
			config = new JSONObject(body);
		} catch (Exception e) {
			Log.e("checkUpdate", "config: " + e);
			return false;
		}
		// Nothing below runs unless the fetch and the parse both succeeded.
		ReportPolicey.getupdate_time = now();
		ReportPolicey.http_response = body;
		// Each opt keeps the current value when its key is absent.
		ReportPolicey.qid = config.optString(policy.str_qid, ReportPolicey.qid);
		ReportPolicey.qidplace_h = config.optString(policy.str_qidplace_h, ReportPolicey.qidplace_h);
		ReportPolicey.qidplace_c = config.optString(policy.str_qidplace_c, ReportPolicey.qidplace_c);
		ReportPolicey.qidplace_k = config.optString(policy.str_qidplace_k, ReportPolicey.qidplace_k);
		ReportPolicey.ban_config = config.optString(policy.str_ban_config, ReportPolicey.ban_config);
		ReportPolicey.banyue_config = config.optString(policy.str_banyue_config, ReportPolicey.banyue_config);
		ReportPolicey.innet_config = config.optString(policy.str_innet_config, ReportPolicey.innet_config);
		ReportPolicey.kpinet_config = config.optString(policy.str_kpinet_config, ReportPolicey.kpinet_config);
		ReportPolicey.qidplace_h_c = config.optInt(policy.str_qidplace_h_c, ReportPolicey.qidplace_h_c);
		ReportPolicey.qidplace_c_c = config.optInt(policy.str_qidplace_c_c, ReportPolicey.qidplace_c_c);
		policy.setBid();
		ReportPolicey.dz_apk_url = config.optString("dz_apk_url", ReportPolicey.dz_apk_url);
		ReportPolicey.dz_md5 = config.optString("dz_md5", ReportPolicey.dz_md5);
		// A config without version_code counts as 0, which marks no update for any positive
		// installed version.
		update = config.optInt("version_code", 0) > Integer.parseInt(TestJni.getCodeVer(0));

		// A missing show_ad counts as on, but only for choosing the ad_id message.
		boolean showAd = config.optInt("show_ad", 1) == 1;
		if (config.has("show_ad"))
			handlerMain.sendEmptyMessage(showAd ? MsgDefine.UPDATE_SHOWAD : 1);
		if (config.has("ad_id"))
			handlerMain.sendMessage(handlerMain.obtainMessage(showAd ? 2 : 3, config.optString("ad_id")));
		if (config.has("pay_our"))
			handlerMain.sendEmptyMessage(config.optInt("pay_our") == 1 ? 4 : 5);
		return true;
	}

	private static String now() {
		// A new format on each call, as SimpleDateFormat is not thread-safe and now() runs on both
		// the UI and worker threads.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Always GMT+08, whatever the device's zone.
		format.setTimeZone(TimeZone.getTimeZone("GMT+08"));
		return format.format(new Date());
	}
}
