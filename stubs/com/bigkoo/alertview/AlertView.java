// Stand-in for bigkoo AlertView (com.bigkoo.alertview), not served by any registry: an iOS-like alert or
// bottom action sheet shown in a Dialog, with a title, a message and one button per item; a tap dismisses it
// and reports the item's position (AlertView.CANCELPOSITION for the cancel button) to the listener.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {
    public enum Style {
        ActionSheet,
        Alert
    }

    public static final int CANCELPOSITION = -1;

    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_BUTTON = 0xFF007AFF;
    private static final int COLOR_DESTRUCTIVE = 0xFFFF3B30;
    private static final int COLOR_DIVIDER = 0xFFDDDDDD;

    private final Context context;
    private final Style style;
    private final String title;
    private final String message;
    private final String cancel;
    private final List<String> destructive = new ArrayList<>();
    private final List<String> others = new ArrayList<>();
    private final OnItemClickListener onItemClickListener;
    private boolean cancelable;
    private Dialog dialog;

    private AlertView(Builder builder) {
        context = builder.context;
        style = builder.style == null ? Style.Alert : builder.style;
        title = builder.title;
        message = builder.message;
        cancel = builder.cancel;
        if (builder.destructive != null) destructive.addAll(Arrays.asList(builder.destructive));
        if (builder.others != null) others.addAll(Arrays.asList(builder.others));
        onItemClickListener = builder.onItemClickListener;
    }

    /** Whether a back press or a touch outside closes the view without choosing an item. */
    public AlertView setCancelable(boolean isCancelable) {
        // In this stub the flag goes to the Dialog, so a back press closes the view as well as a
        // tap outside. Bigkoo's AlertView draws into the activity's content view and ties the flag
        // only to a tap on the dimmed area around the box.
        cancelable = isCancelable;
        if (dialog != null) {
            dialog.setCancelable(isCancelable);
            dialog.setCanceledOnTouchOutside(isCancelable);
        }
        return this;
    }

    public void show() {
        // Unlike bigkoo's AlertView there is no slide or fade animation on show or dismiss; the
        // Dialog simply appears and disappears.
        if (dialog == null) dialog = createDialog();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    private Dialog createDialog() {
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCancelable(cancelable);
        d.setCanceledOnTouchOutside(cancelable);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackground(roundRect());
        root.addView(box, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        boolean hasHeader = false;
        if (!TextUtils.isEmpty(title)) {
            TextView tv = text(title, 18, COLOR_TEXT);
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            box.addView(tv);
            hasHeader = true;
        }
        if (!TextUtils.isEmpty(message)) {
            box.addView(text(message, 15, COLOR_TEXT));
            hasHeader = true;
        }

        List<String> items = new ArrayList<>(destructive);
        items.addAll(others);
        if (style == Style.ActionSheet) {
            for (int i = 0; i < items.size(); i++) {
                if (hasHeader || i > 0) box.addView(divider(true));
                box.addView(button(items.get(i), i));
            }
            if (cancel != null) {
                TextView cancelButton = button(cancel, CANCELPOSITION);
                cancelButton.setBackground(roundRect());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.topMargin = dp(8);
                root.addView(cancelButton, lp);
            }
        } else {
            int count = items.size() + (cancel != null ? 1 : 0);
            boolean row = count <= 2;
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(row ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            // A cancel button comes first in a row and last in a column.
            if (cancel != null && row) addAlertButton(buttons, button(cancel, CANCELPOSITION), true);
            for (int i = 0; i < items.size(); i++) {
                addAlertButton(buttons, button(items.get(i), i), row);
            }
            if (cancel != null && !row) addAlertButton(buttons, button(cancel, CANCELPOSITION), false);
            if (hasHeader) box.addView(divider(true));
            box.addView(buttons);
        }

        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wlp = window.getAttributes();
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            if (style == Style.ActionSheet) {
                wlp.gravity = Gravity.BOTTOM;
                wlp.width = screenWidth - dp(16);
            } else {
                wlp.gravity = Gravity.CENTER;
                wlp.width = Math.min(screenWidth - dp(64), dp(300));
            }
            window.setAttributes(wlp);
        }
        return d;
    }

    private void addAlertButton(LinearLayout buttons, TextView button, boolean row) {
        if (buttons.getChildCount() > 0) buttons.addView(divider(!row));
        if (row) {
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        } else {
            buttons.addView(button);
        }
    }

    private TextView button(String label, final int position) {
        TextView tv = text(label, 16, position >= 0 && position < destructive.size() ? COLOR_DESTRUCTIVE : COLOR_BUTTON);
        if (position == CANCELPOSITION) tv.setTypeface(Typeface.DEFAULT_BOLD);
        tv.setOnClickListener(v -> {
            dismiss();
            if (onItemClickListener != null) onItemClickListener.onItemClick(AlertView.this, position);
        });
        return tv;
    }

    private TextView text(String s, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(16), dp(12), dp(16), dp(12));
        return tv;
    }

    private View divider(boolean horizontal) {
        View v = new View(context);
        v.setBackgroundColor(COLOR_DIVIDER);
        v.setLayoutParams(horizontal
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
                : new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        return v;
    }

    private GradientDrawable roundRect() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        return bg;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static class Builder {
        private Context context;
        private Style style;
        private String title;
        private String message;
        private String cancel;
        private String[] destructive;
        private String[] others;
        private OnItemClickListener onItemClickListener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelText(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setDestructive(String... destructive) {
            this.destructive = destructive;
            return this;
        }

        public Builder setOthers(String[] others) {
            this.others = others;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        public AlertView build() {
            return new AlertView(this);
        }
    }
}
