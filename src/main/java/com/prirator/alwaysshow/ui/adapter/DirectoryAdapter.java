/*
 * Lists a work's chapters, one item_directory_layout row each, and marks the chapter whose id
 * equals the reading chapter id given at construction. Each row shows the chapter name, a reading
 * icon, and a newest icon when the display status equals EnumChapterDisplayStatus.New. It also
 * shows the update day, formatted by DateUtils.formatDay, inside the chapter_update_time string.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.model.WorksChapterViewModel;
import com.prirator.alwaysshow.server.type.EnumChapterDisplayStatus;
import com.prirator.alwaysshow.utils.DateUtils;
import com.prirator.base.widget.BaseRecyclerAdapter;
import com.prirator.base.widget.BaseViewHolder;

public class DirectoryAdapter extends BaseRecyclerAdapter {

    /**
     * Private and set only in the constructor, so marking a different chapter needs a new adapter.
     */
    private int mReadingChapterId;

    public DirectoryAdapter(Context context, int readingChapterId) {
        super(context);
        this.mReadingChapterId = readingChapterId;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public ViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(createView(R.layout.item_directory_layout, parent));
    }


    public class ViewHolder extends BaseViewHolder<WorksChapterViewModel> {
        @BindView(R.id.tv_directory)
        TextView mTvDirectory;
        @BindView(R.id.iv_reading)
        ImageView mIvReading;
        @BindView(R.id.iv_newest_icon)
        ImageView mIvNewestIcon;
        @BindView(R.id.tv_date)
        TextView mTvDate;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void init() {
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onDraw() {
            // 目录名称
            WorksChapterViewModel params = getParams();
            mTvDirectory.setText(params.getChapterName());
            // The name's selected state and the reading icon use the same id comparison, so they
            // always appear together.
            mTvDirectory.setSelected(params.getChapterId() == mReadingChapterId);
            // 正在阅读
            mIvReading.setVisibility(params.getChapterId() == mReadingChapterId ? View.VISIBLE : View.GONE);
            // 最新章节
            mIvNewestIcon.setVisibility(params.getDisplayStatus() == EnumChapterDisplayStatus.New.value() ? View.VISIBLE : View.INVISIBLE);
            // 更新时间
            mTvDate.setText(DirectoryAdapter.this.mContext.getResources().getString(R.string.chapter_update_time, DateUtils.formatDay(params.getUpdateTime())));
        }
    }
}
