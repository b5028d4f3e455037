/*
 * Lists the actions for one station, whose ID comes from the launching intent. Section 0 holds
 * map, timetable and photo, plus a wiki row added only for some stations. Section 1 holds four
 * nearby categories, and when isGMap holds a further section adds ten more. A click is mapped by
 * su to a section and row and opens the matching screen; nearby rows also log an event and open
 * the map with that category's search key.
 */
package com.jalvovia.metromansz;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalvovia.common.Util;
import com.jalvovia.engine.DM;
import com.jalvovia.list.SectionAdapter;
import com.jalvovia.list.SectionUtil;
import com.jalvovia.logic.LogicCommon;
import com.jalvovia.logic.LogicMap;

public class StationInfoActivity extends Activity implements AdapterView.OnItemClickListener {
	
	private ListView listView;
	private SectionUtil su;
	/**
	 * Comes from the "PK_STATION_ID" extra and is 0 when the extra is absent.
	 */
	private int stationID;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stationinfo);
		
		LogicCommon.saveScreen(getClass().getSimpleName());
		
		// Has to be read before getAdapter and the action bar title, which both use it.
		stationID = getIntent().getIntExtra("PK_STATION_ID", 0);
		
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
		listView.setAdapter(getAdapter());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		LogicCommon.setActionBar(this, LogicCommon.getStationLang(stationID));
		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override  
	public boolean onOptionsItemSelected(MenuItem item) {  
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	
		int section = su.getSectionIndex(position);
		int row = su.getRowIndex(position);

		if(section==0){
			if(row==0){
				LogicCommon.pushMap(this, 1, Integer.toString(stationID), "");
			}else if(row==1){
				LogicCommon.pushWay(this, stationID);
			}else if(row==2){
				LogicCommon.pushPhoto(this, stationID);
			}else if(row==3){
				// Reached only when getAdapter added the wiki row; otherwise section 0 has three
				// rows and no position maps here.
				LogicCommon.pushWiki(this, stationID);
			}
		}else if(section==1){
			// In this section the row is the nearby category index itself, 0 to 3.
			LogicCommon.saveEvent(getClass().getSimpleName(), "Nearby", LogicMap.getNearbyLangText(row));
			LogicCommon.pushMap(this, 4, Integer.toString(stationID), LogicMap.getNearbySearchKey(row));
		}else if(section==2){
			// "More" section continues the nearby list after the first four entries
			LogicCommon.saveEvent(getClass().getSimpleName(), "Nearby", LogicMap.getNearbyLangText(row+4));
			LogicCommon.pushMap(this, 4, Integer.toString(stationID), LogicMap.getNearbySearchKey(row+4));
		}
	}
	
	// Adapter ---------------------------------------
	
	private SectionAdapter getAdapter() {
		if(su==null){
			su = new SectionUtil(this, 1);
			su.addSection(DM.getL("Station"));
			su.addRow(DM.getL("Map"));
			su.addRow(DM.getL("Timetable"));
			su.addRow(DM.getL("Photo"));
			// The wiki row is added only when the station's wiki text for its uno is non-empty.
			if(!Util.isEmpty(LogicCommon.getUnoWikiLang(DM.getStation(stationID).uno)))
				su.addRow(DM.getL("Wiki"));
			su.addSection(DM.getL("Nearby"));
			// Categories 0 to 3 go here and 4 to 13 go under More, matching the +4 offset in
			// onItemClick: More row 0 is category 4, and row 9 is category 13.
			for(int i = 0 ; i < 4 ; i++){
				su.addRow(LogicMap.getNearbyLangText(i));
			}
			// The More section exists only when isGMap holds, so section 2 clicks can happen only
			// in that case.
			if(LogicCommon.isGMap()){
				su.addSection(DM.getL("More"));
				for(int i = 4 ; i < 14 ; i++){
					su.addRow(LogicMap.getNearbyLangText(i));
				}
			}
		}
		return su.getAdapter();
	}
	
}
