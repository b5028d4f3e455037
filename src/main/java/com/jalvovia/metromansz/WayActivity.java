/*
 * Builds the timetable of the station given in the PK_STATION_ID extra from DM.getWays. It uses
 * two-text rows whose detail holds the first and last train times, and sets the station's name as
 * the title.
 */
package com.jalvovia.metromansz;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.jalvovia.engine.DM;
import com.jalvovia.list.SectionAdapter;
import com.jalvovia.list.SectionUtil;
import com.jalvovia.logic.LogicCommon;

/**
 * The station's timetable: a section for each line, a row for each direction with its first and
 * last train.
 */
public class WayActivity extends Activity {
	
	private ListView listView;
	private SectionUtil su;
	private int stationID;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_way);
		
		LogicCommon.saveScreen(getClass().getSimpleName());
		
		stationID = getIntent().getIntExtra("PK_STATION_ID", 0);
		
		listView = (ListView) findViewById(R.id.listView);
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
	
	// Adapter ---------------------------------------
	
	private SectionAdapter getAdapter() {
		if(su==null){
			su = new SectionUtil(this, 3);
			// A new section starts whenever a row's line differs from the previous row's line.
			// Rows of one line must therefore be adjacent in way.csv, and a line that appears
			// again later gets a second header.
			String line = null;
			// way: line, the station the train goes to, first train, last train
			for(String[] way : DM.getWays(stationID)){
				if(!way[0].equals(line)){
					line = way[0];
					su.addSection(String.format(DM.getL("Line"), line));
				}
				String to = LogicCommon.getStationLang(Integer.parseInt(way[1]));
				// The detail joins the first and last train times; for example, 06:42 and 23:40
				// give "06:42 - 23:40".
				su.addRow(String.format(DM.getL("To"), to), way[2] + " - " + way[3]);
			}
		}
		return su.getAdapter();
	}
	
}
