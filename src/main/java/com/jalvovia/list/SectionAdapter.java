/*
 * Shows the lists that SectionUtil builds. index and texts are parallel lists with one entry per
 * position, and the row value in index picks between a header view and a row view. Header rows are
 * disabled, so list taps and the test helper Lists.find pass over them. Row views show the second
 * text only when the row layout has a text2 view.
 */
package com.jalvovia.list;

import java.util.List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvovia.metromansz.R;

/**
 * The adapter of a SectionUtil list: header rows from list_header, not enabled; other rows from
 * the row layout, with the detail in text2 where the layout has it.
 */
public class SectionAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private int layout;
	private List<int[]> index;
	private List<String[]> texts;
	
	SectionAdapter(Context context, int layout, List<int[]> index, List<String[]> texts) {
		this.inflater = LayoutInflater.from(context);
		this.layout = layout;
		this.index = index;
		this.texts = texts;
	}
	
	@Override
	public int getCount() {
		return texts.size();
	}
	
	@Override
	public Object getItem(int position) {
		return texts.get(position)[0];
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}
	
	@Override
	public boolean isEnabled(int position) {
		return getItemViewType(position) == 1;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	// 0: a section header, 1: a row
	@Override
	public int getItemViewType(int position) {
		// A negative row marks a header, because SectionUtil.addSection stores -1 for it; for
		// example, index {2, -1} gives type 0.
		return index.get(position)[1] < 0 ? 0 : 1;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		boolean header = getItemViewType(position) == 0;
		// A recycled view is reused without checking its layout. The two view types declared above
		// keep ListView from handing a header view to a row.
		if(convertView == null)
			convertView = inflater.inflate(header ? R.layout.list_header : layout, parent, false);
		String[] text = texts.get(position);
		if(header){
			((TextView) convertView.findViewById(R.id.textView)).setText(text[0]);
		}else{
			((TextView) convertView.findViewById(R.id.text1)).setText(text[0]);
			// When the row layout has no text2 view, the detail is dropped, so both row layouts
			// can share this code.
			TextView detail = (TextView) convertView.findViewById(R.id.text2);
			if(detail != null)
				detail.setText(text[1]);
		}
		return convertView;
	}
	
}
