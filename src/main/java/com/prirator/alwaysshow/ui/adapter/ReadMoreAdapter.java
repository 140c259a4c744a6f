/*
 * Feeds a RecyclerView of works, each row holding an AreaWorksViewModel. onDraw takes the wrapped
 * WorksInfoToApi and fills the cover, author avatar, title, description, author name and a tag
 * row. A tap anywhere on the row opens that work's detail screen. The sourceType passed to the
 * constructor is handed on to every row's ColorTagAdapter.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.model.AreaWorksViewModel;
import com.prirator.alwaysshow.server.model.WorksInfoToApi;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.base.widget.BaseRecyclerAdapter;
import com.prirator.base.widget.BaseViewHolder;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ReadMoreAdapter extends BaseRecyclerAdapter {
    /**
     * Fixed for the adapter's lifetime and used only when building each row's tag adapter.
     */
    private int sourceType;
    public ReadMoreAdapter(Context context, int sourceType) {
        super(context);
        this.sourceType = sourceType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(createView(R.layout.item_base_fiction_fragment, parent));

    }

    public class ViewHolder extends BaseViewHolder<AreaWorksViewModel> {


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

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        protected void init() {
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onDraw() {

            WorksInfoToApi infoToApi = getParams().getWorks();

            AppManager.getReadingRecords().loadImage(mIvIcon, infoToApi.getPictureUrl());
            AppManager.getReadingRecords().loadAvatar(mIvAuthorIcon,infoToApi.getAuthor().
                    getPortraitUrl());
            mTvTitle.setText(infoToApi.getWorksName());
            mTvContent.setText(infoToApi.getDescription());
            mTvAuthorName.setText(infoToApi.getAuthor().getNickname());

            // A new tag adapter is built on each bind, so a reused row does not keep the previous
            // item's tags; it gets the row position and sourceType along with the tags.
            ColorTagAdapter colorTagAdapter = new ColorTagAdapter(ReadMoreAdapter.this.mContext,
                    infoToApi.getTags(), getAdapterPosition(),
                    sourceType);
            mIdFlowlayout.setAdapter(colorTagAdapter);

            // The listener captures infoToApi from this bind, and the next bind replaces it, so a
            // click opens the item the row currently shows.
            mRlAll.setOnClickListener(v -> ASApplication.openWorksDetail(ReadMoreAdapter.this.mContext,
                    infoToApi.getId(), infoToApi.getWorksType()));

        }


    }
}
