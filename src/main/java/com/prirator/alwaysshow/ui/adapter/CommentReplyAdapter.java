/*
 * Shows one comment and its replies. A header row is drawn from the WorksMessageViewModel given to
 * setHeaderMessage, and ReplyListBean rows follow it. getItemViewType marks the header as -1, the
 * footer as -2 and the empty state as -3. buildViewHolder turns -1 into a HeaderViewHolder and
 * every other type into a ReplyViewHolder. Reply rows put the header author's nickname into their
 * text, so they read mHeaderMessage too. Like taps go to OnReplyActionListener with the reply's
 * index in the list, and likeItem applies the result.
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

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.model.ReplyListBean;
import com.prirator.alwaysshow.server.model.WorksMessageViewModel;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.utils.RelativeTimeFormatter;
import com.prirator.base.widget.BaseRecyclerAdapter;
import com.prirator.base.widget.BaseViewHolder;

import java.util.Date;

public class CommentReplyAdapter extends BaseRecyclerAdapter<BaseViewHolder, ReplyListBean> {
    private OnReplyActionListener mListener;
    /**
     * Shared by the header row and every reply row. While it is null the header draws nothing and
     * replies use an empty nickname.
     */
    private WorksMessageViewModel mHeaderMessage;
    /**
     * The same context given to super, used here for the count limit resource and the reply text
     * format.
     */
    private Context mHostContext;

    public CommentReplyAdapter(Context context, OnReplyActionListener mListener) {
        super(context, true, false);
        this.mHostContext = context;
        this.mListener = mListener;
    }


    /**
     * Clearing the message redraws all rows. A new message only redraws the item at
     * getHeadPosition().
     */
    public void setHeaderMessage(WorksMessageViewModel headerMessage) {
        this.mHeaderMessage = headerMessage;
        if (this.mHeaderMessage == null) {
            notifyDataSetChanged();
        } else {
            notifyItemChanged(getHeadPosition());
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public BaseViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        // -1 is the header view type
        if (viewType == -1) {
            return new HeaderViewHolder(createView(R.layout.item_comment_reply_header_layout, parent));
        }
        // Every other type, including -2 and -3 from getItemViewType, gets a reply row layout.
        return new ReplyViewHolder(createView(R.layout.item_comment_reply_layout, parent));
    }

    /**
     * The header check runs first, then the footer check, so the header wins if both positions
     * coincide. -3 is returned for any position other than 0 while mObjects is empty.
     */
    @Override
    public int getItemViewType(int position) {
        // -1 header, -2 footer, -3 empty list
        if (position == getHeadPosition())
            return -1;
        else if (position == getFootPosition())
            return -2;
        else if (position != 0 && mObjects.size() == 0)
            return -3;
        return super.getItemViewType(position);
    }

    /**
     * position indexes getObjects() directly. The reply holder subtracts one from its adapter
     * position before reporting, so the reply at adapter position 1 becomes index 0 here. The
     * increment is unconditional, and every row is redrawn.
     */
    public void likeItem(int position) {
        int like = getObjects().get(position).getLikeCount() + 1;
        getObjects().get(position).setLikeCount(like);
        getObjects().get(position).setIsLike(true);
        notifyDataSetChanged();
    }

    /**
     * Finds its views with findViewById in the constructor, so init has nothing to bind. It
     * ignores its own params and draws only from mHeaderMessage.
     */
    public class HeaderViewHolder extends BaseViewHolder<WorksMessageViewModel> {
        ImageView mIvUserIcon;
        TextView mTvDate;
        RelativeLayout mRlUser;
        TextView mTvCommentContent;
        View mViewLine;
        TextView mTvCommentNickName;
        TextView mTvLikeCount;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mIvUserIcon = (ImageView) itemView.findViewById(R.id.iv_user_icon);
            mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
            mRlUser = (RelativeLayout) itemView.findViewById(R.id.rl_user);
            mTvCommentContent = (TextView) itemView.findViewById(R.id.tv_comment_content);
            mViewLine = itemView.findViewById(R.id.view_line);
            mTvCommentNickName = (TextView) itemView.findViewById(R.id.tv_comment_nike_name);
            mTvLikeCount = (TextView) itemView.findViewById(R.id.tv_like_count);
        }

        @Override
        protected void init() {

        }

        @Override
        public void onDraw() {
            // With no header message nothing is set, and the row keeps whatever it showed before.
            if (mHeaderMessage == null) {
                return;
            }
            mViewLine.setVisibility(View.VISIBLE);
            AppManager.getReadingRecords().loadImage(mIvUserIcon, mHeaderMessage.getUserPictureUrl());
            mTvCommentContent.setText(mHeaderMessage.getMessage());
            mTvCommentNickName.setText(mHeaderMessage.getNickname());
            // Capped like the list counts: with a limit of 99, a count of 120 shows 99, and a
            // count of 0 shows an empty text.
            int likeCount = Math.min(mHostContext.getResources().getInteger(R.integer.work_handle_show_max_count), mHeaderMessage.getLikeCount());
            mTvLikeCount.setText(likeCount == 0 ? "" : String.valueOf(likeCount));
            Date uploadDate = mHeaderMessage.getCreateTime();
            mTvDate.setText(RelativeTimeFormatter.formatTimeAgo(getContext(), uploadDate, new Date()));
        }
    }

    /**
     * Its view fields are filled by ButterKnife.bind in init, through
     * CommentReplyAdapter$ReplyViewHolder_ViewBinding.
     */
    public class ReplyViewHolder extends BaseViewHolder<ReplyListBean> {
        @BindView(R.id.iv_user_icon)
        ImageView mIvUserIcon;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.rl_user)
        RelativeLayout mRlUser;
        @BindView(R.id.tv_comment_content)
        TextView mTvCommentContent;
        @BindView(R.id.tv_nike_name)
        TextView mTvNikeName;
        @BindView(R.id.tv_like_count)
        TextView mTvLikeCount;

        public ReplyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void init() {
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onDraw() {
            ReplyListBean params = getParams();
            AppManager.getReadingRecords().loadImage(mIvUserIcon, params.getUserPictureUrl());
            Date uploadDate = params.getCreateTime();
            mTvDate.setText(RelativeTimeFormatter.formatTimeAgo(getContext(), uploadDate, new Date()));
            // The text is the comment_reply_other_content format filled with the header author's
            // nickname first and the reply message second; an empty nickname is used while no
            // header message is set.
            mTvCommentContent.setText(mHostContext.getString(R.string.comment_reply_other_content, mHeaderMessage == null ? "" : mHeaderMessage.getNickname(), params.getMessage()));
            mTvNikeName.setText(params.getNickname());
            int likeCount = Math.min(mHostContext.getResources().getInteger(R.integer.work_handle_show_max_count), params.getLikeCount());
            mTvLikeCount.setText(likeCount == 0 ? "" : String.valueOf(likeCount));
            // The selected state shows whether this reply is liked.
            mTvLikeCount.setSelected(params.isIsLike());
            mTvLikeCount.setOnClickListener(view -> {
                // Reports the reply id, not the message id. Subtracting one removes the header row
                // from the adapter position, so the value matches the index likeItem expects.
                mListener.onLikeClick(params.getReplyID(), getAdapterPosition() - 1, params.isIsLike());
            });
        }
    }


    public interface OnReplyActionListener {
        void onLikeClick(int replyId, int position, boolean isLike);
    }
}
