/*
 * Only an interface; the panel that calls it decides which of the three methods ends a selection.
 */
package com.welrenex;

import android.util.SparseBooleanArray;

/**
 * Hears the outcome of a MultiSelectPanel: one item's id, the checked positions, or a cancel.
 */
public interface SelectionListener {
    void setResult(int id);
    void submitSelection(int count, SparseBooleanArray selected);
    void cancel();
}
