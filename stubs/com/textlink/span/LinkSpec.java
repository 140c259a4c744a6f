// Stand-in for the textlink span helper (com.textlink.span), not served by any registry: one link, the
// character range [start, end) of a text, a caller-defined type and the listener its tap goes to.
package com.textlink.span;

import android.text.SpannableStringBuilder;

public class LinkSpec {
    private int start;
    private int end;
    private SpannableStringBuilder text;
    private int type;
    private OnLinkClickListener onLinkClickListener;

    public void setStart(int start) {
        this.start = start;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setText(SpannableStringBuilder text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setOnLinkClickListener(OnLinkClickListener onLinkClickListener) {
        this.onLinkClickListener = onLinkClickListener;
    }

    int getStart() {
        return start;
    }

    int getEnd() {
        return end;
    }

    SpannableStringBuilder getText() {
        return text;
    }

    OnLinkClickListener getOnLinkClickListener() {
        return onLinkClickListener;
    }
}
