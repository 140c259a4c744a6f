/*
 * Notice list whose row holder is picked by the notice category given at construction rather than
 * by viewType. As a result, every row in one adapter instance uses the same holder class and
 * layout.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.type.EnumNoticeMainType;
import com.prirator.alwaysshow.ui.holder.AuthorNoticeHolder;
import com.prirator.alwaysshow.ui.holder.DynamicNoticeHolder;
import com.prirator.alwaysshow.ui.holder.MessageNoticeHolder;
import com.prirator.alwaysshow.ui.holder.NoticeHolder;
import com.prirator.alwaysshow.ui.holder.OfficialAnnHolder;
import com.prirator.base.widget.BaseRecyclerAdapter;

public class NoticeAdapter2 extends BaseRecyclerAdapter {

    int noticeType;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNoticeHolder(parent, viewType);
    }

    public NoticeAdapter2(Context context, int noticeType) {
        super(context);
        this.noticeType = noticeType;
    }

    /**
     * Official notices get the system-announcement layout. Message, Author and Dynamic share the
     * message layout with their own holders. Any unmatched type falls back to an OfficialAnnHolder
     * on the message layout.
     */
    public NoticeHolder createNoticeHolder(ViewGroup parent, int viewType) {
        if (noticeType == EnumNoticeMainType.Official.value()) {
            return new OfficialAnnHolder(createView(R.layout.item_notify_system_ann, parent));
        } else if (noticeType == EnumNoticeMainType.Message.value()) {
            return new MessageNoticeHolder(createView(R.layout.item_notify_message, parent));
        } else if (noticeType == EnumNoticeMainType.Author.value()) {
            return new AuthorNoticeHolder(createView(R.layout.item_notify_message, parent));
        } else if (noticeType == EnumNoticeMainType.Dynamic.value()) {
            return new DynamicNoticeHolder(createView(R.layout.item_notify_message, parent));
        } else {
            return new OfficialAnnHolder(createView(R.layout.item_notify_message, parent));
        }
    }
}
