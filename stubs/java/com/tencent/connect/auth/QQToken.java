// Stand-in for QQ's SDK: the signed-in user's token, with the profile that QQ's answer carried.
package com.tencent.connect.auth;

import org.json.JSONObject;

public class QQToken {
	public String appId;
	public String accessToken;
	public String expiresIn;
	public String openId;
	public JSONObject profile;
}
