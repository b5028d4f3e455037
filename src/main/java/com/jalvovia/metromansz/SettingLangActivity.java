/*
 * Builds a list with a single section of the current city's languages, taken from DM.langs and
 * each shown by its Lang_ name. A tap maps the list position back to an index into DM.langs and
 * makes that language current. resetAppCity then saves it and restarts the app, so every screen
 * appears in the new language.
 */
package com.jalvovia.metromansz;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalvovia.engine.DM;
import com.jalvovia.list.SectionAdapter;
import com.jalvovia.list.SectionUtil;
import com.jalvovia.logic.LogicCommon;
import com.jalvovia.logic.LogicSetting;

/**
 * Lists the languages offered for the current city, each by its own name. Tapping one makes it
 * current.
 */
public class SettingLangActivity extends Activity implements AdapterView.OnItemClickListener {
	
	private ListView listView;
	SectionUtil su;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settinglang);
		
		LogicCommon.saveScreen(getClass().getSimpleName());

		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
		listView.setAdapter(getAdapter());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		LogicCommon.setActionBar(this, DM.getL("SettingLang"));
		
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
		// The header sits at position 0, so the row index rather than the position indexes
		// DM.langs; for example, tapping position 2 picks langs[1].
		LogicCommon.language = DM.langs[su.getRowIndex(position)];
		// Saves the language with the city and brings the main screen back in that language
		LogicCommon.resetAppCity(this, LogicCommon.city);
	}
	
	// Adapter ---------------------------------------
	
	private SectionAdapter getAdapter() {
		// su is built once per activity, and later calls only wrap the same lists in a new
		// adapter.
		if(su==null){
			su = new SectionUtil(this, 1);
			su.addSection(DM.getL("SettingLang"));
			// The rows follow the order of DM.langs, which onItemClick relies on when it maps a
			// row back to a language.
			for(String lang : DM.langs)
				su.addRow(LogicSetting.getLangName(lang));
		}
		return su.getAdapter();
	}
	
}
