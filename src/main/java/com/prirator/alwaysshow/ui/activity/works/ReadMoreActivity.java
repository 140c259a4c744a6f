/*
 * Shows a list of area works passed in by the caller and makes no network load of its own.
 * loadBundle reads the list, a search type and a title from the intent, and the toolbar uses that
 * title. On the first refresh, a linear RecyclerView gets a ReadMoreAdapter built with the search
 * type and filled with the list. The search icon opens SearchActivity.
 */
package com.prirator.alwaysshow.ui.activity.works;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.model.AreaWorksViewModel;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.alwaysshow.ui.activity.discover.SearchActivity;
import com.prirator.alwaysshow.ui.adapter.ReadMoreAdapter;

import java.util.ArrayList;

/**
 * 查看更多界面
 */
public class ReadMoreActivity extends BaseActivity {

    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;

    /**
     * Replaced in loadBundle by the intent's list, which is null when the "DataArray" extra is
     * absent.
     */
    private ArrayList<AreaWorksViewModel> dataArray = new ArrayList<>();
    private int searchType;
    private String title;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_read_more;
    }

    @Override
    protected void onCreateToolBar() {
        setToolbar(title, true);
    }

    @Override
    protected void loadBundle() {
        dataArray = getIntent().getParcelableArrayListExtra("DataArray");
        // Defaults to 0 when the caller supplies no search type; the adapter receives the value
        // unchanged.
        searchType = getIntent().getIntExtra("SearchType", 0);
        title = getIntent().getStringExtra("Title");
    }

    @Override
    protected void onFirstRefreshInit() {
        super.onFirstRefreshInit();
        ReadMoreAdapter adapter = new ReadMoreAdapter(this, searchType);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(adapter);
        // The adapter is filled once, here, from the intent data; refresh below only defers to the
        // base class and reloads nothing.
        adapter.addAll(dataArray);
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @OnClick(R.id.iv_search)
    public void onClick(View view) {
        // Only the search view is bound to this handler, so the check always passes when the
        // handler is called through the binding.
        if (view.getId() == R.id.iv_search) {
            startActivity(new Intent(this, SearchActivity.class));
        }
    }
}
