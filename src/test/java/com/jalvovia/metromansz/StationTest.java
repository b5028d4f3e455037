/*
 * Drives the station screen, and the timetable and photo screens it opens, for stations 1 to 4 of
 * the sz data. It checks the rows shown, the intents the rows start and the Event log entries.
 * Each station screen is built as Android starts it, with the id in the PK_STATION_ID extra, and
 * started intents are read from the shadow's queue.
 */
package com.jalvovia.metromansz;

import static com.jalvovia.metromansz.Lists.detail;
import static com.jalvovia.metromansz.Lists.find;
import static com.jalvovia.metromansz.Lists.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.jalvovia.common.Define;

@RunWith(RobolectricTestRunner.class)
public class StationTest {
	
	private Activity activity;
	
	// As Android starts it: with the int extra PK_STATION_ID
	private ListView station(int id) {
		Intent intent = new Intent().putExtra("PK_STATION_ID", id);
		activity = Robolectric.buildActivity(StationInfoActivity.class, intent).setup().get();
		return (ListView) activity.findViewById(R.id.listView);
	}
	
	private Intent next() {
		return shadowOf(activity).getNextStartedActivity();
	}
	
	/**
	 * has compares every position, headers included, unlike Lists.find.
	 */
	private boolean has(ListView list, String text) {
		for(int i = 0 ; i < list.getCount() ; i++){
			if(text.equals(list.getAdapter().getItem(i)))
				return true;
		}
		return false;
	}
	
	@Test
	public void rowsFollowTheStationsWikiAndTheMap() {
		ListView luohu = station(1);
		assertEquals("Luohu Station", activity.getActionBar().getTitle());
		assertTrue(has(luohu, "Wiki"));
		// Station 4 rows and its header, Nearby 4 and its header, More 10 and its header
		assertEquals(21, luohu.getCount());
		
		assertFalse(has(station(2), "Wiki"));
		// Under the other store's build the More section is gone. Station 2 has no Wiki row, so it
		// has 3 station rows and 4 nearby rows, each section with a header: 4 + 5 = 9 positions.
		Define.market = Define.MARKET_WANDOUJIA;
		try{
			ListView guomao = station(2);
			assertFalse(has(guomao, "More"));
			assertEquals(9, guomao.getCount());
		}finally{
			Define.market = Define.MARKET_GOOGLE;
		}
	}
	
	@Test
	public void mapAndNearbyHandTheStationToTheMapsApp() {
		ListView list = station(1);
		tap(list, "Map");
		Intent map = next();
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		// The label is the station's English name, encoded so that the space becomes %20.
		assertEquals("geo:22.5330,114.1176?q=22.5330,114.1176(Luohu%20Station)", map.getDataString());
		
		// The log is cleared so that the two Nearby taps are Event entries 0 and 1.
		ShadowLog.clear();
		tap(list, "Restaurant");
		// The search key is the lower-case word from LogicMap's NEARBY, not the text shown on the
		// row.
		assertEquals("geo:22.5330,114.1176?q=restaurant", next().getDataString());
		tap(list, "Gas station");
		assertEquals("geo:22.5330,114.1176?q=gas%20station", next().getDataString());
		assertEquals("StationInfoActivity/Nearby/Restaurant", ShadowLog.getLogsForTag("Event").get(0).msg);
		assertEquals("StationInfoActivity/Nearby/Gas station", ShadowLog.getLogsForTag("Event").get(1).msg);
	}
	
	@Test
	public void timetableListsEachLineAndDirection() {
		tap(station(3), "Timetable");
		Intent intent = next();
		assertEquals(WayActivity.class.getName(), intent.getComponent().getClassName());
		Activity way = Robolectric.buildActivity(WayActivity.class, intent).setup().get();
		ListView list = (ListView) way.findViewById(R.id.listView);
		// Line 1 and its two directions, then line 4
		assertEquals("Line 1", list.getAdapter().getItem(0));
		assertEquals("Line 4", list.getAdapter().getItem(3));
		assertEquals(4, find(list, "To Futian Checkpoint Station"));
		assertEquals("06:42 - 23:40", detail(list, "To Luohu Station"));
		assertEquals("06:33 - 23:00", detail(list, "To Niuhu Station"));
	}
	
	@Test
	public void photoShowsTheStationsPicture() {
		tap(station(2), "Photo");
		Intent intent = next();
		assertEquals(PhotoActivity.class.getName(), intent.getComponent().getClassName());
		Activity photo = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
		ImageView image = (ImageView) photo.findViewById(R.id.imageView);
		assertEquals(160, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		assertEquals(0xFF0078C8, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));
	}
	
	@Test
	public void wikiOpensTheArticleInItsLanguage() {
		tap(station(4), "Wiki");
		Intent intent = next();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// Station 4's wiki language is en, so its English name with underscores is used. Station
		// 1's wiki language is zh, so its Chinese name is encoded instead.
		assertEquals(Uri.parse("https://en.wikipedia.org/wiki/Airport_East_Station"), intent.getData());
		tap(station(1), "Wiki");
		assertEquals("https://zh.wikipedia.org/wiki/" + Uri.encode("罗湖站"), next().getDataString());
	}
	
}
