package com.jalvovia.engine;

import java.util.HashMap;

/**
 * A station of the current city, one row of station.csv.
 */
public class Station {
	
	public int id;
	public String uno;
	// Names by language code
	public HashMap<String, String> name = new HashMap<String, String>();
	public String lat;
	public String lng;
	// The language of the station's wiki article, "" when it has none
	public String wiki;
	
}
