package com.jalvovia.metromansz;

import android.app.Application;

import com.jalvovia.logic.LogicCommon;

/**
 * Loads the settings and the city's data once, so that every screen works when Android starts it
 * directly.
 */
public class MetroApplication extends Application {
	
	@Override
	public void onCreate() {
		super.onCreate();
		LogicCommon.load(this);
	}
	
}
