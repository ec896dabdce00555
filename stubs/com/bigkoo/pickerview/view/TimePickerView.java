/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), not served: a dialog of
 * android.widget.NumberPicker columns (year, month, day as set by the type) handing the picked
 * date to the listener on confirm.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final String title;
    private final boolean[] type;
    private AlertDialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, String title, boolean[] type) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.type = type;
    }

    public void show() {
        final Calendar now = Calendar.getInstance();
        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker year = column(columns, 1900, 2100, now.get(Calendar.YEAR), type[0]);
        final NumberPicker month = column(columns, 1, 12, now.get(Calendar.MONTH) + 1, type.length > 1 && type[1]);
        // This stub has only year, month and day columns and ignores the flags for hours, minutes
        // and seconds, so the picked date always falls at midnight; the library adds those columns
        // when their flags are true.
        final NumberPicker day = column(columns, 1, 31, now.get(Calendar.DAY_OF_MONTH), type.length > 2 && type[2]);
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(columns)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    Calendar picked = Calendar.getInstance();
                    picked.clear();
                    picked.set(Calendar.YEAR, year.getValue());
                    picked.set(Calendar.MONTH, month.getValue() - 1);
                    picked.set(Calendar.DAY_OF_MONTH,
                            Math.min(day.getValue(), picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    listener.onTimeSelect(picked.getTime(), null);
                })
                .create();
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private NumberPicker column(LinearLayout parent, int min, int max, int value, boolean shown) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        if (shown) {
            parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        return picker;
    }
}
