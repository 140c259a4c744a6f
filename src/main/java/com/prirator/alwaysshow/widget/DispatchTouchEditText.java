/*
 * An EditText that, on every touch, asks its parent to stop intercepting touches while its own
 * text can still scroll vertically, and lets the parent intercept again otherwise, so a field
 * inside a scrolling container scrolls its text first.
 */
package com.prirator.alwaysshow.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class DispatchTouchEditText extends AppCompatEditText {
    public DispatchTouchEditText(Context context) {
        super(context);
    }

    public DispatchTouchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DispatchTouchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isTextScrollable(this)) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.onTouchEvent(event);
    }

    private boolean isTextScrollable(EditText editText) {
        int scrollVal = editText.getScrollY();
        // Hidden text height is the layout height minus the height inside the compound padding;
        // e.g. text 600, view 300 and padding 20 and 20 gives 600 - 260 = 340.
        int scrollRange = editText.getLayout().getHeight() -
                (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (scrollRange == 0) {
            return false;
        } else {
            return (scrollVal > 0 || scrollVal < scrollRange - 1);
        }
    }

}
