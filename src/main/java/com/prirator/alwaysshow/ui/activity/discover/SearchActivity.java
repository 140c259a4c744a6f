/*
 * Lets the user search by swapping a history fragment and a result fragment inside one container.
 * Each fragment is created and added once, then only shown or hidden. The initial key from the
 * intent picks which one appears first. After the result fragment exists, a new query is sent as a
 * Name event on the EventBus instead of new fragment arguments. A non-empty search string is saved
 * to LocalDataManager both when the soft keyboard closes and when the activity stops.
 */
package com.prirator.alwaysshow.ui.activity.discover;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.event.Name;
import com.prirator.alwaysshow.localdb.LocalDataManager;
import com.prirator.alwaysshow.server.type.EnumSearchWorksType;
import com.prirator.alwaysshow.server.type.SearchWorksType;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.alwaysshow.ui.fragment.SearchRecordFragment;
import com.prirator.alwaysshow.ui.fragment.SearchResultFragment;
import com.prirator.alwaysshow.widget.SearchView;
import com.prirator.base.util.EventBus;

public class SearchActivity extends BaseActivity implements SearchView.SearchViewListener {

    @BindView(R.id.search_view)
    SearchView mSearchView;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.view_status_bar)
    View mStatusBar;

    private SearchRecordFragment recordFragment;
    private SearchResultFragment resultFragment;
    /**
     * getStringExtra can replace this with null; TextUtils.isEmpty treats null as empty, so the
     * history fragment is shown then.
     */
    private String searchKey = "";
    private int enumSearchType;
    private int worksType;
    LocalDataManager localDataManager = new LocalDataManager();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreateToolBar() {
    }

    @Override
    protected void onFirstRefreshInit() {
        super.onFirstRefreshInit();
        mSearchView.setSearchViewListener(this);
        mSearchView.setDefaultSearchWord(searchKey);
        if (TextUtils.isEmpty(searchKey)) {
            showRecordFragment();
        } else {
            showResultFragment(searchKey);
        }
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    public void onSoftKeyboardClosed() {
        super.onSoftKeyboardClosed();
        String key = mSearchView.getSearchString();
        if (!TextUtils.isEmpty(key)) {
            localDataManager.saveKeyWord(key);
        }
    }

    @Override
    protected void initViews() {
        // Set before super.initViews() so the gradient color is already in place when the base
        // setup runs.
        mStatusBarColor = StatusBarColor.GRADIENT_BLUE;
        super.initViews();
    }

    @Override
    protected void loadBundle() {
        searchKey = getIntent().getStringExtra("SearchKey");
        enumSearchType = getIntent().getIntExtra("EnumSearchWorksType", EnumSearchWorksType.All.value());
        worksType = getIntent().getIntExtra("SearchWorksType", SearchWorksType.OriginalNovel.value());
    }

    private void showRecordFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Created and added only once; later calls just reuse it.
        if (recordFragment == null) {
            recordFragment = new SearchRecordFragment();
            transaction.add(R.id.fl_container, recordFragment);
        }
        // Hides both fragments and then shows the chosen one in the same transaction, so exactly
        // one stays visible.
        hideFragments(transaction);
        transaction.show(recordFragment);
        transaction.commit();
    }

    private void showResultFragment(String key) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (resultFragment == null) {
            resultFragment = new SearchResultFragment();
            // These arguments are read only on creation; later keywords reach the fragment through
            // the Name event.
            Bundle data = new Bundle();
            data.putString("SearchKey", key);
            data.putInt("EnumSearchWorksType", enumSearchType);
            data.putInt("SearchWorksType", worksType);
            resultFragment.setArguments(data);
            transaction.add(R.id.fl_container, resultFragment);
        }
        hideFragments(transaction);
        transaction.show(resultFragment);
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (recordFragment != null) transaction.hide(recordFragment);
        if (resultFragment != null) transaction.hide(resultFragment);
    }

    @Override
    public void onSearchTextChanged(String text) {
    }

    @Override
    public void onSearchSubmit(String text) {
        // A non-empty query with an existing result fragment shows that fragment if hidden and
        // posts the untrimmed text, for example " cat ".
        if (!TextUtils.isEmpty(text.trim()) && resultFragment != null) {
            if (resultFragment.isHidden()) {
                showResultFragment(text.trim());
            }
            EventBus.getDefault().post(new Name(text));
        } else if (TextUtils.isEmpty(text.trim())) {
            // An empty query posts an empty Name, then brings the history fragment back.
            EventBus.getDefault().post(new Name(""));
            showRecordFragment();
        } else {
            // A first non-empty query creates the result fragment with the trimmed key as its
            // argument, and no event is posted.
            showResultFragment(text.trim());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves the current search string on stop as well, so a keyword typed but never followed
        // by a keyboard close is still recorded.
        String key = mSearchView.getSearchString();
        if (!TextUtils.isEmpty(key)) {
            localDataManager.saveKeyWord(key);
        }
    }
}
