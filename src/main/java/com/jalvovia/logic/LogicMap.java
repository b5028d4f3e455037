package com.jalvovia.logic;

import com.jalvovia.engine.DM;

public class LogicMap {
	
	// The nearby kinds, as searched on the map: 0-3 always shown, 4-13 with Google's map
	private static final String[] NEARBY = {"restaurant", "cafe", "convenience store", "atm",
		"bank", "hospital", "pharmacy", "hotel", "shopping mall", "supermarket", "gas station",
		"parking", "movie theater", "park"};
	
	public static String getNearbyLangText(int i) {
		return DM.getL("Nearby_" + NEARBY[i]);
	}
	
	public static String getNearbySearchKey(int i) {
		return NEARBY[i];
	}
	
}
