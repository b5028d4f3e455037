/*
 * Helpers that locate a list row by its text, tap it, or read its detail. find passes over
 * disabled rows, so a section header with the same text as a row is never picked, and it fails the
 * calling test when no row matches.
 */
package com.jalvovia.metromansz;

import static org.junit.Assert.fail;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Taps and reads the rows of a screen's list by their text, as a user sees them.
 */
class Lists {
	
	static int find(ListView listView, String text) {
		ListAdapter adapter = listView.getAdapter();
		for(int i = 0 ; i < adapter.getCount() ; i++){
			if(adapter.isEnabled(i) && text.equals(adapter.getItem(i)))
				return i;
		}
		fail("no row " + text);
		return -1;
	}
	
	static void tap(ListView listView, String text) {
		int position = find(listView, text);
		View row = listView.getAdapter().getView(position, null, listView);
		// performItemClick calls the list's item click listener with the fresh row view, and with
		// the position as both position and id.
		listView.performItemClick(row, position, position);
	}
	
	static String detail(ListView listView, String text) {
		// Reading text2 only works for rows built from a layout that has that view.
		View row = listView.getAdapter().getView(find(listView, text), null, listView);
		return ((TextView) row.findViewById(R.id.text2)).getText().toString();
	}
	
}
