/*
 * Renders an author notification row. It picks a message template by the notice subtype and
 * highlights the nickname and, where used, the works name. It then loads the user's picture as a
 * circle and shows the creation time relative to now.
 */
package com.prirator.alwaysshow.ui.holder;

import android.text.SpannableStringBuilder;
import android.view.View;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.model.AuthorNoticeViewModel;
import com.prirator.alwaysshow.server.type.EnumAuthorNoticeSubType;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.utils.RelativeTimeFormatter;
import com.prirator.base.util.StringUtils2;

import java.util.Date;

public class AuthorNoticeHolder extends NoticeHolder<AuthorNoticeViewModel>
{
    public AuthorNoticeHolder(View itemView)
    {
        super(itemView);
    }

    @Override
    public void onDraw()
    {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        icon.setVisibility(View.VISIBLE);
        String pictureUrl = getParams().getUserPictureUrl();
        // Subtypes are matched against enum ordinals, so reordering the enum changes which
        // template a value selects; a subtype matching no branch leaves the empty builder and the
        // message shows blank.
        if (getParams().getNoticeSubType() == EnumAuthorNoticeSubType.Follow.ordinal())
        {
            stringBuilder = formatHighlighted(R.string.notification_author_follow, getParams()
                .getNickname());
        }
        else if (getParams().getNoticeSubType() == EnumAuthorNoticeSubType.Collect.ordinal())
        {
            // Collect and Pollen pass two values, nickname then works name, and both get
            // highlighted.
            stringBuilder = formatHighlighted(R.string.notification_author_collect, getParams()
                    .getNickname(), getParams().getWorksName());
        }
        else if (getParams().getNoticeSubType() == EnumAuthorNoticeSubType.Pollen.ordinal())
        {
            stringBuilder = formatHighlighted(R.string.notification_author_send_love, getParams()
                .getNickname(), getParams().getWorksName());
        }
        message.setText(stringBuilder);
        // With no picture URL, the icon is cleared, so a reused row drops the previous image.
        if (!StringUtils2.isEmpty(pictureUrl))
        {
            AppManager.getReadingRecords().loadCircleImage(icon, pictureUrl);
        }
        else
        {
            icon.setImageDrawable(null);
        }
        Date date2 = getParams().getCreateTime();
        // The relative time is fixed when onDraw runs and is measured against the current clock at
        // that moment.
        date.setText(RelativeTimeFormatter.formatTimeAgo(getContext(), date2, new Date()));
    }
}
