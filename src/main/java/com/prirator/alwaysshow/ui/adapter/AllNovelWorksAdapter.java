/*
 * Lists works (WorksInfoToApi) in a RecyclerView. Each row shows a cover, title, description,
 * author avatar and name, and a flow of colored tags, and tapping the row opens the work's detail
 * page. Every view type uses the same item_base_fiction_fragment layout through createItemHolder.
 * The mode given to the constructor is fixed for the adapter's lifetime and is handed to each
 * row's ColorTagAdapter together with the row's adapter position.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.model.WorksInfoToApi;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.base.widget.BaseRecyclerAdapter;
import com.prirator.base.widget.BaseViewHolder;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AllNovelWorksAdapter extends BaseRecyclerAdapter {

    /**
     * Read only when a row builds its ColorTagAdapter.
     */
    private int mode;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public AllNovelWorksAdapter(Context context, int mode) {
        super(context);
        this.mode=mode;
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(createView(R.layout.item_base_fiction_fragment, parent));
    }


    public class ViewHolder extends BaseViewHolder<WorksInfoToApi> {
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.iv_author_icon)
        ImageView mIvAuthorIcon;
        @BindView(R.id.tv_author_name)
        TextView mTvAuthorName;
        @BindView(R.id.id_flowlayout)
        TagFlowLayout mIdFlowlayout;
        @BindView(R.id.rl_all)
        RelativeLayout mRlAll;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void init() {
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onDraw() {
            // getAuthor() is dereferenced twice below, so each work must carry a non-null author.
            WorksInfoToApi data = getParams();

            AppManager.getReadingRecords().loadImage(mIvIcon, data.getPictureUrl());
            AppManager.getReadingRecords().loadAvatar(mIvAuthorIcon, data.getAuthor().getPortraitUrl());
            mTvTitle.setText(data.getWorksName());
            mTvContent.setText(data.getDescription());
            mTvAuthorName.setText(data.getAuthor().getNickname());

            // A new tag adapter is built on every draw, so a reused holder shows the current
            // work's tags. The position is taken from getAdapterPosition at draw time.
            ColorTagAdapter tagAdapter = new ColorTagAdapter(mContext, data.getTags(),getAdapterPosition(),mode);
            mIdFlowlayout.setAdapter(tagAdapter);
            // The work's id and worksType are captured here and passed to openWorksDetail on tap.
            mRlAll.setOnClickListener((v) ->
                    ASApplication.openWorksDetail(mContext, data.getId(), data.getWorksType()));
        }
    }
}
