/*
 * Callback pair: one delivers a loaded list of items with a validity flag, the other a separate
 * finish signal.
 */
package com.welrenex;

import java.util.List;

public interface ItemsListener {
	void onItemsLoaded(List<ListItem> items, boolean isValid);
	void onFinished();
}
