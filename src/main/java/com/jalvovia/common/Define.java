package com.jalvovia.common;

/**
 * Build settings: the store this build is for and the city it is made for.
 */
public class Define {
	
	public static final int MARKET_GOOGLE = 1;
	public static final int MARKET_WANDOUJIA = 2;
	
	// This build is the Google Play one.
	public static int market = MARKET_GOOGLE;
	
	// The city of this single-city build; "" for the China-wide app.
	public static final String APP_CITY = "sz";
	
	public static boolean IsMarketGoogle() {
		return market == MARKET_GOOGLE;
	}
	
	public static boolean IsMarketWandoujia() {
		return market == MARKET_WANDOUJIA;
	}
	
}
