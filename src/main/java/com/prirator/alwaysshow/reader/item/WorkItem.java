/*
 * Builds the drawer header row for a work. withName, withIsReverse and withClickListener set the
 * item fluently, bindView shows the name and picks the sort icon from the reverse flag, and the
 * holder forwards taps on that icon to the listener. The holder is an inner class, so a tap reads
 * the listener of the WorkItem whose getViewHolder created it.
 */
package com.prirator.alwaysshow.reader.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.materialdrawer.model.AbstractDrawerItem;
import com.prirator.alwaysshow.R;

import java.util.List;

public class WorkItem extends AbstractDrawerItem<WorkItem, WorkItem.ViewHolder> {
    private String mWorkName;
    private boolean mIsReverse;

    public WorkItem withClickListener(OnClickActionListener clickListener){
        mActionListener = clickListener;

        return this;
    }

    public WorkItem withName(String name){
        mWorkName = name;
        return this;
    }

    public WorkItem withIsReverse(boolean isReverse){
        mIsReverse = isReverse;
        return this;
    }

    @Override
    public void bindView(ViewHolder viewHolder, List<Object> payloads) {
        //CALL THIS AS FIRST LINE
        super.bindView(viewHolder, payloads);

        //SET THE ITEM UNIQUE IDENTIFIER
        viewHolder.itemView.setTag(this);

        //SET THE ITEM NAME
        viewHolder.mWorkNameTextView.setText(mWorkName);

        // When mIsReverse is true the icon is found_button_read_spinner; when it is false the icon
        // is the inverted_order drawable.
        viewHolder.mSortImageView.setImageResource(mIsReverse ? R.drawable.found_button_read_spinner : R.drawable.found_button_read_spinner_inverted_order);

        //CALL THIS LAST LINE
        onPostBindView(this, viewHolder.itemView);
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_reader_chapter_work;
    }

    @Override
    public int getType() {
        // This id differs from the chapter row's id, so the drawer keeps work rows and chapter
        // rows apart.
        return R.id.material_drawer_reader_work_divider;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mWorkNameTextView;
        ImageView mSortImageView;

        public ViewHolder(View view) {
            super(view);
            mWorkNameTextView = (TextView) view.findViewById(R.id.textView_workName);
            mSortImageView = (ImageView) view.findViewById(R.id.imageView_sort);

            // The listener is attached once per holder. mActionListener is read when the tap
            // happens, so a listener set after binding still receives taps, and a tap does nothing
            // while it is null.
            mSortImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionListener != null){
                        mActionListener.onSortClick();
                    }
                }
            });
        }
    }

    OnClickActionListener mActionListener;

    public interface OnClickActionListener{
        void onSortClick();
    }
}
