/*
 * Shows the collected works in a RecyclerView, each row with cover, title, description, author
 * avatar and author name. Tapping a row opens that work's detail screen. setData replaces the
 * list, and appendData adds rows to it. An empty list is shown as a single placeholder row of view
 * type 1, while before the first setData the adapter reports no rows at all.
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
import com.prirator.alwaysshow.server.model.WorksInfoToApi;
import com.prirator.alwaysshow.service.AppManager;

import java.util.ArrayList;
import java.util.List;

public class WorkCollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<WorksInfoToApi> works;
    /**
     * The default view type from RecyclerView.Adapter is 0, so 1 marks only the empty placeholder
     * row.
     */
    private int emptyViewType = 1;


    public WorkCollectAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null data is ignored and the current list kept. Otherwise the adapter copies the items into
     * a new list it owns, so later changes to the caller's list do not reach it.
     */
    public void setData(List<WorksInfoToApi> data) {
        if (data != null) {
            this.works=new ArrayList<>();
            works.clear();
            works.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void appendData(List<WorksInfoToApi> data) {
        if (data != null) {
            // Adds to the list created by setData, so setData must have run with non-null data
            // first.
            works.addAll(data);
            notifyDataSetChanged();
        }
    }

    private View createView(ViewGroup parent, int resource) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
        return rootView;
    }
    @Override
    public int getItemViewType(int position) {
        // When the list is empty, the only position is 0, and it is the placeholder.
        if (works.size() == 0) {
            return emptyViewType;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType==emptyViewType){
            return new EmptyViewHolder(createView(parent,R.layout.view_empty));
        }
        return new ViewHolder(createView(parent, R.layout.item_work_collect_layout));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == emptyViewType) {
            // The placeholder row has no data to bind.
            return;
        }
        final ViewHolder vh = (ViewHolder) holder;
       final WorksInfoToApi bean =works.get(position);

        AppManager.getReadingRecords().loadImage(vh.mIvWorksIcon,bean.getPictureUrl());
        AppManager.getReadingRecords().loadAvatar(vh.mIvAuthorIcon,bean.getAuthor().getPortraitUrl());
        vh.mTvAuthorName.setText(bean.getAuthor().getNickname());
        vh.mTvWorksTitle.setText(bean.getWorksName());
        vh.mTvDescribe.setText(bean.getDescription());
        // The lambda captures this row's bean, so a tap opens the work that was bound, even after
        // the holder is recycled and rebound.
        vh.mRlContent.setOnClickListener(v -> {
            ASApplication.openWorksDetail(context,  bean.getId(), bean.getWorksType());
        });
    }

    @Override
    public int getItemCount() {
        if (works == null) {
            // With no list yet, not even the placeholder row is shown.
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
        @BindView(R.id.tv_describe)
        TextView mTvDescribe;
        @BindView(R.id.iv_author_icon)
        ImageView mIvAuthorIcon;
        @BindView(R.id.tv_author_name)
        TextView mTvAuthorName;
        @BindView(R.id.rl_content)
        RelativeLayout mRlContent;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through WorkCollectAdapter$ViewHolder_ViewBinding; a
            // missing view throws here.
            ButterKnife.bind(this,itemView);
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Returns the adapter's own list, not a copy. Edits to it show only after refresh().
     */
    public ArrayList<WorksInfoToApi> getWorks() {
        return works;
    }

    /**
     * Redraws every row, for use after the list from getWorks() has been changed in place.
     */
    public void refresh() {
        notifyDataSetChanged();
    }
}
