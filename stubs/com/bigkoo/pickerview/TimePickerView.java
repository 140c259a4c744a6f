// Stand-in for bigkoo Android-PickerView (com.bigkoo.pickerview), not served by any registry: a dialog with
// one number wheel per shown field (year, month, day, hour, minute, second), kept inside the given date range;
// the confirm button hands the picked date to the OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar startDate;
    private final Calendar endDate;
    private final Calendar current = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private Dialog dialog;

    private TimePickerView(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        type = builder.type;
        startDate = builder.startDate;
        endDate = builder.endDate;
        clampToRange();
    }

    public void setDate(Calendar date) {
        current.setTimeInMillis(date.getTimeInMillis());
        clampToRange();
        refreshPickers();
    }

    public void show() {
        if (dialog == null) dialog = createDialog();
        refreshPickers();
        dialog.show();
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    private void clampToRange() {
        if (startDate != null && current.before(startDate)) current.setTimeInMillis(startDate.getTimeInMillis());
        if (endDate != null && current.after(endDate)) current.setTimeInMillis(endDate.getTimeInMillis());
    }

    private Dialog createDialog() {
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> dismiss());
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onTimeSelect(current.getTime(), v);
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (type != null && (i >= type.length || !type[i])) continue;
            final int field = FIELDS[i];
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setOnValueChangedListener((p, oldVal, newVal) -> onPicked(field, newVal));
            pickers[i] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);
        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }

    private void onPicked(int field, int value) {
        if (field == Calendar.MONTH) {
            // Keep the day valid when moving to a shorter month.
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(Calendar.MONTH, value - 1);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else if (field == Calendar.YEAR) {
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(Calendar.YEAR, value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(field, value);
        }
        clampToRange();
        refreshPickers();
    }

    private void refreshPickers() {
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker picker = pickers[i];
            if (picker == null) continue;
            int field = FIELDS[i];
            int min;
            int max;
            if (field == Calendar.YEAR) {
                // Without a range this stub lets the year wheel span 100 years either side of the
                // current date, where Android-PickerView defaults to 1900 through 2100.
                min = startDate != null ? startDate.get(Calendar.YEAR) : current.get(Calendar.YEAR) - 100;
                max = endDate != null ? endDate.get(Calendar.YEAR) : current.get(Calendar.YEAR) + 100;
            } else if (field == Calendar.MONTH) {
                // The month and day wheels always offer a whole year and a whole month, and a pick
                // outside the range is only pulled back afterwards by clampToRange.
                // Android-PickerView instead narrows those wheels in the range's first and last
                // year.
                min = 1;
                max = 12;
            } else {
                min = current.getActualMinimum(field);
                max = current.getActualMaximum(field);
            }
            picker.setMinValue(min);
            picker.setMaxValue(max);
            picker.setValue(field == Calendar.MONTH ? current.get(field) + 1 : current.get(field));
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second get a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
