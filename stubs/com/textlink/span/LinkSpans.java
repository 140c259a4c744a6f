// Stand-in for the textlink span helper (com.textlink.span), not served by any registry: links are queued
// with addLink and, by bindLinks, turned into coloured clickable spans of the text they name, which is then
// shown in the TextView with link tapping enabled.
package com.textlink.span;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LinkSpans {
    private static final List<LinkSpec> pending = new ArrayList<>();

    private LinkSpans() {
    }

    public static void addLink(LinkSpec spec) {
        synchronized (pending) {
            pending.add(spec);
        }
    }

    /** Applies the queued links whose text is this builder, in the given colour, and shows it in textView. */
    public static void bindLinks(TextView textView, SpannableStringBuilder text, final int color) {
        synchronized (pending) {
            for (Iterator<LinkSpec> it = pending.iterator(); it.hasNext(); ) {
                final LinkSpec spec = it.next();
                if (spec.getText() != text) continue;
                it.remove();
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (spec.getOnLinkClickListener() != null) spec.getOnLinkClickListener().onLinkClick(spec);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(color);
                        ds.setUnderlineText(false);
                    }
                }, spec.getStart(), spec.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
