/*
 * Fills a list of notices that all share one main type, fixed when the adapter is built. Each row
 * uses the item_notify_message layout. NoticeViewHolder.init caches the avatar, message and date
 * views, and onDraw reads the row's AllNoticeData. onDraw picks a string resource from the main
 * type and the row's subtype, then builds the text through formatMessage, which highlights every
 * inserted value. After that it either loads a remote avatar or clears the image, and sets the
 * date as a time relative to now.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.model.AllNoticeData;
import com.prirator.alwaysshow.server.type.EnumAuthorNoticeSubType;
import com.prirator.alwaysshow.server.type.EnumDynamicNoticeSubType;
import com.prirator.alwaysshow.server.type.EnumMessageNoticeSubType;
import com.prirator.alwaysshow.server.type.EnumNoticeMainType;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.utils.RelativeTimeFormatter;
import com.prirator.base.util.StringUtils2;
import com.prirator.base.widget.BaseRecyclerAdapter;
import com.prirator.base.widget.BaseViewHolder;

import java.util.Date;

public class NoticeAdapter extends BaseRecyclerAdapter {

    /**
     * Compared with EnumNoticeMainType.value() in onDraw. A value that matches none of the four
     * branches leaves every row with empty text and, for non-official types, no avatar image.
     */
    int noticeType;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed on but never used, so every row gets the same holder and layout.
        return createNoticeViewHolder(parent, viewType);
    }

    public NoticeAdapter(Context context, int noticeType) {
        super(context);
        this.noticeType = noticeType;
    }

    public NoticeViewHolder createNoticeViewHolder(ViewGroup parent, int viewType) {
        // createView comes from BaseRecyclerAdapter and inflates the shared notice row layout for
        // every view type.
        return new NoticeViewHolder(createView(R.layout.item_notify_message, parent));
    }

    /**
     * Binds one AllNoticeData row. The branch it takes depends on both the adapter-wide noticeType
     * and the row's own subtype field.
     */
    class NoticeViewHolder extends BaseViewHolder<AllNoticeData> {
        ImageView avatar;
        TextView message, date;

        public NoticeViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void init() {
            // Caches the three child views so onDraw can set them without looking them up again.
            avatar = (ImageView) itemView.findViewById(R.id.iv_user_icon);
            message = (TextView) itemView.findViewById(R.id.textView_message);
            date = (TextView) itemView.findViewById(R.id.textView_date);
        }

        @Override
        public void onDraw() {
            // Stays empty for official notices, which show the bundled app icon instead. The other
            // branches set a URL that is loaded after the text is built.
            String avatarUrl = "";
            // Starts empty, so a subtype that matches no branch shows blank text rather than text
            // left over from a recycled row.
            SpannableStringBuilder content = new SpannableStringBuilder();
            // The main type is matched through value(), but the subtypes below are matched through
            // ordinal(). Subtype codes must therefore equal each constant's declaration position,
            // and reordering an enum changes which message a code picks.
            if (noticeType == EnumNoticeMainType.Official.value()) {
                avatar.setVisibility(View.VISIBLE);
                avatar.setImageResource(R.mipmap.app_icon);
                content.append(getParams().getAnnTitle());

            } else if (noticeType == EnumNoticeMainType.Message.value()) {
                avatar.setVisibility(View.VISIBLE);
                avatarUrl = getParams().getOtherUserPictureUrl();
                if (getParams().getMessageSubType() == EnumMessageNoticeSubType.Works.ordinal()) {
                    // Only Works and Chapter pass both the nickname and the works name; every
                    // other message subtype below formats with the nickname alone.
                    content = formatMessage(R.string.notification_message_work, getParams().getOtherUserNickname(), getParams().getWorksName());
                } else if(getParams().getMessageSubType() == EnumMessageNoticeSubType.Chapter.ordinal())
                {  content = formatMessage(R.string.notification_message_chapter, getParams().getOtherUserNickname(), getParams().getWorksName());

                }else if(getParams().getMessageSubType()==EnumMessageNoticeSubType.Persional.ordinal()){
                      content=formatMessage(R.string.notification_message_personal,getParams().getOtherUserNickname());
                }
                else if(getParams().getMessageSubType()==EnumMessageNoticeSubType.WorksReply.ordinal())
                {
                    content=formatMessage(R.string.notification_message_work_reply,getParams().getOtherUserNickname());
                }else if(getParams().getMessageSubType()==EnumMessageNoticeSubType.ChapterReply.ordinal())
                {
                    content=formatMessage(R.string.notification_message_chapter_reply,getParams().getOtherUserNickname());
                }
                else if(getParams().getMessageSubType()==EnumMessageNoticeSubType.PersionalReply.ordinal())
                {
                    content=formatMessage(R.string.notification_message_personal_reply,getParams().getOtherUserNickname());

                }else if(getParams().getMessageSubType()==EnumMessageNoticeSubType.WorksAppraise.ordinal())
                {
                     content=formatMessage(R.string.notification_message_work_message_like,getParams().getOtherUserNickname());
                }else if(getParams().getMessageSubType()==EnumMessageNoticeSubType.ChapterAppraise.ordinal())
                {
                    content=formatMessage(R.string.notification_message_chapter_message_like,getParams().getOtherUserNickname());
                }
                else if(getParams().getMessageSubType()==EnumMessageNoticeSubType.PersionalAppraise.ordinal())
                {
                    content=formatMessage(R.string.notification_message_personal_message_like,getParams().getOtherUserNickname());
                }else if(getParams().getMessageSubType()==EnumMessageNoticeSubType.WorksReplyAppraise.ordinal())
                {
                    content=formatMessage(R.string.notification_message_work_reply_message_like,getParams().getOtherUserNickname());
                }else if(getParams().getMessageSubType()==EnumMessageNoticeSubType.ChapterReplyAppraise.ordinal())
                {
                    content=formatMessage(R.string.notification_message_chapter_reply_message_like,getParams().getOtherUserNickname());
                }else if(getParams().getMessageSubType()==EnumMessageNoticeSubType.PersionalReplyAppraise.ordinal())
                {
                    content=formatMessage(R.string.notification_message_personal_reply_message_like,getParams().getOtherUserNickname());
                }


            } else if (noticeType == EnumNoticeMainType.Author.value()) {
                avatar.setVisibility(View.VISIBLE);
                avatarUrl = getParams().getOtherUserPictureUrl();
                // Follow inserts only the other user's nickname, while Collect and Pollen also
                // insert the works name.
                if (getParams().getAuthorSubType() == EnumAuthorNoticeSubType.Follow.ordinal()) {
                    content = formatMessage(R.string.notification_author_follow, getParams().getOtherUserNickname());
                } else if (getParams().getAuthorSubType() == EnumAuthorNoticeSubType.Collect.ordinal()) {
                    content = formatMessage(R.string.notification_author_collect, getParams().getOtherUserNickname(), getParams().getWorksName());
                } else if (getParams().getAuthorSubType() == EnumAuthorNoticeSubType.Pollen.ordinal()) {
                    content = formatMessage(R.string.notification_author_send_love, getParams().getOtherUserNickname(), getParams().getWorksName());
                }

            } else if (noticeType == EnumNoticeMainType.Dynamic.value()) {
                avatar.setVisibility(View.VISIBLE);

                avatarUrl = getParams().getOtherUserPictureUrl();
                if (getParams().getDynamicSubType() == EnumDynamicNoticeSubType.NewWorks.ordinal()) {
                    content = formatMessage(R.string.notification_dynamic_new_work, getParams().getOtherUserNickname(), getParams().getWorksName());
                } else if (getParams().getDynamicSubType() == EnumDynamicNoticeSubType.NewChapter.ordinal()) {
                    // This message and the WorksDelete one take no nickname, and they replace the
                    // other user's avatar with the notice's own picture URL.
                    content = formatMessage(R.string.notification_dynamic_collect, getParams().getWorksName(), getParams().getChapterName());
                    avatarUrl=getParams().getPictureUrl();
                } else if (getParams().getDynamicSubType() == EnumDynamicNoticeSubType.WorksDelete.ordinal()) {
                    content = formatMessage(R.string.notification_dynamic_collect_close, getParams().getWorksName());
                    avatarUrl=getParams().getPictureUrl();
                }

            }

            message.setText(content);
            // With an empty URL, non-official rows clear the image so a recycled holder does not
            // keep a previous user's avatar. Official rows keep the app icon set earlier.
            if (!StringUtils2.isEmpty(avatarUrl)) {
                AppManager.getReadingRecords().loadAvatar(avatar, avatarUrl);
            } else if (noticeType != EnumNoticeMainType.Official.value()) {
                avatar.setImageDrawable(null);
            }

            Date notifyDate = getParams().getCreateTime();
            // The time is measured against the moment of binding, so the text stays fixed until
            // the row is drawn again.
            date.setText(RelativeTimeFormatter.formatTimeAgo(getContext(), notifyDate, new Date()));
        }

    }

    // Formats the string and colors each inserted value
    private SpannableStringBuilder formatMessage(@StringRes int resId, Object... values) {
        // The same values are passed as format arguments to the string resource and then searched
        // for in the result to place the color spans.
        String messageStr = mContext.getString(resId, values);
        SpannableStringBuilder content = new SpannableStringBuilder(messageStr);
        int specialColor = mContext.getResources().getColor(R.color.notify_special_color);
        for (int i = 0; i < values.length; i++) {
            String value = values[i].toString();
            // Uses the first occurrence of each value. For example, "%1$s liked %2$s" with "Ann"
            // and "Tea" gives "Ann liked Tea", so Ann is colored over 0–3 and Tea over 10–13. If a
            // value also appears earlier in the fixed text, that earlier copy is the one colored.
            int start = messageStr.indexOf(value);
            content.setSpan(new ForegroundColorSpan(specialColor), start, start + value.length(), 0);
        }
        return content;
    }

}
