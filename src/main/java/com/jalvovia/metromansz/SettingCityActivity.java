/*
 * Shows a sectioned list of cities grouped by region and switches the app to the one the user
 * picks. Both the row labels and the click handling look up the same fixed table in getCityKey, so
 * a row's label and its key always come from the same entry. On a click, su turns the list
 * position back into a section and row, and that key's config.csv is read. Empty content opens the
 * store page of a separate app for that city; otherwise the app city is reset to that key.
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
import com.jalvovia.engine.FileUtil;
import com.jalvovia.list.SectionAdapter;
import com.jalvovia.list.SectionUtil;
import com.jalvovia.logic.LogicCommon;
import com.jalvovia.logic.LogicSetting;

public class SettingCityActivity extends Activity implements AdapterView.OnItemClickListener {
	
	private ListView listView;
	/**
	 * Created once by getAdapter and reused by onItemClick to turn a flat list position into the
	 * section and row indexes that getCityKey expects.
	 */
	SectionUtil su;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settingcity);
		
		LogicCommon.saveScreen(getClass().getSimpleName());

		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
		// getAdapter has to run here, before any click can arrive, because onItemClick
		// dereferences su and only getAdapter assigns it.
		listView.setAdapter(getAdapter());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		LogicCommon.setActionBar(this, DM.getL("SettingCity"));
		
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
	
		// The raw position is not used as a table index; su translates it, so header layout in the
		// list does not shift which key is chosen.
		int section = su.getSectionIndex(position);
		int row = su.getRowIndex(position);
		
		String cityKey = this.getCityKey(section,row);
		String config = FileUtil.GetFileString(cityKey, "config.csv");
		
		// City data not bundled: open the store page of that city's app
		if(Util.isEmpty(config)){
			// The key is appended to a fixed package prefix, e.g. section 0 row 1 yields "sh",
			// which becomes the last part of the app id in the address.
			LogicSetting.openURL(this, "http://www.wandoujia.com/apps/com.jalvovia.metroman"+cityKey);
			return;
		}else{
			// Reached only when the city's config.csv has content.
			LogicCommon.resetAppCity(this, cityKey);
		}
		
	}
	
	// Adapter ---------------------------------------
	
	private SectionAdapter getAdapter() {
		// The null check builds the rows once; later calls return the existing adapter instead of
		// adding every row a second time.
		if(su==null){
			su = new SectionUtil(this, 1);
			su.addSection(DM.getL("CountryChina"));
			// Each loop bound is inclusive and must equal the highest row handled for that section
			// in getCityKey: 0..18 gives 19 rows here, then 2, 2, 4, 5 and 5 rows in the sections
			// that follow.
			for(int i = 0 ; i <= 18 ; i++)
				su.addRow(getCityName(0,i));
			su.addSection(DM.getL("CountryJapan"));
			for(int i = 0 ; i <= 1 ; i++)
				su.addRow(getCityName(1,i));
			su.addSection(DM.getL("CountryKorea"));
			for(int i = 0 ; i <= 1 ; i++)
				su.addRow(getCityName(2,i));
			su.addSection(DM.getL("CountryUSA"));
			for(int i = 0 ; i <= 3 ; i++)
				su.addRow(getCityName(3,i));
			su.addSection(DM.getL("CountryEurope"));
			for(int i = 0 ; i <= 4 ; i++)
				su.addRow(getCityName(4,i));
			su.addSection(DM.getL("CountryOther"));
			for(int i = 0 ; i <= 4 ; i++)
				su.addRow(getCityName(5,i));
		}
		return su.getAdapter();
	}
	
	private String getCityName(int section, int row) {
		String id = this.getCityKey(section,row);
		// The label is resolved through the key rather than stored separately, so adding a city
		// only needs a new table entry and a matching loop bound.
		return LogicSetting.getCityName(id);
	}
	
	private String getCityKey(int section, int row) {
		// A section or row with no matching branch leaves id as "", e.g. section 1 row 2.
		String id = "";
		if(section==0){
			if(row==0)id = "bj";
			if(row==1)id = "sh";
			if(row==2)id = "gz";
			if(row==3)id = "sz";
			if(row==4)id = "hk";
			if(row==5)id = "tb";
			if(row==6)id = "nj";
			if(row==7)id = "tj";
			if(row==8)id = "cq";
			if(row==9)id = "cd";
			if(row==10)id = "wh";
			if(row==11)id = "hz";
			if(row==12)id = "xa";
			if(row==13)id = "su";
			if(row==14)id = "sy";
			if(row==15)id = "cs";
			if(row==16)id = "nb";
			if(row==17)id = "wx";
			if(row==18)id = "zz";
		}else if(section==1){
			if(row==0)id = "dj";
			if(row==1)id = "os";	
		}else if(section==2){
			if(row==0)id = "se";
			if(row==1)id = "bs";
		}else if(section==3){
			if(row==0)id = "ny";
			if(row==1)id = "wa";
			if(row==2)id = "sf";
			if(row==3)id = "ch";
		}else if(section==4){
			if(row==0)id = "pa";
			if(row==1)id = "ld";
			if(row==2)id = "bl";
			if(row==3)id = "ma";
			if(row==4)id = "va";
		}else if(section==5){
			if(row==0)id = "mo";
			if(row==1)id = "si";
			if(row==2)id = "de";
			if(row==3)id = "me";
			if(row==4)id = "mc";
		}
		return id;
	}
	
}
