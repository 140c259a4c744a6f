/*
 * Renders a notification about followed works: the subtype chooses the message template, which
 * values get highlighted and which picture URL fills the icon. New works show the user's picture,
 * while new chapters and deleted works show the work's picture. The time is shown relative to now.
 */
package com.prirator.alwaysshow.ui.holder;

import android.text.SpannableStringBuilder;
import android.view.View;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.model.DynamicNoticeViewModel;
import com.prirator.alwaysshow.server.type.EnumDynamicNoticeSubType;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.utils.RelativeTimeFormatter;
import com.prirator.base.util.StringUtils2;

import java.util.Date;

public class DynamicNoticeHolder extends NoticeHolder<DynamicNoticeViewModel>
{
    public DynamicNoticeHolder(View itemView)
    {
        super(itemView);
    }

    @Override
    public void onDraw()
    {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        icon.setVisibility(View.VISIBLE);
        // The icon is cleared first because each branch loads a picture only when its URL is
        // non-empty; without this a reused row would keep the previous image.
        icon.setImageDrawable(null);
        String pictureUrl = getParams().getUserPictureUrl();
        // Subtypes are compared with enum ordinals; an unmatched subtype leaves both the message
        // text and the icon empty.
        if (getParams().getNoticeSubType() == EnumDynamicNoticeSubType.NewWorks.ordinal())
        {
            stringBuilder = formatHighlighted(R.string.notification_dynamic_new_work, getParams()
                            .getNickname(),
                    getParams().getWorksName());
            if (!StringUtils2.isEmpty(pictureUrl))
            {
                AppManager.getReadingRecords().loadImage(icon, pictureUrl);
            }
        }
        else if (getParams().getNoticeSubType() == EnumDynamicNoticeSubType.NewChapter.ordinal())
        {
            // A new chapter highlights the works name and chapter name, not the nickname, and
            // takes its picture from getPictureUrl rather than the user picture.
            stringBuilder = formatHighlighted(R.string.notification_dynamic_collect, getParams()
                    .getWorksName(), getParams().getChapterName());
            String pictureUrlCollect = getParams().getPictureUrl();
            if (!StringUtils2.isEmpty(pictureUrlCollect))
            {
                AppManager.getReadingRecords().loadImage(icon, pictureUrlCollect);
            }
        }
        else if (getParams().getNoticeSubType() == EnumDynamicNoticeSubType.WorksDelete.ordinal())
        {
            stringBuilder = formatHighlighted(R.string.notification_dynamic_collect_close,
                    getParams().getWorksName());
            String pictureUrlClose = getParams().getPictureUrl();
            if (!StringUtils2.isEmpty(pictureUrlClose))
            {
                // A deleted work loads its picture through loadCircleImage, unlike the two branches
                // above.
                AppManager.getReadingRecords().loadCircleImage(icon, pictureUrlClose);
            }
        }
        message.setText(stringBuilder);
        Date date2 = getParams().getCreateTime();
        date.setText(RelativeTimeFormatter.formatTimeAgo(getContext(), date2, new Date()));
    }
}
