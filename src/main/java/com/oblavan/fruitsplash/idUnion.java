package com.oblavan.fruitsplash;

/**
 * Share texts. Each of the four rows is one variant, picked at random; the columns are the
 * channels: 0 WeChat session, 1 WeChat timeline (which shows the title alone), 2 Qzone, 3 QQ,
 * 4 Weibo.
 */
public class idUnion {
	// TestJni.shareGame replaces it with the url that the game gives.
	public static String shareUrl = "http://www.studio.example";

	/**
	 * WeixShareSDK picks a row with nextInt(4) and uses the scene as the column, so each table
	 * needs four rows of five.
	 */
	public static String[][] ShareTitle = {
		{"来一局水果消除", "三个水果连成一线就能消除，快来和我一起玩", "来一局水果消除", "来一局水果消除", "来一局水果消除"},
		{"你也来试试", "这一关我只用了几步，你能比我更快吗", "你也来试试", "你也来试试", "你也来试试"},
		{"停不下来", "轻松休闲的消除小游戏，随时随地玩一局", "停不下来", "停不下来", "停不下来"},
		{"比比谁的分数高", "我的最高分刷新了，快来挑战我", "比比谁的分数高", "比比谁的分数高", "比比谁的分数高"},
	};

	/**
	 * Same shape as ShareTitle. Column 1 is empty since the timeline shows the title alone, and
	 * column 4 adds a hashtag.
	 */
	public static String[][] ShareDesc = {
		{"三个水果连成一线就能消除，快来和我一起玩！", "", "三个水果连成一线就能消除，快来和我一起玩！", "三个水果连成一线就能消除，快来和我一起玩！", "#水果消除# 三个水果连成一线就能消除，快来和我一起玩！"},
		{"这一关我只用了几步，你能比我更快吗？", "", "这一关我只用了几步，你能比我更快吗？", "这一关我只用了几步，你能比我更快吗？", "#水果消除# 这一关我只用了几步，你能比我更快吗？"},
		{"轻松休闲的消除小游戏，随时随地玩一局。", "", "轻松休闲的消除小游戏，随时随地玩一局。", "轻松休闲的消除小游戏，随时随地玩一局。", "#水果消除# 轻松休闲的消除小游戏，随时随地玩一局。"},
		{"我的最高分刷新了，快来挑战我！", "", "我的最高分刷新了，快来挑战我！", "我的最高分刷新了，快来挑战我！", "#水果消除# 我的最高分刷新了，快来挑战我！"},
	};
}
