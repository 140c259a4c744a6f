/*
 * Lists official notices, each row showing the title and a relative "time ago" string. The time
 * string is formed by comparing the notice's create time against the current time at the moment
 * the row is drawn. The text therefore stays as it was until the row is bound again.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.model.OfficialNoticeViewModel;
import com.prirator.alwaysshow.utils.RelativeTimeFormatter;
import com.prirator.base.widget.BaseRecyclerAdapter;
import com.prirator.base.widget.BaseViewHolder;

import java.util.Date;

public class SystemNoticeAdapter extends BaseRecyclerAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNoticeViewHolder(parent, viewType);
    }

    public SystemNoticeAdapter(Context context) {
        super(context);
    }

    public NoticeViewHolder createNoticeViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses the announcement layout.
        View view = createView(R.layout.item_notify_system_ann, parent);
        return new NoticeViewHolder(view);
    }

    public class NoticeViewHolder extends BaseViewHolder<OfficialNoticeViewModel> {

        TextView titleView;
        TextView dateView;

        public NoticeViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void init() {
            titleView = (TextView) itemView.findViewById(R.id.textView_message);
            dateView = (TextView) itemView.findViewById(R.id.textView_date);
        }

        @Override
        public void onDraw() {
            titleView.setText(getParams().getTitle());

            Date pricticeDate = getParams().getCreateTime();
            // A fresh Date is taken per bind, so the relative text is only as current as the last
            // bind.
            String formatDateStr = RelativeTimeFormatter.formatTimeAgo(getContext(), pricticeDate, new Date());
            dateView.setText(formatDateStr);
        }
    }
}
