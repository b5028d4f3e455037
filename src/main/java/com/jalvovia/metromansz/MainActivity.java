/*
 * Starts the first screen and adds the settings fragment to its container once.
 */
package com.jalvovia.metromansz;

import android.app.Activity;
import android.os.Bundle;

/**
 * The start: shows the settings list.
 */
public class MainActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// On recreation the fragment manager restores the earlier fragment, so a second one is not
		// added.
		if(savedInstanceState == null){
			getFragmentManager().beginTransaction().replace(R.id.container, new SettingFragment()).commit();
		}
	}
	
}
