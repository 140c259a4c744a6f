/*
 * Hosts the search results for one keyword as tabbed pages. initComponents reads the keyword,
 * search category and works type from the arguments. onFirstShow then builds one
 * BaseSearchResultFragment per tab title. Each page gets a SearchArgs with the keyword, category,
 * creation-time sort and its own works type. The pages go to a TabPagerAdapter, and the page
 * matching the requested works type is opened.
 */
package com.prirator.alwaysshow.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.type.EnumSearchWorksType;
import com.prirator.alwaysshow.server.type.EnumWorksSortType;
import com.prirator.alwaysshow.server.type.SearchWorksType;
import com.prirator.alwaysshow.ui.activity.base.BaseFragment;
import com.prirator.alwaysshow.ui.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseFragment {


    private String keyword;
    private int worksType;
    private int searchType;

    @Override
    protected void initComponents() {
        // Arguments must be set before this runs. Missing ints fall back to searching by works
        // name and to original novels; a missing keyword stays null.
        keyword = getArguments().getString("SearchKey");
        searchType = getArguments().getInt("EnumSearchWorksType", EnumSearchWorksType.WorksName.value());
        worksType = getArguments().getInt("SearchWorksType", SearchWorksType.OriginalNovel.value());
    }

    @Override
    protected void initListeners(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void onViewReady() {

    }

    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public void onFirstShow() {
        String[] tabs = getResources().getStringArray(R.array.search_result_tab_layout_title);
        for (int i = 0; i < tabs.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tabs[i]));

            BaseSearchResultFragment newFragment = new BaseSearchResultFragment();

            BaseSearchResultFragment.SearchArgs searchArgs = new BaseSearchResultFragment.SearchArgs();
            searchArgs.keyword = keyword;
            searchArgs.categoryId = searchType;
            searchArgs.sortType = EnumWorksSortType.CreateTime.value();

            // The tab index fixes the works type: 0 novels, 1 comics, 2 illustrations, 3 users.
            // Any further tabs get no searchType set here.
            switch (i) {
                case 0:
                    searchArgs.searchType = SearchWorksType.OriginalNovel.value();
                    break;
                case 1:
                    searchArgs.searchType = SearchWorksType.Comic.value();
                    break;
                case 2:
                    searchArgs.searchType = SearchWorksType.Illustration.value();
                    break;
                case 3:
                    searchArgs.searchType = SearchWorksType.User.value();
                    break;
            }

            Bundle bundle = new Bundle();
            bundle.putSerializable("bundleKey", searchArgs);
            newFragment.setArguments(bundle);


            fragments.add(newFragment);
        }
        // Keeps every page alive off screen, so the pager does not tear down child pages as the
        // user switches tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, tabs);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // Tab order differs from the SearchWorksType values
        switch (worksType) {
            // Example: worksType 2 selects page 0, the tab built above with OriginalNovel. A value
            // outside 0 to 3 leaves the pager on its first page.
            case 0:
                mViewPager.setCurrentItem(1, true);
                break;
            case 1:
                mViewPager.setCurrentItem(2, true);
                break;
            case 2:
                mViewPager.setCurrentItem(0, true);
                break;
            case 3:
                mViewPager.setCurrentItem(3, true);
                break;
        }
    }

    @Override
    public void onReShow() {

    }


    @BindView(R.id.tab_layout)
    XTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
}
