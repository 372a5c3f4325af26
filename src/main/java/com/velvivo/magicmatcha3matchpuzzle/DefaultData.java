package com.velvivo.magicmatcha3matchpuzzle;

/**
 * Store branch, store and rate links, and the ad placement. MainActivity fills both links from
 * cid.
 */
public class DefaultData {
	public static int cid = 10003;
	public static String defaultUrl = "";
	public static String RateUrl = "";
	/** A plain integer: MainActivity parses it. */
	public static String pid_game = "1";
}
