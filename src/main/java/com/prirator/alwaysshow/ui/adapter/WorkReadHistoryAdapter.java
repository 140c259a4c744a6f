/*
 * Shows the recently read works, each row with cover, title, last chapter read, author avatar and
 * author name. Tapping the row opens the work's detail screen by its cover ID. The continue button
 * hands the row's RecentlyList to a ContinueListener. setData replaces the list. An empty list is
 * drawn as one placeholder row of view type 1, and before any setData the adapter reports no rows.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.model.RecentlyList;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.utils.refresh.ContinueListener;

import java.util.ArrayList;
import java.util.List;

public class WorkReadHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Called without a null check when the continue button is tapped, so it must be set for those
     * taps to work.
     */
    private ContinueListener listener;
    private ArrayList<RecentlyList> works;
    /**
     * Differs from the default type 0 that RecyclerView.Adapter returns for normal rows, which is
     * how the placeholder is told apart.
     */
    private int emptyViewType = 1;


    public WorkReadHistoryAdapter(Context context, ContinueListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Null input leaves the current list unchanged. Otherwise the items are copied into a new list
     * owned by the adapter, and every row is redrawn.
     */
    public void setData(List<RecentlyList> data) {
        if (data != null) {
            this.works=new ArrayList<>();
            works.clear();
            works.addAll(data);
            notifyDataSetChanged();
        }
    }

    private View createView(ViewGroup parent, int resource) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
        return rootView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       // viewType comes from getItemViewType, so type 1 only appears when the list is empty.
       if(viewType==emptyViewType){
           return new EmptyViewHolder(createView(parent,R.layout.view_empty));
       }
        return new ViewHolder(createView(parent, R.layout.item_work_read_history_layout));
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list, the single position 0 is the placeholder.
        if (works.size() == 0) {
            return emptyViewType;
        } else {
            return super.getItemViewType(position);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The placeholder row has nothing to bind.
        if (getItemViewType(position) == emptyViewType) {
            return;
        }
        final ViewHolder vh = (ViewHolder) holder;
       final RecentlyList bean =works.get(position);
        AppManager.getReadingRecords().loadImage(vh.mIvWorksIcon,bean.getPictureUrl());
        AppManager.getReadingRecords().loadAvatar(vh.mIvAuthorIcon,bean.getPortraitUrl());
        vh.mTvAuthorName.setText(bean.getNickname());
        vh.mTvWorksTitle.setText(bean.getWorksName());
        // The chapter name is inserted into the history_read_progress string as its format
        // argument.
        vh.mTvReadProgress.setText(context.getResources().getString(R.string.history_read_progress, bean.getChapterName()));
        vh.mRlContent.setOnClickListener(v -> {
            // Opens the detail screen by the cover ID together with the works type taken from the
            // same bean.
            ASApplication.openWorksDetail(context,  bean.getCoverId(), bean.getWorksType());
        });
        vh.mBtnReadContinue.setOnClickListener(v -> {
            // Passes the constant 1 along with the bound bean. The lambda captures the bean at
            // bind time, so a tap always refers to the row that was shown.
            listener.onContinue(1, bean);
        });
    }

    @Override
    public int getItemCount() {
        if (works == null) {
            // Before setData, nothing is drawn, not even the placeholder.
            return 0;
        }
        // An empty list still shows one row: the empty view
        return works.size() == 0 ? 1 : works.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_works_icon)
        ImageView mIvWorksIcon;
        @BindView(R.id.tv_works_title)
        TextView mTvWorksTitle;
        @BindView(R.id.tv_read_progress)
        TextView mTvReadProgress;
        @BindView(R.id.iv_author_icon)
        ImageView mIvAuthorIcon;
        @BindView(R.id.tv_author_name)
        TextView mTvAuthorName;
        @BindView(R.id.btn_read_continue)
        Button mBtnReadContinue;
        @BindView(R.id.rl_content)
        RelativeLayout mRlContent;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through WorkReadHistoryAdapter$ViewHolder_ViewBinding,
            // which throws if the row lacks any of the seven views.
            ButterKnife.bind(this, itemView);
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made to it appear only after
     * refresh().
     */
    public ArrayList<RecentlyList> getWorks() {
        return works;
    }

    public void refresh() {
        // Redraws all rows, for use after the list from getWorks() was changed in place.
        notifyDataSetChanged();
    }

}
