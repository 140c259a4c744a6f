/*
 * Lists a work's chapters for management in two modes: editing and deleting, or dragging to
 * reorder. dragMode is shared by all the behaviour here. setDragMode rebinds every row, and onDraw
 * swaps the edit and delete icons for the sort icon. The click handlers ignore taps while drag
 * mode is on, and the draggable-adapter callbacks allow dragging and dropping only while it is on.
 * Dragging moves entries inside mObjects as it goes, and chapter IDs serve as stable IDs. Edit and
 * delete taps reach an OnChapterActionListener along with the row's adapter position.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.model.WorksChapterViewModel;
import com.prirator.alwaysshow.server.type.EnumChapterDisplayStatus;
import com.prirator.alwaysshow.utils.ViewHelper;
import com.prirator.base.widget.BaseRecyclerAdapter;
import com.prirator.base.widget.BaseViewHolder;

public class MyWorkChapterManagerAdapter extends BaseRecyclerAdapter<BaseViewHolder, WorksChapterViewModel> implements DraggableItemAdapter<MyWorkChapterManagerAdapter.ViewHolder> {

    public interface OnChapterActionListener {
        void onChapterDelete(MyWorkChapterManagerAdapter adapter, int position);

        void onChapterEdit(MyWorkChapterManagerAdapter adapter, int position);
    }

    /**
     * Optional; edit and delete taps are dropped while it is null.
     */
    OnChapterActionListener listener;

    boolean dragMode = false;

    public MyWorkChapterManagerAdapter(Context ctx) {
        super(ctx);
        // Stable IDs taken from chapter IDs let rows keep their identity while being moved, so
        // each chapter ID must be unique within the list.
        setHasStableIds(true);
    }

    public void setDragMode(boolean dragEnabled) {
        dragMode = dragEnabled;
        notifyDataSetChanged();
    }

    public void setOnChapterActionListener(OnChapterActionListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        WorksChapterViewModel viewModel = (WorksChapterViewModel) getItem(position);
        return viewModel.getChapterId();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(createView(R.layout.item_my_work_manager_chapter, parent));
    }

    @Override
    public boolean onCheckCanStartDrag(ViewHolder holder, int position, int x, int y) {
        // Outside drag mode, no drag can start, so rows scroll and tap normally.
        if (dragMode == false) {
            return false;
        }

        final View containerView = holder.container;
        final View dragHandleView = holder.viewDragHandler;

        // Subtracting the container's left and top, plus its translation rounded half up, turns x
        // and y into container coordinates before testing the handle. For example, left 10 with
        // translation 3.6 gives an offset of 10 + 4 = 14.
        final int offsetX = containerView.getLeft() + (int) (ViewCompat.getTranslationX(containerView) + 0.5f);
        final int offsetY = containerView.getTop() + (int) (ViewCompat.getTranslationY(containerView) + 0.5f);

        return ViewHelper.isPointInView(dragHandleView, x - offsetX, y - offsetY);
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Moving an item onto itself changes nothing and sends no notification.
        if (fromPosition == toPosition) {
            return;
        }
        // The item is removed and then inserted at toPosition. Moving 1 to 3 in [A,B,C,D] gives
        // [A,C,D,B], which is what notifyItemMoved describes.
        final WorksChapterViewModel item = mObjects.remove(fromPosition);

        mObjects.add(toPosition, item);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public boolean onCheckCanDrop(int i, int i1) {
        // Dropping onto any position is allowed while dragMode is on.
        return dragMode;
    }

    @Override
    public void onItemDragStarted(int position) {
        // Both drag start and drag finish rebind every row.
        notifyDataSetChanged();
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        notifyDataSetChanged();
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(ViewHolder holder, int position) {
        return null;
    }

    public class ViewHolder extends BaseViewHolder<WorksChapterViewModel> implements DraggableItemViewHolder {

        @BindView(R.id.container) ViewGroup container;
        @BindView(R.id.imageView_newest) ImageView imageViewNewest;
        @BindView(R.id.textView_chapter_name) TextView textViewChapterName;
        @BindView(R.id.textView_chapter_date) TextView textViewChapterDate;
        @BindView(R.id.imageView_edit) ImageView imageViewEdit;
        @BindView(R.id.imageView_delete) ImageView imageViewDelete;
        @BindView(R.id.imageView_sort) ImageView imageViewSort;
        @BindView(R.id.view_drag_handler) View viewDragHandler;

        private int dragStateFlags;

        public ViewHolder(View itemView) {
            super(itemView);
            // Clears any click or long-click listener on the row itself, leaving taps to the edit
            // and delete icons.
            itemView.setOnClickListener(null);
            itemView.setOnLongClickListener(null);
        }

        @Override
        protected void init() {
            ButterKnife.bind(this, itemView);

            imageViewEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Edit is also ignored here in drag mode, besides the icon being hidden.
                    if (dragMode) {
                        return;
                    }
                    if (listener != null) {
                        // getAdapterPosition reflects moves made by dragging; it can be
                        // NO_POSITION while the row is being removed, and it is passed on as is.
                        listener.onChapterEdit(MyWorkChapterManagerAdapter.this, getAdapterPosition());
                    }
                }
            });

            imageViewDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dragMode) {
                        return;
                    }
                    if (listener != null) {
                        listener.onChapterDelete(MyWorkChapterManagerAdapter.this, getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public void onDraw() {
            textViewChapterName.setText(getParams().getChapterName());

            // The update time is formatted as year-month-day and inserted into the localized
            // update label.
            final String dateText = DateFormat.format("yyyy-MM-dd", getParams().getUpdateTime()).toString();
            textViewChapterDate.setText(getContext().getString(R.string.work_manager_chapter_update_time, dateText));

            // Drag mode hides edit and delete and shows the sort icon; INVISIBLE keeps their
            // space, so the row layout does not shift between modes.
            if (dragMode == true) {
                imageViewEdit.setVisibility(View.INVISIBLE);
                imageViewDelete.setVisibility(View.INVISIBLE);
                imageViewSort.setVisibility(View.VISIBLE);
            } else {
                imageViewEdit.setVisibility(View.VISIBLE);
                imageViewDelete.setVisibility(View.VISIBLE);
                imageViewSort.setVisibility(View.INVISIBLE);
            }

            // The badge is shown by default and hidden only when the display status matches none
            // of the four listed values; Closed and Private share one icon.
            imageViewNewest.setVisibility(View.VISIBLE);
            if (getParams().getDisplayStatus() == EnumChapterDisplayStatus.Reservation.value()) {
                imageViewNewest.setBackgroundResource(R.drawable.case_icon_timing_normal);
            } else if (getParams().getDisplayStatus() == EnumChapterDisplayStatus.New.value()) {
                imageViewNewest.setBackgroundResource(R.drawable.home_button_work_details_directory_newest);
            } else if (getParams().getDisplayStatus() == EnumChapterDisplayStatus.Closed.value()) {
                imageViewNewest.setBackgroundResource(R.drawable.case_icon_check_normal);
            } else if (getParams().getDisplayStatus() == EnumChapterDisplayStatus.Private.value()) {
                imageViewNewest.setBackgroundResource(R.drawable.case_icon_check_normal);
            } else {
                imageViewNewest.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void setDragStateFlags(int flags) {
            // Stores the flags the drag library sets for this holder; in this class only
            // getDragStateFlags reads them.
            dragStateFlags = flags;
        }

        @Override
        public int getDragStateFlags() {
            return dragStateFlags;
        }
    }
}
