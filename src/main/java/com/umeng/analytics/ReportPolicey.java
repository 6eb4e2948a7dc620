package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ReportPolicey {

	public static String bid2 = "13751f70f768be83";

	public static String qid = "1101777515";

	public static String qidplace_h = "2010916546629517";

	public static String qidplace_c = "5050518348318694";

	public static String qidplace_k = "1060921170237042";

	public static String ban_config = "q";

	public static String banyue_config = "q";

	public static String innet_config = "q";

	public static String kpinet_config = "q";
	
	public static String http_response = "";

	public static boolean bid_init = false;

	public static String start_time = "";

	public static String getupdate_time = "";

	public static String cur_date = "";

	public static int qidplace_h_c = 100;

	public static int qidplace_h_c_now = 1;

	public static int qidplace_c_c = 100;

	public static int qidplace_c_c_now = 1;

	public static int daily_run_times = 0;
	
	public static boolean dz_update = false;
	
	public static boolean dz_click_down = false;
	
	public static String dz_apk_url = "";
	
	public static String dz_md5 = "";
	
	public static String dz_pkg = "";
	
	public static String dz_net_down_url = "";
	
	public static String dz_net_jieshao_url = "";
	

	public static String dz_filePath = "";
	

	private SharedPreferences sp;

	private SharedPreferences.Editor editor;

	public final String str_sign = "sign";

	public final String str_qid = "qid";

	public final String str_qidplace_h = "qidplace_h";

	public final String str_qidplace_c = "qidplace_c";

	public final String str_qidplace_k = "qidplace_k";

	public final String str_ban_config = "ban_config";

	public final String str_banyue_config = "banyue_config";

	public final String str_innet_config = "innet_config";

	public final String str_kpinet_config = "kpinet_config";

	public final String str_qidplace_h_c = "qidplace_h_c";

	public final String str_qidplace_h_c_now = "qidplace_h_c_now";

	public final String str_qidplace_c_c = "qidplace_c_c";

	public final String str_qidplace_c_c_now = "qidplace_c_c_now";

	public final String str_cur_date = "cur_date";

	public final String str_daily_run_times = "daily_run_times";

	// preference is the preference's file name
	public ReportPolicey(Context context, String preference) {
		sp = context.getSharedPreferences(preference, Context.MODE_PRIVATE);
		editor = sp.edit();
		if (!bid_init) {
			bid_init = true;
			qid = sp.getString(str_qid, qid);
			qidplace_h = sp.getString(str_qidplace_h, qidplace_h);
			qidplace_c = sp.getString(str_qidplace_c, qidplace_c);
			qidplace_k = sp.getString(str_qidplace_k, qidplace_k);

			ban_config = sp.getString(str_ban_config, ban_config);
			banyue_config = sp.getString(str_banyue_config, banyue_config);
			innet_config = sp.getString(str_innet_config, innet_config);
			kpinet_config = sp.getString(str_kpinet_config, kpinet_config);

			qidplace_h_c = sp.getInt(str_qidplace_h_c, qidplace_h_c);
			qidplace_c_c = sp.getInt(str_qidplace_c_c, qidplace_c_c);

			daily_run_times = sp.getInt(str_daily_run_times, daily_run_times);
			daily_run_times += 1;

			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd",
					Locale.getDefault());
			formatter.setTimeZone(TimeZone.getTimeZone("GMT+08"));
			Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
			String cur_date_str = formatter.format(curDate);

			cur_date = sp.getString(str_cur_date, cur_date_str);

			if (!cur_date.equals(cur_date_str)) {
				qidplace_h_c_now = 1;
				qidplace_c_c_now = 1;
				daily_run_times = 1;
				cur_date = cur_date_str;
				editor.putString(str_cur_date, cur_date);
				editor.putInt(str_daily_run_times, daily_run_times);
				editor.commit();
			}
		}
	}


	public void setBid() {
		editor.putString(str_qid, qid);
		editor.putString(str_qidplace_h, qidplace_h);
		editor.putInt(str_qidplace_h_c, qidplace_h_c);
		

		editor.putString(str_qidplace_c, qidplace_c);
		editor.putString(str_qidplace_k, qidplace_k);

		editor.putString(str_ban_config, ban_config);
		editor.putString(str_banyue_config, banyue_config);
		editor.putString(str_innet_config, innet_config);
		editor.putString(str_kpinet_config, kpinet_config);

		editor.putInt(str_qidplace_h_c, qidplace_h_c);
		editor.putInt(str_qidplace_c_c, qidplace_c_c);
		

		editor.putInt(str_daily_run_times, daily_run_times);

		editor.commit();
	}


	public void setShowCount() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd",
				Locale.getDefault());
		formatter.setTimeZone(TimeZone.getTimeZone("GMT+08"));
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String cur_date_str = formatter.format(curDate);
		if (!cur_date.equals(cur_date_str)) {
			qidplace_h_c_now = 1;
			qidplace_c_c_now = 1;
			daily_run_times = 1;
			cur_date = cur_date_str;
			editor.putString(str_cur_date, cur_date);
			editor.putInt(str_daily_run_times, daily_run_times);
			editor.commit();
		}
	}

	public String getAdId2(String adId) {
		return sp.getString("googleid", adId);
	}

	public void setAdId(String adId) {
		editor.putString("googleid", adId);
		editor.commit();
	}

	public String getAccountId(String accountId) {
		return sp.getString("accountid", accountId);
	}

	public void setAccountId(String accountId) {
		editor.putString("accountid", accountId);
		editor.commit();
	}

	public void setHeadimgUrl(String headimgUrl) {
		editor.putString("headimgurl", headimgUrl);
		editor.commit();
	}

	public void setNickName(String nickName) {
		editor.putString("nickname", nickName);
		editor.commit();
	}

	public String getHeadimgUrl(String headimgUrl) {
		return sp.getString("headimgurl", headimgUrl);
	}

	public String getNickName(String nickName) {
		return sp.getString("nickname", nickName);
	}

	public String getAndroidId(String androidId) {
		return sp.getString("androidid", androidId);
	}

	public void setAndroidId(String androidId) {
		editor.putString("androidid", androidId);
		editor.commit();
	}

	public String getImei(String imei) {
		return sp.getString("imei", imei);
	}

	public void setImei(String imei) {
		editor.putString("imei", imei);
		editor.commit();
	}

	public int getPreC() {
		return sp.getInt("prec", 0);
	}

	public void setPreC(int prec) {
		editor.putInt("prec", prec);
		editor.commit();
	}

	public int getLevel() {
		return sp.getInt("level", 1);
	}

	public void setLevel(int level) {
		editor.putInt("level", level);
		editor.commit();
	}

	public int getUserId() {
		return sp.getInt("userid", 0);
	}

	public void setUserId(int userid) {
		editor.putInt("userid", userid);
		editor.commit();
	}

	public void setInstallType(int type) {
		editor.putInt("installtype", type);
		editor.commit();
	}

	public String getOutTradNo() {
		return sp.getString("outtradno", "");
	}

	public void setOutTradNo(String tradno) {
		editor.putString("outtradno", tradno);
		editor.commit();
	}

}
