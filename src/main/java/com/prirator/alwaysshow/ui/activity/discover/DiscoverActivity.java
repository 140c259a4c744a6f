/*
 * Builds a tabbed search screen with one tab and one result fragment for each string in the work
 * types array. All fragments share an empty keyword, the works-name category and the sort type
 * taken from the intent arguments. They differ only in the search type picked by tab index.
 * onCreateToolBar and initViews both read args, so they rely on loadBundle having run first.
 */
package com.prirator.alwaysshow.ui.activity.discover;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.type.EnumSearchWorksType;
import com.prirator.alwaysshow.server.type.SearchWorksType;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.alwaysshow.ui.activity.base.BaseFragment;
import com.prirator.alwaysshow.ui.adapter.TabPagerAdapter;
import com.prirator.alwaysshow.ui.fragment.BaseSearchResultFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DiscoverActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    XTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private List<BaseFragment> fragments = new ArrayList<>();
    private DiscoverArgs args;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_discover;
    }

    @Override
    protected void onCreateToolBar() {
        setToolbar(args.title, true);
    }

    @Override
    protected void initViews() {
        super.initViews();
        String[] titles = getResources().getStringArray(R.array.work_types_text);
        for (int i = 0; i < titles.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles[i]));
            BaseSearchResultFragment fragment = new BaseSearchResultFragment();
            BaseSearchResultFragment.SearchArgs bundle = new BaseSearchResultFragment.SearchArgs();
            bundle.keyword = "";
            bundle.categoryId = EnumSearchWorksType.WorksName.value();
            bundle.sortType = args.type;
            // Tabs 0 to 2 each map to one works type; any further tab leaves searchType as
            // SearchArgs sets it by default.
            switch (i) {
                case 0:
                    bundle.searchType = SearchWorksType.OriginalNovel.value();
                    break;
                case 1:
                    bundle.searchType = SearchWorksType.Comic.value();
                    break;
                case 2:
                    bundle.searchType = SearchWorksType.Illustration.value();
                    break;
            }
            Bundle data = new Bundle();
            // Uses the same "bundleKey" key under which this activity receives its own arguments.
            data.putSerializable("bundleKey", bundle);
            fragment.setArguments(data);
            fragments.add(fragment);
        }
        // Keeps every tab's fragment alive, so switching tabs never recreates a page or repeats
        // its search.
        mViewPager.setOffscreenPageLimit(fragments.size());
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void loadBundle() {
        args = (DiscoverArgs) getIntent().getSerializableExtra("bundleKey");
    }

    /**
     * Serializable arguments passed in the intent: type becomes every tab's sort type and title
     * becomes the toolbar title.
     */
    public static class DiscoverArgs implements Serializable {
        public int type;
        public String title;
    }
}
