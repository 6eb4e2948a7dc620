/*
 * Keeps one private SharedPreferences file, named by the caller, and exposes typed get and set
 * pairs for ad, account, profile, device and order values. Each getter returns the stored value,
 * or the argument it was given when the key is absent. Each setter writes one key through a shared
 * editor and commits it at once.
 */
package com.oblavan.fruitsplash;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtil {
    
    private SharedPreferences sp;
    /**
     * Created once per instance and reused by every setter; commit() writes synchronously, so the
     * value is stored by the time the setter returns.
     */
    private SharedPreferences.Editor editor;
    
    public SharePreferenceUtil(Context context, String filename){
        this.sp=context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        this.editor = sp.edit();
    }
    
    /**
     * The argument is only the fallback; the key is always the literal "googleid".
     */
    public String getAdId(String googleid){
        return sp.getString("googleid", googleid);
    }
    
    public void setAdId(String googleid){
        this.editor.putString("googleid", googleid);
        this.editor.commit();
    }
    
    public String getAccountId(String accountId){
        return sp.getString("accountid", accountId);
    }
    
    public void setAccountId(String accountId){
        this.editor.putString("accountid", accountId);
        this.editor.commit();
    }
    
    public void setHeadimgUrl(String headimgurl){
    	this.editor.putString("headimgurl", headimgurl);
    	this.editor.commit();
    }
    
    public void setNickName(String nickName){
    	this.editor.putString("nickname", nickName);
    	this.editor.commit();
    }
    
    public String getHeadimgUrl(String headimgurl){
    	return sp.getString("headimgurl", headimgurl);
    }
    
    public String getNickName(String nickName) {
		return sp.getString("nickname", nickName);
	}
    
    public String getAndroidId(String androidid) {
    	return sp.getString("androidid", androidid);
    }
    
    public void setAndroidId(String androidid){
    	this.editor.putString("androidid", androidid);
        this.editor.commit();
    }
    
    public String getImei(String imei) {
    	return sp.getString("imei", imei);
    }
    
    public void setImei(String imei){
    	this.editor.putString("imei", imei);
        this.editor.commit();
    }
    
    /**
     * Returns 0 when "prec" was never stored.
     */
    public int getPreC(){
        return sp.getInt("prec", 0);
    }
    
    public void setPreC(int prec){
        this.editor.putInt("prec", prec);
        this.editor.commit();
    }
    
    public void setInstallType(int installtype){
        this.editor.putInt("installtype", installtype);
        this.editor.commit();
    }
    
    /**
     * Takes no fallback argument, unlike the other string getters; a missing value reads as "".
     */
    public String getOutTradNo() {
		return sp.getString("outtradno","");
	}

	public void setOutTradNo(String outtradno) {
		this.editor.putString("outtradno", outtradno);
		this.editor.commit();
	}
}
