package com.hn.oversea.address.wheel;

/**
 * Wheel adapter.
 */
public interface WheelAdapter {

	/**
	 * Returns how many items the wheel holds for getItem to index.
	 */
	int getItemsCount();

	/**
	 * Gets a String item at a specified location.
	 * @param index the item index
	 * @return the item string or null
	 */
    String getItem(int index);

	/**
	 * Gets maximum item length.
	 *
	 * @return the maximum item length
	 */
	int getMaximumLength();

}
