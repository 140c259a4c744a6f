/*
 * Lists a work's chapters passed in through the intent and opens the reader at a tapped chapter,
 * with the adapter given the last-read chapter id. The order button toggles between descending and
 * ascending chapter order. It does this by sorting the same list that the adapter shows and the
 * click handler indexes, so tap positions keep matching the displayed chapters.
 */
package com.prirator.alwaysshow.ui.activity.works;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.model.GetWorksCoverPageViewModel;
import com.prirator.alwaysshow.server.model.WorksChapterViewModel;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.alwaysshow.ui.adapter.DirectoryAdapter;
import com.prirator.base.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class DirectoryActivity extends BaseActivity {

    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;

    @BindView(R.id.tv_directory_total)
    TextView mTvDirectoryTotal;

    @BindView(R.id.ib_directory_order)
    ImageButton mIbDirectoryOrder;
    private DirectoryAdapter adapter;
    /**
     * Starts as false while the list keeps the order it arrived in, so the first tap sorts
     * descending.
     */
    private boolean descending = false;
    private GetWorksCoverPageViewModel coverPage;
    private ArrayList<WorksChapterViewModel> chapters = new ArrayList<>();

    @Override
    protected void onCreateToolBar() {
        setToolbar(getResources().getString(R.string.works_directory), true);
    }

    @Override
    protected void onFirstRefreshInit() {
        super.onFirstRefreshInit();
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // coverPage and chapters must already have been read from the intent by loadBundle.
        adapter = new DirectoryAdapter(this, coverPage.getLastReadChapterId());
        mRecycleView.setAdapter(adapter);
        adapter.addAll(chapters);
        mTvDirectoryTotal.setText(getResources().getString(R.string.total_chapter_count, chapters.size()));
        // The position is looked up in this activity's own chapters list, which is kept in the
        // same order as the adapter.
        adapter.setOnItemClickListener((adapter, position) ->
                ASApplication.openWorksReader(this, this.coverPage, chapters.get(position).getChapterId(), false));
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    protected void loadBundle() {
        chapters = getIntent().getParcelableArrayListExtra("WorksChapterList");
        coverPage = getIntent().getParcelableExtra("GetWorksCoverPageViewModel");
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_directory;
    }

    /**
     * 章节比较器
     */
    class ChapterOrderComparator implements Comparator {
        private int sortSign;

        public ChapterOrderComparator(boolean descending) {
            this.sortSign = descending ? 1 : -1;
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareChapters((WorksChapterViewModel)o1, (WorksChapterViewModel) o2);
        }

        public int compareChapters(WorksChapterViewModel o1, WorksChapterViewModel o2) {
            if (o1.getOrder() < o2.getOrder()) return sortSign;
            if (o1.getOrder() > o2.getOrder()) return -1 * sortSign;
            else return 0;
        }
    }

    @OnClick(R.id.ib_directory_order)
    public void onClick() {
        // Sorts in place, so chapters.get(position) in the click listener follows the new order
        // once the adapter is reset.
        descending = !descending;
        mIbDirectoryOrder.setSelected(descending);
        Collections.sort(chapters, new ChapterOrderComparator(descending));
        Logger.log(chapters.toString());
        adapter.setAll(chapters);
    }
}
