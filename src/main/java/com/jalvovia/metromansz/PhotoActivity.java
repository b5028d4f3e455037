/*
 * Shows the picture of the station whose id arrives in the PK_STATION_ID extra. It reads the
 * picture from the current city's asset folder using the station's uno, and sets the screen title
 * to the station's name in the current language.
 */
package com.jalvovia.metromansz;

import java.io.IOException;
import java.io.InputStream;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.jalvovia.engine.DM;
import com.jalvovia.logic.LogicCommon;

/**
 * The station's picture, assets/<city>/photo/<uno>.png.
 */
public class PhotoActivity extends Activity {
	
	private int stationID;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		
		LogicCommon.saveScreen(getClass().getSimpleName());
		
		// The id falls back to 0 when the extra is missing.
		stationID = getIntent().getIntExtra("PK_STATION_ID", 0);
		
		String path = LogicCommon.city + "/photo/" + DM.getStation(stationID).uno + ".png";
		try(InputStream in = getAssets().open(path)){
			((ImageView) findViewById(R.id.imageView)).setImageBitmap(BitmapFactory.decodeStream(in));
		}catch(IOException e){
			// A missing picture leaves the image view empty and logs a warning; the screen stays
			// open.
			Log.w(getClass().getSimpleName(), "No photo: " + path);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The title is set on the action bar every time the options menu is created.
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
	
}
