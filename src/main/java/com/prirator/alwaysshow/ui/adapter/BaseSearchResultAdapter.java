/*
 * Shows search results as either authors or works, chosen by searchType: the user type lists
 * UserListBean rows, and any other type lists WorksInfoToApi rows. Work rows use ArticleHolder
 * with the fiction layout while keyword is empty, and WorkViewHolder with the search-result layout
 * otherwise. An empty list still yields one row, an EmptyViewHolder with a message.
 * setSearchResults creates both lists, so it must run before appendSearchResults, setFollowState
 * or any binding. Follow taps go to the AttentionListener, and the caller then applies the new
 * state through setFollowState.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.model.SearchResModel;
import com.prirator.alwaysshow.server.model.UserListBean;
import com.prirator.alwaysshow.server.model.WorksInfoToApi;
import com.prirator.alwaysshow.server.type.SearchWorksType;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.holder.ArticleHolder;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

public class BaseSearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type used while the active list is empty. Other rows use articleViewType or RecyclerView's
     * default type 0, so this value must be neither.
     */
    private int emptyViewType = 1;
    /**
     * View type for work rows while the keyword is empty, so they never share type 0 with the
     * WorkViewHolder rows.
     */
    private int articleViewType = 2;
    /**
     * Only ever compared with SearchWorksType.User.value(), and also handed to the tag adapters.
     */
    private int searchType;
    /**
     * Both lists stay null until setSearchResults runs, and while they are null getItemCount
     * reports 0 rows instead of the empty row.
     */
    private ArrayList<UserListBean> userList;
    private ArrayList<WorksInfoToApi> workList;
    private Context context;
    private AttentionListener listener;
    /**
     * An empty string switches work rows to ArticleHolder. equals is called on it directly, so it
     * must not be null.
     */
    private String keyword;

    /**
     * The position given to onFollowClick is the adapter position, which the caller can pass back
     * to setFollowState.
     */
    public interface AttentionListener {
        /**
         * 点击关注按钮
         * @param isFollowed    是否要关注
         */
        void onFollowClick(int authorId, boolean isFollowed, int position);
    }

    public BaseSearchResultAdapter(Context context, int searchType, AttentionListener listener, String keyword) {
        this.context = context;
        this.searchType = searchType;
        this.listener = listener;
        this.keyword = keyword;
    }

    /**
     * Both lists are replaced by new ones and only the list matching searchType is filled. A null
     * model therefore leaves an empty list, which shows as the single empty row.
     */
    public void setSearchResults(SearchResModel list) {
        userList = new ArrayList<>();
        workList = new ArrayList<>();
        if (list == null) {
            notifyDataSetChanged();
            return;
        }
        if (searchType == SearchWorksType.User.value()) {
            if (list.getUserList() != null) {
                userList.clear();
                userList.addAll(list.getUserList());
            }
        } else {
            if (list.getWorks() != null) {
                workList.clear();
                workList.addAll(list.getWorks());
            }
        }
        notifyDataSetChanged();
    }

    public void appendSearchResults(SearchResModel list) {
        // A null page is ignored and triggers no refresh.
        if (list == null) return;
        if (searchType == SearchWorksType.User.value() && list.getUserList() != null) {
            userList.addAll(list.getUserList());
        } else if (list.getWorks() != null) {
            workList.addAll(list.getWorks());
        }
        notifyDataSetChanged();
    }

    private View inflateView(ViewGroup parent, int layoutResId) {
        // attachToRoot is false, so the parent's layout params apply but RecyclerView adds the
        // view itself.
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty type is checked first because getItemViewType returns it for either
        // searchType. After that the holder class must follow the same searchType and keyword
        // tests that onBindViewHolder uses for its casts.
        if (viewType == emptyViewType) {
            return new EmptyViewHolder(inflateView(parent, R.layout.view_empty));
        }
        if (searchType == SearchWorksType.User.value()) {
            return new AuthorViewHolder(inflateView(parent, R.layout.item_author_layout));
        }
        if (keyword.equals("")) {
            return new ArticleHolder(inflateView(parent, R.layout.item_base_fiction_fragment));
        }
        return new WorkViewHolder(inflateView(parent, R.layout.item_base_search_work_result));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == emptyViewType) {
            return;
        }
        if (searchType == SearchWorksType.User.value()) {
            AuthorViewHolder authorViewHolder = ((AuthorViewHolder) holder);

            // position indexes the list directly because no header row exists and the empty row
            // has already returned above.
            final UserListBean data = userList.get(position);
            AppManager.getReadingRecords().loadAvatar(authorViewHolder.mIvAuthorIcon, data.getUserPictureUrl());
            authorViewHolder.mTvAuthorName.setText(data.getNickname());
            authorViewHolder.mTvAuthorAttention.setSelected(data.isIsFollowAuthor());
            if (data.isIsFollowAuthor()) {
                authorViewHolder.mTvAuthorAttention.setText(context.getResources()
                        .getString(R.string.had_attention_other));
            } else {
                authorViewHolder.mTvAuthorAttention.setText(context.getResources()
                        .getString(R.string.attention_other));
            }
            authorViewHolder.mTvAuthorAttention.setOnClickListener(v->{
                // The inverse of the current state is sent as the requested state. The row itself
                // stays as it is until setFollowState changes userList.
                listener.onFollowClick(data.getId(), !data.isIsFollowAuthor(), position);
            });
            authorViewHolder.mIvAuthorIcon.setOnClickListener(v->{
                ASApplication.openUserPage(context, data.getId());
            });
        } else {
            if (keyword.equals("")) {
                ArticleHolder articleHolder = (ArticleHolder) holder;
                articleHolder.container.setVisibility(View.VISIBLE);
                articleHolder.readMoreLayout.setVisibility(View.GONE);
                WorksInfoToApi data = workList.get(position);
                AppManager.getReadingRecords().loadImage(articleHolder.icon, data.getPictureUrl());
                AppManager.getReadingRecords().loadAvatar(articleHolder.authorIcon, data.getAuthor().getPortraitUrl());
                articleHolder.title.setText(data.getWorksName());
                articleHolder.content.setText(data.getDescription());
                articleHolder.authorName.setText(data.getAuthor().getNickname());

                // searchType is passed as ColorTagAdapter's mode argument.
                ColorTagAdapter tagAdapter = new ColorTagAdapter(context, data.getTags(),
                        position, searchType);
                articleHolder.tagLayout.setAdapter(tagAdapter);
                articleHolder.container.setOnClickListener((v) ->
                        ASApplication.openWorksDetail(context, data.getId(), data.getWorksType()));
            } else {
                WorkViewHolder workViewHolder = (WorkViewHolder) holder;
                WorksInfoToApi data = workList.get(position);
                AppManager.getReadingRecords().loadImage(workViewHolder.mIvIcon, data.getPictureUrl());
                AppManager.getReadingRecords().loadAvatar(workViewHolder.mIvAuthorIcon, data.getAuthor().getPortraitUrl());
                workViewHolder.mTvTitle.setText(data.getWorksName());
                workViewHolder.mTvContent.setText(data.getDescription());
                workViewHolder.mTvAuthorName.setText(data.getAuthor().getNickname());

                // Unlike the article branch, tags here go through TagLayoutAdapter, which also
                // receives the keyword.
                TagLayoutAdapter tagAdapter = new TagLayoutAdapter(context, data.getTags(), searchType, keyword);
                workViewHolder.mIdFlowlayout.setAdapter(tagAdapter);
                workViewHolder.mRlAll.setOnClickListener((v) ->
                        ASApplication.openWorksDetail(context, data.getId(), data.getWorksType()));
            }
        }

    }

    /**
     * Worked cases: a user search with 3 users returns the default 0 for each row; a work search
     * with 0 works returns 1 for its single row; a work search with an empty keyword returns 2;
     * any other work search returns 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (searchType == SearchWorksType.User.value()) {
            if (userList.size() == 0) return emptyViewType;
        } else {
            if (workList.size() == 0) return emptyViewType;
            if (keyword.equals("")) return articleViewType;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, an empty list gives 1 row for the message, and otherwise there
        // is one row per item; for example 0 works gives 1 and 5 works gives 5.
        if (searchType == SearchWorksType.User.value()) {
            if (userList == null) return 0;
            else if (userList.size() == 0) return 1;
            else return userList.size();
        } else {
            if (workList == null) return 0;
            else if (workList.size() == 0) return 1;
            else return workList.size();
        }
    }

    /**
     * 设置某项关注状态
     */
    public void setFollowState(boolean isFollowed, int position) {
        // position must be a valid userList index, such as the one delivered through
        // onFollowClick. The whole list is refreshed, not only that row.
        userList.get(position).setIsFollowAuthor(isFollowed);
        notifyDataSetChanged();
    }

    public void setKeyword(String keyword) {
        // No refresh happens here, so rows already on screen keep their holder class until the
        // caller rebinds them.
        this.keyword = keyword;
    }

    public void clearResults(){
        // Clearing leaves the list non-null, so getItemCount then shows the single empty row.
        if (searchType == SearchWorksType.User.value() && userList != null) {
            userList.clear();
        } else if (workList != null) {
            workList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Author row, with its views bound in the constructor; the adapter wires the avatar to the
     * user page and the follow text to the listener.
     */
    public class AuthorViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_author_icon)
        ImageView mIvAuthorIcon;
        @BindView(R.id.tv_author_name)
        TextView mTvAuthorName;
        @BindView(R.id.tv_author_attention)
        TextView mTvAuthorAttention;

        public AuthorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for work rows when the keyword is not empty, using the same view IDs as
     * AllNovelWorksAdapter's holder.
     */
    public class WorkViewHolder extends RecyclerView.ViewHolder {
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

        public WorkViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        TextView messageView;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            messageView = (TextView) itemView.findViewById(R.id.textView_empty_message);
            // The message text comes from the outer adapter's context, which is why this is an
            // inner class and not a static one.
            messageView.setText(context.getString(R.string.search_result_empty));
        }
    }
}
