/*
 * Builds the settings screen as a three-section list: app settings showing the current city and
 * language, entries about the app, and social links. su maps a clicked position to a section and
 * row, and onItemClick dispatches on that pair. The first two rows open the city and language
 * screens, and the others send a prefilled feedback mail or open external pages. The options menu
 * is enabled once the host activity exists and is rebuilt only while the drawer is closed.
 */
package com.jalvovia.metromansz;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalvovia.common.Define;
import com.jalvovia.engine.DM;
import com.jalvovia.list.SectionAdapter;
import com.jalvovia.list.SectionUtil;
import com.jalvovia.logic.LogicCommon;
import com.jalvovia.logic.LogicSetting;

public class SettingFragment extends Fragment implements AdapterView.OnItemClickListener {

	private ListView listView;
	/**
	 * Assigned lazily by getAdapter; onItemClick depends on it, so the adapter has to be installed
	 * before any click.
	 */
	SectionUtil su;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_setting, container, false);
		LogicCommon.saveScreen(this.getClass().getSimpleName());
		
		listView = (ListView) rootView.findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
		// Setting the adapter here creates su before the list can deliver clicks.
		listView.setAdapter(getAdapter());

		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Turns on options-menu participation once the host activity exists; onCreateOptionsMenu
		// below relies on it.
		setHasOptionsMenu(true);
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// While the drawer is open the menu is left untouched; when it is closed the menu is
		// cleared and the action bar title is replaced.
		if(LogicCommon.isDrawerClose(getActivity())){
			menu.clear();
			LogicCommon.setActionBar(getActivity(), DM.getL("Setting"));
		}
		super.onCreateOptionsMenu(menu, inflater);
	}
	
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }
    
	@Override
    public void onPause() {
        super.onPause();
    }
	
	@Override
    public void onDestroy() {
        super.onDestroy();
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	
		int section = su.getSectionIndex(position);
		int row = su.getRowIndex(position);

		// These section and row numbers must follow the order of addSection and addRow in
		// getAdapter; reordering rows there changes which action runs.
		if(section==0){
			if(row==0){
				LogicCommon.pushSettingCity(getActivity());
			}else if(row==1){
				LogicCommon.pushSettingLang(getActivity());
			}
		}else if(section==1){
			if(row==0){
				// cc is "cn" only when isCN holds, otherwise empty, so it adds nothing to the
				// subject.
				String cc = LogicCommon.isCN() ? "cn" : "";
				String to = "feedback@app.example";
				// The subject joins a fixed prefix, cc, the current city and the current language,
				// e.g. isCN false, city "sh" and language "en" give a subject ending in
				// "3.0.sh.en".
				String sub = String.format("MetroMan.Android.3.0.%s%s.%s", cc, LogicCommon.city, LogicCommon.language);
				String body = "Hi MetroMan\n\n";
				LogicSetting.sendMail(getActivity(), to, sub, body);
			}else if(row==1){
				// The store page suffix is "sz" unless isCN holds. When neither market check
				// passes, this row does nothing.
				if(Define.IsMarketGoogle()){
					LogicSetting.openURL(getActivity(), "https://play.google.com/store/apps/details?id=com.jalvovia.metroman" + (LogicCommon.isCN()?"" : "sz"));
				}else if(Define.IsMarketWandoujia()){
					LogicSetting.openURL(getActivity(), "http://www.wandoujia.com/apps/com.jalvovia.metroman" + (LogicCommon.isCN()?"" : "sz"));
				}
			}else if(row==2){
				LogicSetting.openURL(getActivity(), "http://www.transit-app.example");
			}else if(row==3){
				LogicSetting.openURL(getActivity(), "https://play.google.com/store/apps/developer?id=Example+Developer");
			}
		}else if(section==2){
			// Only rows 0 to 2 have branches, so tapping the fourth row of this section does
			// nothing.
			if(row==0){
				LogicSetting.openURL(getActivity(), "https://www.facebook.com/example.page");
			}else if(row==1){
				LogicSetting.openURL(getActivity(), "https://twitter.com/ExampleAccount");
			}else if(row==2){
				LogicSetting.openURL(getActivity(), "http://www.weibo.com/1000000000");
			}
		}
	}
	
	// Adapter ---------------------------------------
	
	private SectionAdapter getAdapter() {
		// The city and language subtitles are read once, when su is first built, and are not
		// refreshed on later calls.
		if(su==null){
			su = new SectionUtil(getActivity(), 3);
			su.addSection(DM.getL("Setting"));
			su.addRow(DM.getL("SettingCity"), LogicSetting.getCityName(LogicCommon.city));
			su.addRow(DM.getL("SettingLang"), LogicSetting.getLangName(LogicCommon.language));
			su.addSection("MetroMan");
			su.addRow(DM.getL("SettingFeedback"));
			su.addRow(DM.getL("SettingReview"));
			su.addRow("MetroMan");
			su.addRow(DM.getL("More"));
			su.addSection(DM.getL("More"));
			su.addRow("Facebook");
			su.addRow("Twitter");
			su.addRow("新浪微博", "地铁通-MetroMan");
			su.addRow("QQ群", "100000000");
		}
		return su.getAdapter();
	}
	
}
