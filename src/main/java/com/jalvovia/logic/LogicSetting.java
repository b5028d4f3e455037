/*
 * Helpers for the settings screens. They open a URL or a mail draft through whichever app handles
 * the intent, and they look up the shown names of cities and languages in lang.csv under keys
 * prefixed City_ and Lang_.
 */
package com.jalvovia.logic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jalvovia.engine.DM;

public class LogicSetting {
	
	public static void openURL(Activity activity, String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
	
	public static void sendMail(Activity activity, String to, String subject, String body) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		activity.startActivity(intent);
	}
	
	// The city's name in the current language
	public static String getCityName(String key) {
		// An unknown key comes back with its prefix, for example City_xx, because DM.getL returns
		// the key itself when lang.csv lacks it.
		return DM.getL("City_" + key);
	}
	
	// The language's own name
	public static String getLangName(String code) {
		return DM.getL("Lang_" + code);
	}
	
}
