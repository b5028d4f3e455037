/*
 * Drives the settings screens under Robolectric. It starts MainActivity, taps rows by their text,
 * and checks the intents that result and the values saved in the setting preferences. Each started
 * activity is read from the shadow's queue of started intents, and every screen after the first is
 * built from that intent, as Android would build it. The default build is the sz one for the
 * Google store.
 */
package com.jalvovia.metromansz;

import static com.jalvovia.metromansz.Lists.detail;
import static com.jalvovia.metromansz.Lists.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.jalvovia.common.Define;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
	
	private Activity main;
	
	private ListView start() {
		// setup takes the activity through create, start and resume, so the fragment's list exists
		// when it is looked up.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		return (ListView) main.findViewById(R.id.listView);
	}
	
	private Intent next(Activity activity) {
		// getNextStartedActivity removes the intent it returns, so each call sees the next intent,
		// or null when nothing was started.
		return shadowOf(activity).getNextStartedActivity();
	}
	
	private ListView open(Class<? extends Activity> type, Intent intent) {
		// The intent must name the expected screen before that screen is built from it.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return (ListView) Robolectric.buildActivity(type, intent).setup().get().findViewById(R.id.listView);
	}
	
	@Test
	public void startShowsSettingsWithCityAndLanguage() {
		ListView list = start();
		// The texts are expected in English, the language chosen when no language has been saved
		// and the device is not set to Chinese.
		assertEquals("Setting", main.getActionBar().getTitle());
		assertEquals("Shenzhen", detail(list, "City"));
		assertEquals("English", detail(list, "Language"));
	}
	
	@Test
	public void cityRowListsRegionsAndCities() {
		tap(start(), "City");
		ListView cities = open(SettingCityActivity.class, next(main));
		int headers = 0;
		for(int i = 0 ; i < cities.getCount() ; i++){
			if(!cities.getAdapter().isEnabled(i))
				headers++;
		}
		// Disabled positions are section headers: the expected counts are 6 headers and 37 city
		// rows.
		assertEquals(6, headers);
		assertEquals(37, cities.getCount() - headers);
	}
	
	@Test
	public void cityTapSwitchesToShippedCityOrOpensStore() {
		tap(start(), "City");
		ListView cities = open(SettingCityActivity.class, next(main));
		Activity activity = (Activity) cities.getContext();
		
		// A city that this build does not ship is expected to open its store page. The shipped
		// city restarts the main screen and saves its key.
		tap(cities, "Beijing");
		Intent store = next(activity);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("http://www.wandoujia.com/apps/com.jalvovia.metromanbj", store.getDataString());
		
		tap(cities, "Shenzhen");
		Intent back = next(activity);
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		// Only the CLEAR_TASK bit is compared, because resetAppCity also sets NEW_TASK.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
		assertEquals("sz", activity.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("city", null));
	}
	
	@Test
	public void languageTapSavesItAndRestartsInIt() {
		tap(start(), "Language");
		ListView langs = open(SettingLangActivity.class, next(main));
		Activity activity = (Activity) langs.getContext();
		// The row is found by the language's own name, which comes from its Lang_ text.
		tap(langs, "中文");
		assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
		assertEquals("zh", activity.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("language", null));
		
		// The main screen is built again with language now set to zh, so its title and rows appear
		// in Chinese.
		ListView list = start();
		assertEquals("设置", main.getActionBar().getTitle());
		assertEquals("深圳", detail(list, "城市"));
	}
	
	@Test
	public void feedbackSendsMailWithBuildCityAndLanguage() {
		tap(start(), "Feedback");
		Intent mail = next(main);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:feedback@app.example", mail.getDataString());
		// The subject is expected to end with this build's city and current language, sz and en.
		assertEquals("MetroMan.Android.3.0.sz.en", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}
	
	@Test
	public void reviewOpensTheStoreOfThisBuild() {
		tap(start(), "Review");
		assertEquals("https://play.google.com/store/apps/details?id=com.jalvovia.metromansz", next(main).getDataString());
		// market is static, so it is set back in finally; otherwise later tests would run as the
		// other store's build.
		Define.market = Define.MARKET_WANDOUJIA;
		try{
			tap(start(), "Review");
			assertEquals("http://www.wandoujia.com/apps/com.jalvovia.metromansz", next(main).getDataString());
		}finally{
			Define.market = Define.MARKET_GOOGLE;
		}
	}
	
	@Test
	public void linkRowsOpenTheirPages() {
		ListView list = start();
		String[][] links = {
			{"MetroMan", "http://www.transit-app.example"},
			{"More", "https://play.google.com/store/apps/developer?id=Example+Developer"},
			{"Facebook", "https://www.facebook.com/example.page"},
			{"Twitter", "https://twitter.com/ExampleAccount"},
			{"新浪微博", "http://www.weibo.com/1000000000"}};
		for(String[] link : links){
			tap(list, link[0]);
			Intent intent = next(main);
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(link[1], intent.getDataString());
		}
		tap(list, "QQ群");
		// Tapping the QQ group row is expected to start no activity, so nothing is queued.
		assertNull(next(main));
	}
	
}
