/*
 * Shows picked screenshots in a RecyclerView, followed by an add tile while fewer than five are
 * held. setData replaces the list of LocalMedia, onBindViewHolder draws each row from it, and a
 * row's delete icon removes that item and redraws every row. Row clicks reach this adapter's
 * onClick, which reads the position stored in the view's tag and passes it to the registered
 * OnItemClickListener.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.entity.LocalMedia;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.service.AppManager;

import java.util.ArrayList;
import java.util.List;

public class ScreenshotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private OnItemClickListener onItemClickListener = null;
    private ArrayList<LocalMedia> data = new ArrayList<>();
    private Context context;


    public ScreenshotAdapter(Context context) {
        this.context = context;
    }


    /**
     * The items are added into the adapter's own list, so later edits to the caller's list do not
     * show here; an empty list leaves only the add tile.
     */
    public void setData(List<LocalMedia> data) {
        if (getDataSize() != 0) {
            this.data.clear();
        }
        this.data.addAll(data);
        notifyDataSetChanged();
    }


    private View inflateItemView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            View view = inflateItemView(parent, R.layout.item_screen_shot);
            // The adapter is every row's click listener; onClick recovers the row from the tag set
            // in onBindViewHolder.
            view.setOnClickListener(this);
            holder = new BodyViewHolder(view);
            return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BodyViewHolder bodyHolder = (BodyViewHolder) holder;
        bodyHolder.itemView.setTag(position);
        // Positions at or past the list size are the add tile: with 3 screenshots there are 4
        // rows, and position 3 shows the add drawable without a delete icon.
        if (position >= data.size()) {
            AppManager.getReadingRecords().loadResourceImage(bodyHolder.mIvScreenShot, R.drawable.found_button_feedback_add);
            bodyHolder.mIvScreenShotDelete.setVisibility(View.GONE);
        } else {
            bodyHolder.mIvScreenShotDelete.setVisibility(View.VISIBLE);
            String path;
            // A compressed item is shown from its compressed file, any other from its original
            // path.
            if (data.get(position).isCompressed()) {
                path = data.get(position).getCompressPath();
            } else {
                path = data.get(position).getPath();
            }
            AppManager.getReadingRecords().loadImage(bodyHolder.mIvScreenShot, path);
            bodyHolder.mIvScreenShotDelete.setOnClickListener(v -> {
                data.remove(position);
                notifyDataSetChanged();
            });
        }
    }

    @Override
    public int getItemCount() {
          // One row beyond the list is kept for the add tile, capped at five: 2 items give 3 rows,
          // while 5 or more give 5 rows and no add tile.
          return Math.min(5, data.size() + 1);
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public int getDataSize() {
        return data == null ? 0 : data.size();
    }

    class BodyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_screen_shot)
        ImageView mIvScreenShot;
        @BindView(R.id.iv_screen_shot_delete)
        ImageView mIvScreenShotDelete;

        public BodyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    public List<LocalMedia> getData() {
        return data;
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }
}
