/*
 * Supplies a list widget with one CheckedTextView per ListItem and keeps the selected positions in
 * a sorted set. setItems replaces the list, sets the mode and clears the selection. select and
 * deselect change the set and request a redraw, and only select then notifies the item-selected
 * callback. getSelectedPositions hands out a copy, so callers cannot change the selection through
 * it.
 */
package com.welrenex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * The rows of a MultiSelectPanel: each item's label, checked when selected (multi-select mode).
 */
public class SelectionAdapter extends BaseAdapter {

    public List<ListItem> items = new ArrayList<ListItem>();
    public boolean multiSelectMode;
    /**
     * Stores positions, not item ids. The TreeSet keeps them ascending and ignores duplicates, so
     * selecting the same position twice leaves one entry, though the callback fires both times.
     */
    public final Set<Integer> selected = new TreeSet<Integer>();
    public ResultCallback<Void, Integer> itemSelectedCallback;

    public void setItems(List<ListItem> items, boolean multiSelectMode) {
        this.items = items;
        this.multiSelectMode = multiSelectMode;
        selected.clear();
        notifyDataSetChanged();
    }

    public void setItemSelectedCallback(ResultCallback<Void, Integer> callback) {
        itemSelectedCallback = callback;
    }

    public boolean isMultiSelectMode() {
        return multiSelectMode;
    }

    public Set<Integer> getSelectedPositions() {
        return new TreeSet<Integer>(selected);
    }

    /**
     * Selecting tells the item-selected callback.
     */
    public void select(int position) {
        selected.add(position);
        notifyDataSetChanged();
        if (itemSelectedCallback != null) {
            itemSelectedCallback.onResult(position);
        }
    }

    public void deselect(int position) {
        selected.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is a CheckedTextView. Check-mark drawable 0 removes
        // the box outside multi-select mode. The padding is in raw pixels: 32 left and right, 24
        // top and bottom.
        CheckedTextView row = convertView instanceof CheckedTextView ? (CheckedTextView) convertView : new CheckedTextView(parent.getContext());
        row.setText(items.get(position).getLabel());
        row.setCheckMarkDrawable(multiSelectMode ? android.R.drawable.checkbox_off_background : 0);
        row.setChecked(selected.contains(position));
        row.setPadding(32, 24, 32, 24);
        return row;
    }
}
