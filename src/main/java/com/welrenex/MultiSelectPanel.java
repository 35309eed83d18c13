/*
 * Shows a full-screen overlay with a selectable list above a row of Ok and Cancel buttons and
 * reports the choice to a SelectionListener. onItemsLoaded fills the adapter and sets the mode. In
 * single-select mode the buttons are hidden, and a tapped item's id goes to setResult before the
 * overlay is dismissed. In multi-select mode taps toggle positions; Ok submits the item count with
 * the selected positions and Cancel calls cancel, and each then dismisses the overlay.
 */
package com.welrenex;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public class MultiSelectPanel implements ItemsListener {

    public final SelectionAdapter adapter;
    public Button cancel;
    public Button ok;
    public final OverlayDialog overlay;

    public MultiSelectPanel(Context ctx, final SelectionListener callback, Executor executor) {
        RelativeLayout panel = new RelativeLayout(ctx);
        ListView list = new ListView(ctx);
        adapter = new SelectionAdapter();
        list.setAdapter(adapter);

        ok = new Button(ctx);
        cancel = new Button(ctx);
        ok.setText("Ok");
        cancel.setText("Cancel");

        LinearLayout buttons = new LinearLayout(ctx);
        buttons.addView(ok);
        buttons.addView(cancel);

        RelativeLayout.LayoutParams buttonsLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        buttonsLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The id lets the list's ABOVE rule find the button row, so the list fills the space over
        // the buttons instead of lying under them.
        int buttonsId = 88;
        buttons.setId(buttonsId);
        panel.addView(buttons, buttonsLayout);

        RelativeLayout.LayoutParams listLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        listLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        listLayout.addRule(RelativeLayout.ABOVE, buttonsId);
        panel.addView(list, listLayout);

        // The overlay's result callback does nothing, so choices reach the caller only through the
        // SelectionListener.
        overlay = new OverlayDialog(ctx, panel, OverlayDialog.TouchMode.TOUCHABLE_NOT_TRANSPARENT, true,
                executor, new ResultCallback<Void, Void>() {

                    @Override
                    public Void onResult(Void arg) {
                        return null;
                    }

                });
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each selected position maps to true. Example: positions 1 and 3 of five items
                // give submitSelection(5, {1: true, 3: true}).
                SparseBooleanArray result = new SparseBooleanArray();
                for (int i : adapter.getSelectedPositions()) {
                    result.append(i, true);
                }
                callback.submitSelection(adapter.getCount(), result);
                overlay.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callback.cancel();
                overlay.dismiss();
            }
        });

        // A selection made through the adapter ends the panel in single-select mode, using the
        // adapter's item id for that position; in multi-select mode this callback does nothing.
        adapter.setItemSelectedCallback(new ResultCallback<Void, Integer>() {

            @Override
            public Void onResult(Integer position) {
                if (!adapter.isMultiSelectMode()) {
                    callback.setResult((int) adapter.getItemId(position));
                    overlay.dismiss();
                }
                return null;
            }
        });
        panel.setBackgroundColor(Color.BLACK);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In multi-select mode a tap toggles the position: an unselected one is selected
                // and a selected one is deselected.
                Set<Integer> selected = adapter.getSelectedPositions();
                if (!adapter.isMultiSelectMode()) {
                    callback.setResult((int) id);
                    overlay.dismiss();
                } else {
                    if (!selected.contains(position)) {
                        adapter.select(position);
                    } else {
                        adapter.deselect(position);
                    }
                }
            }
        });
        overlay.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        overlay.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        overlay.setResult(0);
        overlay.setAnimationStyle(0);

    }

    /**
     * Ends the overlay through close rather than the dismiss used by the buttons and selections.
     */
    @Override
    public void onFinished() {
        overlay.close();
    }

    @Override
    public void onItemsLoaded(List<ListItem> items, boolean multiSelectMode) {
        adapter.setItems(items, multiSelectMode);
        // The buttons are needed only when several items can be chosen; in single-select mode a
        // tap finishes the panel.
        if (!multiSelectMode) {
            cancel.setVisibility(View.GONE);
            ok.setVisibility(View.GONE);
        } else {
            cancel.setVisibility(View.VISIBLE);
            ok.setVisibility(View.VISIBLE);
        }
    }
}
