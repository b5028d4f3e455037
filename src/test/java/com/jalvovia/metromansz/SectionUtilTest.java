/*
 * Checks how SectionUtil maps list positions to sections and rows with the headers counted. The
 * data includes an empty section B and a row with a detail.
 */
package com.jalvovia.metromansz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.jalvovia.list.SectionUtil;

@RunWith(RobolectricTestRunner.class)
public class SectionUtilTest {
	
	@Test
	public void positionsCountHeadersAndMapToSectionAndRow() {
		SectionUtil su = new SectionUtil(RuntimeEnvironment.getApplication(), 1);
		su.addSection("A");
		su.addRow("a0");
		su.addRow("a1");
		su.addSection("B");
		su.addSection("C");
		su.addRow("c0", "detail");
		ListAdapter adapter = su.getAdapter();
		
		assertEquals(6, adapter.getCount());
		// Each header holds its section and -1, and row numbers restart at 0 after each header.
		// For example, c0 sits at position 5 as row 0 of section 2.
		int[][] expected = {{0, -1}, {0, 0}, {0, 1}, {1, -1}, {2, -1}, {2, 0}};
		for(int position = 0 ; position < expected.length ; position++){
			assertEquals(expected[position][0], su.getSectionIndex(position));
			assertEquals(expected[position][1], su.getRowIndex(position));
			// Rows are enabled and headers are not.
			assertEquals(expected[position][1] >= 0, adapter.isEnabled(position));
		}
		assertEquals("c0", adapter.getItem(5));
		assertFalse(adapter.areAllItemsEnabled());
		assertTrue(adapter.isEnabled(1));
	}
	
}
