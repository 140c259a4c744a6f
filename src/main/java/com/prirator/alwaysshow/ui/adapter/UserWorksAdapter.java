/*
 * Lists a user's works, each row showing cover, name, description, author name and author avatar.
 * The holder looks up its views once in init, and onDraw fills them from the bound works model
 * through the reading-records image loaders.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.model.WorksInfoToApi;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.base.widget.BaseRecyclerAdapter;
import com.prirator.base.widget.BaseViewHolder;

public class UserWorksAdapter extends BaseRecyclerAdapter {


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createWorkViewHolder(parent, viewType);
    }

    public UserWorksAdapter(Context context) {
        super(context);
    }

    /**
     * viewType is ignored; every row uses the same layout.
     */
    public WorkViewHolder createWorkViewHolder(ViewGroup parent, int viewType) {
        View view = createView(R.layout.item_user_work, parent);
        return new WorkViewHolder(view);
    }

    /**
     * Static, so the holder keeps no reference to the adapter.
     */
    public static class WorkViewHolder extends BaseViewHolder<WorksInfoToApi> {

        private ImageView coverView;
        private ImageView authorAvatarView;
        private TextView workNameView;
        private TextView infoView;
        private TextView authorNameView;

        public WorkViewHolder(View itemView) {
            super(itemView);

        }

        @Override
        protected void init() {
            coverView = (ImageView) itemView.findViewById(R.id.view_picture);
            workNameView = (TextView) itemView.findViewById(R.id.textView_workname);
            infoView = (TextView) itemView.findViewById(R.id.textView_info);
            authorNameView = (TextView) itemView.findViewById(R.id.textView_author);
            authorAvatarView = (ImageView) itemView.findViewById(R.id.view_author_head);
        }

        @Override
        public void onDraw() {
            workNameView.setText(getParams().getWorksName());
            infoView.setText(getParams().getDescription());
            // getAuthor() must be non-null here and for the avatar below.
            authorNameView.setText(getParams().getAuthor().getNickname());

            AppManager.getReadingRecords().loadRoundedCover(coverView, getParams().getPictureUrl());
            AppManager.getReadingRecords().loadAvatar(authorAvatarView, getParams().getAuthor().getPortraitUrl());
        }

        @Override
        public String toString() {
            // Reads workNameView, so it relies on init having run; the base string gets a quote
            // and the current title text appended.
            return super.toString() + " '" + workNameView.getText();
        }
    }
}
