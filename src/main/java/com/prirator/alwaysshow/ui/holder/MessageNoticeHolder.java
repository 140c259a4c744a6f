/*
 * Renders a message notification row. The subtype selects one of thirteen templates, covering
 * messages on works, chapters and personal pages, replies to them, likes on each, and a removal
 * notice. The nickname is highlighted and, for works and chapter messages, so is the works name.
 * Whatever the subtype, the icon comes from the user's picture URL, and the time is shown relative
 * to now.
 */
package com.prirator.alwaysshow.ui.holder;

import android.text.SpannableStringBuilder;
import android.view.View;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.model.MessageNoticeViewModel;
import com.prirator.alwaysshow.server.type.EnumMessageNoticeSubType;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.utils.RelativeTimeFormatter;
import com.prirator.base.util.StringUtils2;

import java.util.Date;

public class MessageNoticeHolder extends NoticeHolder<MessageNoticeViewModel>
{

    public MessageNoticeHolder(View itemView)
    {
        super(itemView);
    }

    @Override
    public void onDraw()
    {
        // Starts empty so an unmatched subtype leaves the message blank.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        icon.setVisibility(View.VISIBLE);
        // The same user picture URL is used for every subtype, including the removal notice.
        final String pictureUrl = getParams().getUserPictureUrl();
        // Each subtype is compared with an enum ordinal, so the enum's declaration order must
        // match the numbers the model carries; reordering it swaps templates without any error.
        if (getParams().getNoticeSubType() == EnumMessageNoticeSubType.Works.ordinal())
        {
            // Work and chapter messages pass two values, nickname then works name, and both are
            // highlighted.
            stringBuilder = formatHighlighted(R.string.notification_message_work, getParams()
                            .getNickname(),
                    getParams().getWorksName());

        }
        else if (getParams().getNoticeSubType() == EnumMessageNoticeSubType.Chapter.ordinal())
        {
            stringBuilder = formatHighlighted(R.string.notification_message_chapter, getParams()
                            .getNickname(),
                    getParams().getWorksName());
        }
        else if (getParams().getNoticeSubType() == EnumMessageNoticeSubType.Persional.ordinal())
        {
            // From here on every template except the removal notice takes only the nickname.
            stringBuilder = formatHighlighted(R.string.notification_message_personal, getParams()
                .getNickname());
        }
        else if (getParams().getNoticeSubType() == EnumMessageNoticeSubType.WorksReply.ordinal())
        {
            stringBuilder = formatHighlighted(R.string.notification_message_work_reply, getParams()
                .getNickname());
        }
        else if (getParams().getNoticeSubType() == EnumMessageNoticeSubType.ChapterReply.ordinal
                ())
        {
            stringBuilder = formatHighlighted(R.string.notification_message_chapter_reply,
                    getParams().getNickname());
        }
        else if (getParams().getNoticeSubType() == EnumMessageNoticeSubType.PersionalReply
                .ordinal())
        {
            stringBuilder = formatHighlighted(R.string.notification_message_personal_reply,
                    getParams().getNickname());
        }
        else if (getParams().getNoticeSubType() == EnumMessageNoticeSubType.WorksAppraise.ordinal
                ())
        {
            // The Appraise subtypes use the message-like templates, and the ReplyAppraise subtypes
            // further down use the reply-message-like ones.
            stringBuilder = formatHighlighted(R.string.notification_message_work_message_like,
                    getParams().getNickname());
        }
        else if (getParams().getNoticeSubType() == EnumMessageNoticeSubType.ChapterAppraise
                .ordinal())
        {
            stringBuilder = formatHighlighted(R.string.notification_message_chapter_message_like,
                    getParams().getNickname());
        }
        else if (getParams().getNoticeSubType() == EnumMessageNoticeSubType.PersionalAppraise
                .ordinal())
        {
            stringBuilder = formatHighlighted(R.string.notification_message_personal_message_like,
                    getParams().getNickname());
        }
        else if (getParams().getNoticeSubType() == EnumMessageNoticeSubType.WorksReplyAppraise
                .ordinal())
        {
            stringBuilder = formatHighlighted(R.string
                            .notification_message_work_reply_message_like,
                    getParams().getNickname());
        }
        else if (getParams().getNoticeSubType() == EnumMessageNoticeSubType.ChapterReplyAppraise
                .ordinal())
        {
            stringBuilder = formatHighlighted(R.string
                            .notification_message_chapter_reply_message_like,
                    getParams().getNickname());
        }
        else if (getParams().getNoticeSubType() == EnumMessageNoticeSubType.PersionalReplyAppraise
                .ordinal())
        {
            stringBuilder = formatHighlighted(R.string
                            .notification_message_personal_reply_message_like,
                    getParams().getNickname());
        }
        else if (getParams().getNoticeSubType() == EnumMessageNoticeSubType.ToolDeleted.ordinal())
        {
            // No values are passed, so the removal notice gets no highlighting.
            stringBuilder = formatHighlighted(R.string.message_was_delete_by_tool);
        }

        message.setText(stringBuilder);

        // The icon is loaded after the text. An empty URL clears the previous image.
        if (!StringUtils2.isEmpty(pictureUrl))
        {
            AppManager.getReadingRecords().loadCircleImage(icon, pictureUrl);
        }
        else
        {
            icon.setImageDrawable(null);
        }

        Date date2 = getParams().getCreateTime();
        // The date comes from the creation time, relative to the moment the row is drawn.
        date.setText(RelativeTimeFormatter.formatTimeAgo(getContext(), date2, new Date()));
    }
}
