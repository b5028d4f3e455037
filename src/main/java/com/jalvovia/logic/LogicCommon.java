/*
 * Holds the app's current city and language as static state, with the calls that screens use to
 * switch them, set titles, log screen and event names, and start other screens or apps. load must
 * run before any call that reads DM, because it sets FileUtil.context and fills DM for the saved
 * city. resetAppCity saves the city and language together and reloads DM. The station calls look
 * stations up in DM by id or uno and build geo and wiki URIs from their fields.
 */
package com.jalvovia.logic;

import java.util.Locale;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.jalvovia.common.Define;
import com.jalvovia.common.Util;
import com.jalvovia.engine.DM;
import com.jalvovia.engine.FileUtil;
import com.jalvovia.engine.Station;
import com.jalvovia.metromansz.MainActivity;
import com.jalvovia.metromansz.PhotoActivity;
import com.jalvovia.metromansz.R;
import com.jalvovia.metromansz.SettingCityActivity;
import com.jalvovia.metromansz.SettingLangActivity;
import com.jalvovia.metromansz.WayActivity;

public class LogicCommon {
	
	private static final String PREFS = "setting";
	
	// The current city key and language code, kept in SharedPreferences
	public static String city = Define.APP_CITY;
	public static String language = "en";
	
	/**
	 * Reads the saved city and language (the device's language at first, "en" or "zh") and loads
	 * the city's data.
	 */
	public static void load(Context context) {
		// The application context outlives any single activity, so FileUtil can keep it in a
		// static field for later asset reads.
		FileUtil.context = context.getApplicationContext();
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		city = sp.getString("city", Define.APP_CITY);
		// Only zh and en are picked at first, so a device set to any other language starts in
		// English. A saved language always takes precedence over this choice.
		String device = Locale.getDefault().getLanguage().equals("zh") ? "zh" : "en";
		language = sp.getString("language", device);
		// DM is loaded only after the city is known, because it reads that city's asset folder.
		DM.load(city);
	}
	
	public static boolean isCN() {
		// True only when APP_CITY is null or empty, which Define describes as the China-wide
		// build; this build's sz makes it false.
		return Util.isEmpty(Define.APP_CITY);
	}
	
	public static boolean isGMap() {
		return Define.IsMarketGoogle();
	}
	
	// Analytics --------------------------------------
	
	public static void saveScreen(String name) {
		// Screen and event names are only written to the log, under the tags Screen and Event;
		// StationTest reads the Event tag.
		Log.i("Screen", name);
	}
	
	public static void saveEvent(String category, String action, String label) {
		Log.i("Event", category + "/" + action + "/" + label);
	}
	
	// Screens ----------------------------------------
	
	public static void setActionBar(Activity activity, String title) {
		ActionBar bar = activity.getActionBar();
		bar.setTitle(title);
		// Every screen except MainActivity shows the up arrow, and those screens finish themselves
		// when android.R.id.home is tapped.
		bar.setDisplayHomeAsUpEnabled(!(activity instanceof MainActivity));
	}
	
	public static boolean isDrawerClose(Activity activity) {
		View drawer = activity.findViewById(R.id.navigation_drawer);
		// A layout without the drawer view counts as a closed drawer.
		return drawer == null || !drawer.isShown();
	}
	
	public static void pushSettingCity(Activity activity) {
		activity.startActivity(new Intent(activity, SettingCityActivity.class));
	}
	
	public static void pushSettingLang(Activity activity) {
		activity.startActivity(new Intent(activity, SettingLangActivity.class));
	}
	
	/**
	 * Makes key the current city with the current language, both saved, reloads the data and
	 * starts the main screen over the stack.
	 */
	public static void resetAppCity(Activity activity, String key) {
		city = key;
		// The language is saved here as well, so SettingLangActivity can set language first and
		// then call this method with the unchanged city to store it.
		activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
			.putString("city", city).putString("language", language).apply();
		DM.load(city);
		Intent intent = new Intent(activity, MainActivity.class);
		// NEW_TASK together with CLEAR_TASK drops every activity on the stack, so the main screen
		// starts again and builds its texts from the reloaded data.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity(intent);
	}
	
	// Stations ---------------------------------------
	
	public static String getStationLang(int id) {
		// The name is looked up by the current language code, which has to be one of the langs
		// columns that DM.load read from station.csv.
		return DM.getStation(id).name.get(language);
	}
	
	public static String getUnoWikiLang(String uno) {
		return DM.getStationByUno(uno).wiki;
	}
	
	/**
	 * Hands the station to the maps app. type 1: the station itself; type 4: a search for key
	 * around it.
	 */
	public static void pushMap(Activity activity, int type, String id, String key) {
		Station s = DM.getStation(Integer.parseInt(id));
		// Both types centre the map on the station. The q= part then holds either the station's
		// coordinates labelled with its encoded name, or the search words. For example, key "gas
		// station" gives geo:lat,lng?q=gas%20station, which StationTest expects.
		String geo = "geo:" + s.lat + "," + s.lng + "?q=";
		if(type == 1){
			geo += s.lat + "," + s.lng + "(" + Uri.encode(s.name.get(language)) + ")";
		}else if(type == 4){
			geo += Uri.encode(key);
		}else{
			// Any other type starts nothing.
			return;
		}
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(geo)));
	}
	
	public static void pushWay(Activity activity, int stationID) {
		activity.startActivity(new Intent(activity, WayActivity.class).putExtra("PK_STATION_ID", stationID));
	}
	
	public static void pushPhoto(Activity activity, int stationID) {
		activity.startActivity(new Intent(activity, PhotoActivity.class).putExtra("PK_STATION_ID", stationID));
	}
	
	public static void pushWiki(Activity activity, int stationID) {
		Station s = DM.getStation(stationID);
		// The title is the station's name in the wiki's language, with spaces turned into
		// underscores before encoding; for example, Airport East Station becomes
		// Airport_East_Station.
		String title = s.name.get(s.wiki).replace(' ', '_');
		LogicSetting.openURL(activity, "https://" + s.wiki + ".wikipedia.org/wiki/" + Uri.encode(title));
	}
	
}
