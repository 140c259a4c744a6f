/*
 * Lists the current user's works in a RecyclerView. Each row shows the cover, name, description,
 * capped like/read/collect counts, tags and a status label with a coloured dot. ViewHolder.init
 * binds its views through ButterKnife, and onDraw fills them from the row's WorksInfoToApi. A tap
 * on the edit label reports the row's adapter position to the listener set with
 * setItemClickListener.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.model.WorksInfoToApi;
import com.prirator.alwaysshow.server.type.EnumWorksVisableStatus;
import com.prirator.alwaysshow.server.type.VerifyEnum;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.base.widget.BaseRecyclerAdapter;
import com.prirator.base.widget.BaseViewHolder;

/*
* 我的作品适配器
* */
public class MyWorkManagerAdapter extends BaseRecyclerAdapter<BaseViewHolder, WorksInfoToApi> {
    public MyWorkManagerAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(createView(R.layout.item_my_work, parent));
    }

    /**
     * Callback for the edit action; index is the adapter position of the tapped row.
     */
    public interface ItemClickListener {
        void onItemClick(MyWorkManagerAdapter adapter, int index);
    }

    /**
     * Set by the hosting screen; onViewClicked calls it without a null check, so it must be set
     * before any row can be clicked.
     */
    ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public class ViewHolder extends BaseViewHolder<WorksInfoToApi> {

        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.textView_work_name)
        TextView textViewWorkName;
        @BindView(R.id.textView_info)
        TextView textViewInfo;
        @BindView(R.id.tv_edit)
        TextView tvEdit;
        @BindView(R.id.textView_like)
        TextView textViewLike;
        @BindView(R.id.textView_see)
        TextView textViewSee;
        @BindView(R.id.textView_collect)
        TextView textViewCollect;
        @BindView(R.id.textView_status)
        TextView textViewStatus;
        @BindView(R.id.tagContainer_hot)
        TagContainerLayout tagContainerHot;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        protected void init() {
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onDraw() {
            AppManager.getReadingRecords().loadImage(ivCover, getParams().getPictureUrl());
            textViewWorkName.setText(getParams().getWorksName());
            textViewInfo.setText(getParams().getDescription());

            setCountText(textViewLike,getParams().getReceivePollenCount());
            setCountText(textViewSee,getParams().getReadCount());
            setCountText(textViewCollect,getParams().getCollectCount());

            //热词
            tagContainerHot.setTags(getParams().getTags());
            // Rows are reused, so the label is made visible again in case an earlier binding hid
            // it.
            textViewStatus.setVisibility(View.VISIBLE);
            // Stays 0 when no status applies, and passing 0 below clears any dot left over from a
            // reused row.
            int ic = 0;
            // Checked in order: under review wins over rejected, and rejected wins over closed. A
            // rejected chapter and a rejected cover both show the same reject label.
            if (getParams().isVerify()) {
                textViewStatus.setText(R.string.work_status_verify);
                ic = R.drawable.my_work_status_circle_verify;
            } else if (getParams().getStatus() == VerifyEnum.RejectChapter.value()
                    || getParams().getStatus() == VerifyEnum.RejectCover.value()) {

                textViewStatus.setText(R.string.work_status_reject);
                ic = R.drawable.my_work_status_circle_reject;
            } else if (getParams().getIsVisable() == EnumWorksVisableStatus.Closed.value()) {
                textViewStatus.setText(R.string.work_status_close);
                ic = R.drawable.my_work_status_circle_closed;
            } else {
                textViewStatus.setVisibility(View.INVISIBLE);
            }
            textViewStatus.setCompoundDrawablesWithIntrinsicBounds(ic, 0, 0, 0);
        }

        /**
         * Caps the display at three digits: 999 shows as "999", and 1000 or more shows as "999+".
         */
        private void setCountText(TextView textView, int count) {
            textView.setText(count > 999 ? "999+" : String.valueOf(count));
        }

        @OnClick(R.id.tv_edit)
        public void onViewClicked() {
            // getAdapterPosition gives the row's position at click time, not the one it had when
            // it was bound.
            itemClickListener.onItemClick(MyWorkManagerAdapter.this, getAdapterPosition());
        }
    }
}
