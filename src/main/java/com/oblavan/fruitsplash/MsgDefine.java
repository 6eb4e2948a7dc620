package com.oblavan.fruitsplash;

public class MsgDefine {
	public static final int UPDATE_SHOWAD = 0;
	public static final int UPDATE_SETBID = 6;
	public static final int UPDATE_SAVE_SHOW_COUNT = 7;

	public static final int JNI_MSG_OPEN_WX = 20;
	public static final int JNI_MSG_COPY_TEXT = 21;

	public static final int JNI_MSG_DOWNLOAD_OPEN_DOWNLOAD_URL = 200;
	public static final int JNI_MSG_DOWNLOAD_DZ2 = 201;
	public static final int JNI_MSG_SHOW_DZ = 202;
	public static final int JNI_MSG_DOWNLOAD_DZ_SUCC = 203;
	public static final int JNI_MSG_DOWNLOAD_DZ_ERROR = 204;
	public static final int JNI_MSG_DOWNLOAD_BANNER_DZ = 205;
}
