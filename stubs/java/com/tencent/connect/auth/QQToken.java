// Stand-in for QQ's SDK: the signed-in user's token.
package com.tencent.connect.auth;

public class QQToken {
	public String appId;
	public String accessToken;
	public String expiresIn;
	public String openId;
}
