/*
 * Lists the chapters held as download tasks, each with its name and a delete button. A tap on a
 * row's delete button reports that row's current adapter position to a ChapterDeleteListener
 * supplied by the caller. findPositionById lets the caller map a chapter ID back to a row, for
 * example to update or remove it.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.offline.DownloadChapterTaskBean;
import com.prirator.base.widget.BaseRecyclerAdapter;
import com.prirator.base.widget.BaseViewHolder;

public class OfflineChapterAdapter extends BaseRecyclerAdapter<BaseViewHolder, DownloadChapterTaskBean> {
    /**
     * May be null, in which case delete taps do nothing.
     */
    private ChapterDeleteListener listener;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChapterViewHolder(parent, viewType);
    }

    public OfflineChapterAdapter(Context context, ChapterDeleteListener listener) {
        super(context);
        this.listener = listener;
    }

    public ChapterViewHolder createChapterViewHolder(ViewGroup parent, int viewType) {
        return new ChapterViewHolder(createView(R.layout.item_offline_detail_chapter, parent));
    }

    /**
     * Scans mObjects in order and returns the index of the first task with this chapter ID. It
     * returns -1 when no task matches; for tasks with IDs 7, 9, 12, asking for 9 gives 1.
     */
    public int findPositionById(int chapterId) {
        for (int i = 0; i < mObjects.size(); i++) {
            if (mObjects.get(i).getChapterId() == chapterId) {
                return i;
            }
        }
        return -1;
    }

    class ChapterViewHolder extends BaseViewHolder<DownloadChapterTaskBean> {
        ImageView deleteButton;
        TextView chapterName;

        public ChapterViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void init() {
            deleteButton = (ImageView) itemView.findViewById(R.id.imageView_delete);
            chapterName = (TextView) itemView.findViewById(R.id.textView_chapter_name);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Uses the position at click time rather than at bind time, so rows
                        // shifted by earlier removals still report their current index.
                        listener.onDelete(getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public void onDraw() {
            chapterName.setText(getParams().getChapterName());
        }
    }


    public interface ChapterDeleteListener {
        void onDelete(int position);

    }
}
