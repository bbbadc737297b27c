/*
 * Contract a wheel widget uses to get item views by index, a filler view for empty slots, the item
 * count, and change notifications via DataSetObserver.
 */
package com.hn.oversea.address.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter interface for wheel
 */

public interface WheelViewAdapter {
	View getEmptyItem(View convertView, ViewGroup parent);

	View getItem(int index, View convertView, ViewGroup parent);

	int getItemsCount();

	void registerDataSetObserver(DataSetObserver observer);

	void unregisterDataSetObserver(DataSetObserver observer);
}
