/*
 * Loading dialog that cannot be dismissed with back or an outside touch. The constructor loads its
 * layout under the loading style and keeps the spinner view and the message text view. The setter
 * overloads use these to change the spinner colors or the message, from a resource id or a string.
 */
package com.yanzhenjie.loading.a;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.yanzhenjie.loading.LoadingView;
import com.yanzhenjie.loading.R;

/**
 * <p>等待弹框，自定义的一个Dialog。</p>
 */
public class a_2 extends Dialog {

    private LoadingView a;
    private TextView b;

    public a_2(Context context) {
        super(context, R.style.loadingDialog_Loading);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.loading_wait_dialog);

        a = (LoadingView) findViewById(R.id.loading_view);
        b = (TextView) findViewById(R.id.loading_tv_message);
    }

    /**
     * Passes the three colors, in order, to the loading view's circle colors.
     */
    public void a(int backgroundColor, int roundTopColor, int roundBottomColor) {
        a.setCircleColors(backgroundColor, roundTopColor, roundBottomColor);
    }

    /**
     * The argument is a string resource id that the TextView resolves, not a number shown as text.
     */
    public void a(int resId) {
        b.setText(resId);
    }

    public void a(String message) {
        b.setText(message);
    }
}
