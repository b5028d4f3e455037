package com.jalvovia.list;

import java.util.ArrayList;

import android.content.Context;

import com.jalvovia.metromansz.R;

/**
 * Builds a sectioned list: a header row for each section, then its rows. A list position, header
 * rows counted, maps back to its section and row; a header's row is -1.
 */
public class SectionUtil {
	
	private Context context;
	// 1: rows of one text (list_item_1); 3: a text with its detail beside it (list_item_3)
	private int type;
	private int section = -1;
	private int row;
	// For each position: {section, row}
	private ArrayList<int[]> index = new ArrayList<int[]>();
	// For each position: {text, detail}
	private ArrayList<String[]> texts = new ArrayList<String[]>();
	
	public SectionUtil(Context context, int type) {
		this.context = context;
		this.type = type;
	}
	
	public void addSection(String title) {
		section++;
		row = 0;
		add(-1, title, null);
	}
	
	public void addRow(String text) {
		addRow(text, null);
	}
	
	public void addRow(String text, String detail) {
		add(row++, text, detail);
	}
	
	private void add(int r, String text, String detail) {
		index.add(new int[]{section, r});
		texts.add(new String[]{text, detail});
	}
	
	public SectionAdapter getAdapter() {
		int layout = type == 3 ? R.layout.list_item_3 : R.layout.list_item_1;
		return new SectionAdapter(context, layout, index, texts);
	}
	
	public int getSectionIndex(int position) {
		return index.get(position)[0];
	}
	
	public int getRowIndex(int position) {
		return index.get(position)[1];
	}
	
}
