/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), not served: a dialog of up to three
 * linked android.widget.NumberPicker columns handing the picked indices to the listener on confirm.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private AlertDialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void show() {
        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker first = column(columns);
        final NumberPicker second = column(columns);
        final NumberPicker third = column(columns);
        fill(first, options1);
        Runnable refreshThird = () -> fill(third, options3 == null || options3.isEmpty() ? null
                : options3.get(first.getValue()).get(Math.min(second.getValue(),
                        options3.get(first.getValue()).size() - 1)));
        Runnable refreshSecond = () -> {
            fill(second, options2 == null || options2.isEmpty() ? null : options2.get(first.getValue()));
            refreshThird.run();
        };
        first.setOnValueChangedListener((p, o, n) -> refreshSecond.run());
        second.setOnValueChangedListener((p, o, n) -> refreshThird.run());
        refreshSecond.run();
        dialog = new AlertDialog.Builder(context)
                .setView(columns)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) ->
                        listener.onOptionsSelect(first.getValue(), second.getValue(), third.getValue(), null))
                .create();
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private NumberPicker column(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(context);
        parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static void fill(NumberPicker picker, List<?> items) {
        if (items == null || items.isEmpty()) {
            picker.setDisplayedValues(null);
            picker.setMinValue(0);
            picker.setMaxValue(0);
            picker.setVisibility(android.view.View.GONE);
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            // This stub always labels items with String.valueOf, while the library shows
            // getPickerViewText() for items that implement its IPickerViewData and toString() for
            // the rest.
            labels[i] = String.valueOf(items.get(i));
        }
        picker.setVisibility(android.view.View.VISIBLE);
        // the shown values must fit the range while it changes
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(0);
    }
}
