package com.jalvovia.engine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import com.jalvovia.logic.LogicCommon;

/**
 * The data of the app: the texts of lang.csv and the current city's settings, stations and
 * timetable, read from assets.
 */
public class DM {
	
	// lang.csv: its header (key, then one language code per column) and each key's row
	private static List<String> langHeader = new ArrayList<String>();
	private static HashMap<String, String[]> lang = new HashMap<String, String[]>();
	
	// The languages offered for the current city (config.csv)
	public static String[] langs = new String[0];
	private static HashMap<Integer, Station> stations = new HashMap<Integer, Station>();
	// Timetable rows by station id: line, the station the train goes to, first and last train
	private static HashMap<Integer, List<String[]>> ways = new HashMap<Integer, List<String[]>>();
	
	public static void load(String city) {
		List<String[]> rows = readCSV(FileUtil.GetAssetString("lang.csv"));
		langHeader = Arrays.asList(rows.get(0));
		lang.clear();
		for(String[] row : rows)
			lang.put(row[0], row);
		
		for(String[] row : readCSV(FileUtil.GetFileString(city, "config.csv"))){
			if(row[0].equals("lang"))
				langs = Arrays.copyOfRange(row, 1, row.length);
		}
		
		rows = readCSV(FileUtil.GetFileString(city, "station.csv"));
		List<String> h = Arrays.asList(rows.get(0));
		stations.clear();
		for(String[] row : rows.subList(1, rows.size())){
			Station s = new Station();
			s.id = Integer.parseInt(row[0]);
			s.uno = row[h.indexOf("uno")];
			for(String l : langs)
				s.name.put(l, row[h.indexOf(l)]);
			s.lat = row[h.indexOf("lat")];
			s.lng = row[h.indexOf("lng")];
			s.wiki = row[h.indexOf("wiki")];
			stations.put(s.id, s);
		}
		
		rows = readCSV(FileUtil.GetFileString(city, "way.csv"));
		ways.clear();
		for(String[] row : rows.subList(1, rows.size())){
			int id = Integer.parseInt(row[0]);
			if(!ways.containsKey(id))
				ways.put(id, new ArrayList<String[]>());
			ways.get(id).add(Arrays.copyOfRange(row, 1, row.length));
		}
	}
	
	/**
	 * The text of key in the current language; the key itself when lang.csv lacks it.
	 */
	public static String getL(String key) {
		String[] row = lang.get(key);
		return row == null ? key : row[langHeader.indexOf(LogicCommon.language)];
	}
	
	public static Station getStation(int id) {
		return stations.get(id);
	}
	
	public static Station getStationByUno(String uno) {
		for(Station s : stations.values()){
			if(s.uno.equals(uno))
				return s;
		}
		return null;
	}
	
	public static List<String[]> getWays(int id) {
		return ways.containsKey(id) ? ways.get(id) : new ArrayList<String[]>();
	}
	
	// Rows of comma separated values; blank lines are skipped, empty fields kept.
	static List<String[]> readCSV(String text) {
		List<String[]> rows = new ArrayList<String[]>();
		for(String line : text.split("\r?\n")){
			if(line.length() > 0)
				rows.add(line.split(",", -1));
		}
		return rows;
	}
	
}
