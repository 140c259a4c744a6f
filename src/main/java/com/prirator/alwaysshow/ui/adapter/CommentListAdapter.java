/*
 * Shows WorksMessageViewModel comments in a RecyclerView, one item_comment_list_layout row each,
 * with avatar, nickname, text, relative time, reply count and like count. Both counts are capped
 * at the work_handle_show_max_count integer resource and left blank when zero. Tapping the reply
 * count opens CommentReplyActivity with the message. Tapping the like count only reports to the
 * OnCommentActionListener, and the caller then applies the result through likeItem.
 * updateReplyCount copies a changed reply count back into the rows with the same message id.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.model.WorksMessageViewModel;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.works.CommentReplyActivity;
import com.prirator.alwaysshow.utils.RelativeTimeFormatter;
import com.prirator.base.widget.BaseRecyclerAdapter;
import com.prirator.base.widget.BaseViewHolder;

import java.util.Date;

public class CommentListAdapter extends BaseRecyclerAdapter<BaseViewHolder, WorksMessageViewModel> {
    /**
     * Called from the like tap of every bound row, so it has to be set before rows can be clicked.
     */
    private OnCommentActionListener mListener;

    public CommentListAdapter(Context context, OnCommentActionListener mListener) {
        super(context);
        this.mListener = mListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public ViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(createView(R.layout.item_comment_list_layout, parent));
    }


    /**
     * Adds one to the stored like count and sets isLike on the model at this position, then
     * redraws every row so the new count and selected state show. The increment is unconditional,
     * so the caller decides when a like counts. position indexes getObjects() directly, the same
     * index the row sends to the listener.
     */
    public void likeItem(int position) {
        int like = getObjects().get(position).getLikeCount() + 1;
        getObjects().get(position).setLikeCount(like);
        getObjects().get(position).setIsLike(true);
        notifyDataSetChanged();
    }

    /**
     * Matches by message id and updates every row with that id, so duplicates all change. With no
     * match nothing is updated, but the list is still redrawn.
     */
    public void updateReplyCount(WorksMessageViewModel message) {
        for (WorksMessageViewModel worksMessageViewModel : getObjects()) {
            if (worksMessageViewModel.getMessageID() == message.getMessageID()) {
                worksMessageViewModel.setMessageReplyCount(message.getMessageReplyCount());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Its view fields are filled by ButterKnife.bind in init, through
     * CommentListAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends BaseViewHolder<WorksMessageViewModel> {
        @BindView(R.id.iv_user_icon)
        ImageView mIvUserIcon;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.rl_user)
        RelativeLayout mRlUser;
        @BindView(R.id.tv_comment_content)
        TextView mTvCommentContent;
        @BindView(R.id.tv_comment_nike_name)
        TextView mTvCommentNikeName;
        @BindView(R.id.tv_comment_count)
        TextView mTvCommentCount;
        @BindView(R.id.tv_like_count)
        TextView mTvLikeCount;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void init() {
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onDraw() {
            // Declared final so the click lambdas below capture the model of this bind. A rebind
            // installs new listeners that hold the new model.
            final WorksMessageViewModel params = getParams();
            AppManager.getReadingRecords().loadImage(mIvUserIcon, params.getUserPictureUrl());
            mTvCommentNikeName.setText(params.getNickname());
            mTvCommentContent.setText(params.getMessage());
            Date uploadDate = params.getCreateTime();
            mTvDate.setText(RelativeTimeFormatter.formatTimeAgo(getContext(), uploadDate, new Date()));
            // For example, with a limit of 99 and 150 replies the row shows 99. With 0 replies the
            // text is empty rather than "0".
            int replyCount = Math.min(CommentListAdapter.this.mContext.getResources().getInteger(R.integer.work_handle_show_max_count), params.getMessageReplyCount());
            mTvCommentCount.setText(replyCount == 0 ? "" : String.valueOf(replyCount));
            int likeCount = Math.min(CommentListAdapter.this.mContext.getResources().getInteger(R.integer.work_handle_show_max_count), params.getLikeCount());
            mTvLikeCount.setText(likeCount == 0 ? "" : String.valueOf(likeCount));
            mTvCommentCount.setOnClickListener(view -> {
                Intent intent = new Intent(CommentListAdapter.this.mContext, CommentReplyActivity.class);
                // Sends both the id and the whole model. The putExtra overload that takes an
                // object only accepts a Serializable or Parcelable, so WorksMessageViewModel must
                // stay one of those.
                intent.putExtra("MessageId", params.getMessageID());
                intent.putExtra("MessageBody", params);
                CommentListAdapter.this.mContext.startActivity(intent);
            });
            // The selected state carries the liked look, taken from isIsLike on each draw.
            mTvLikeCount.setSelected(params.isIsLike());
            mTvLikeCount.setOnClickListener(view -> {
                // Passes the current isLike so the listener can choose between like and unlike.
                // getAdapterPosition is read at click time, so it reflects any moves since the row
                // was bound.
                mListener.onLikeClick(params.getMessageID(), getAdapterPosition(), params.isIsLike());
            });
        }
    }

    public interface OnCommentActionListener {
        void onLikeClick(int messageId, int position, boolean isLike);
    }
}
