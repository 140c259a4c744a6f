/*
 * Builds a drawer row for one chapter. withIndex and withData fill the item fluently, then
 * bindView writes the chapter name, tints the text and shows the current-chapter icon when the
 * item is selected, and shows the newest icon when the chapter's display status equals the New
 * value. withData must be called before the row is bound, because bindView reads the model without
 * a null check.
 */
package com.prirator.alwaysshow.reader.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.materialdrawer.model.AbstractDrawerItem;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.model.WorksChapterViewModel;
import com.prirator.alwaysshow.server.type.EnumChapterDisplayStatus;

import java.util.List;

public class ChapterItem extends AbstractDrawerItem<ChapterItem, ChapterItem.ViewHolder> {
    private WorksChapterViewModel mChapterModel;
    private int mIndex;

    public ChapterItem withIndex(int index){
        mIndex = index;
        return this;
    }

    public ChapterItem withData(WorksChapterViewModel data){
        mChapterModel = data;
        return this;
    }

    public WorksChapterViewModel getData(){
        return mChapterModel;
    }

    @Override
    public void bindView(ViewHolder viewHolder, List<Object> payloads) {
        //CALL THIS AS FIRST LINE
        super.bindView(viewHolder, payloads);

        //SET THE ITEM UNIQUE IDENTIFIER
        viewHolder.itemView.setTag(this);

        //SET THE ITEM NAME FROM THE MODEL
        viewHolder.mChapterTextView.setText(mChapterModel.getChapterName());


        // A selected row uses reader_text_color and any other row uses reader_text_color_normal;
        // this is a color resource id, which the next line resolves through the row's Resources.
        int mItemTextColor = isSelected() ? R.color.reader_text_color : R.color.reader_text_color_normal;
        viewHolder.mChapterTextView.setTextColor(viewHolder.itemView.getContext().getResources().getColor(mItemTextColor));

        // INVISIBLE rather than GONE keeps the icon's space, so the text does not shift between
        // selected and unselected rows.
        viewHolder.mCurrentImageView.setVisibility(isSelected() ? View.VISIBLE : View.INVISIBLE);

        // The status is compared as a raw number against the enum's value(), so a model holding
        // any other status hides the newest icon.
        viewHolder.mNewestImageView.setVisibility(mChapterModel.getDisplayStatus() == EnumChapterDisplayStatus.New.value() ? View.VISIBLE : View.INVISIBLE);

        //CALL THIS LAST LINE
        onPostBindView(this, viewHolder.itemView);
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.item_reader_chapter;
    }

    @Override
    public int getType() {
        // The drawer tells row kinds apart by this id, so chapter rows and work rows must return
        // different ids.
        return R.id.material_drawer_reader_chapter_divider;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mChapterTextView;
        ImageView mCurrentImageView;
        ImageView mNewestImageView;

        /**
         * Only getViewHolder creates holders; the three views are looked up once here and reused
         * on every bind.
         */
        private ViewHolder(View view) {
            super(view);
            mChapterTextView = (TextView) view.findViewById(R.id.textView_chapterName);
            mCurrentImageView = (ImageView) view.findViewById(R.id.imageView_readicon);
            mNewestImageView = (ImageView) view.findViewById(R.id.imageView_newest);
        }
    }
}
