/*
 * Base for notification rows. It finds the icon, message and date views that subclasses fill in
 * their onDraw. formatHighlighted builds a message from a string resource and colours each
 * inserted value.
 */
package com.prirator.alwaysshow.ui.holder;

import android.support.annotation.StringRes;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirator.alwaysshow.R;
import com.prirator.base.widget.BaseViewHolder;

public abstract class NoticeHolder<T> extends BaseViewHolder<T>
{
    protected ImageView icon;
    protected TextView message;
    protected TextView date;

    public NoticeHolder(View itemView)
    {
        super(itemView);
    }

    @Override
    protected void init()
    {
        icon = (ImageView) itemView.findViewById(R.id.iv_user_icon);
        message = (TextView) itemView.findViewById(R.id.textView_message);
        date = (TextView) itemView.findViewById(R.id.textView_date);

    }

    /**
     * Each value is formatted into the template, then the first occurrence of its text is
     * coloured; if the result has "Ann" starting at index 5, the span covers 5 to 8.
     */
    protected SpannableStringBuilder formatHighlighted(@StringRes int textRes, Object... values)
    {
        String content = getContext().getString(textRes, values);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(content);
        int color = getContext().getResources().getColor(R.color.notify_special_color);
        // With no values the loop does nothing and the plain formatted text is returned.
        for (int i = 0; i < values.length; i++)
        {
            String value = values[i].toString();
            int start = content.indexOf(value);
            stringBuilder.setSpan(new ForegroundColorSpan(color), start, start +
                    value.length(), 0);
        }

        return stringBuilder;
    }
}
