/*
 * Builds a tabbed screen of novel-works lists. loadBundle reads a WorksBundle from the launching
 * intent, onCreateToolBar uses its title, and initViews creates one BaseAllNovelWorksFragment for
 * each entry of the all_work_form string array. Each fragment gets the same topWorksForm and
 * worksList values plus a sort category for its tab, and a TabPagerAdapter links the fragments to
 * the ViewPager and the tab strip. bundleParams must be loaded before the toolbar and views are
 * built, because both read it without a null check.
 */
package com.prirator.alwaysshow.ui.activity.works;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.type.EnumWorksSortType;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.alwaysshow.ui.activity.base.BaseFragment;
import com.prirator.alwaysshow.ui.activity.discover.SearchActivity;
import com.prirator.alwaysshow.ui.adapter.TabPagerAdapter;
import com.prirator.alwaysshow.ui.fragment.BaseAllNovelWorksFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllNovelWorksActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    XTabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Fragments in tab order; index i matches titles[i], which is passed to the adapter.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private WorksBundle bundleParams;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_discover;
    }

    @Override
    protected void onCreateToolBar() {
        // The title comes from the intent's WorksBundle. The search menu item opens
        // SearchActivity, and any other item returns false so it is not consumed.
        setToolbar(bundleParams.title, true);
        mToolbar.inflateMenu(R.menu.menu_search);
        mToolbar.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();

            if (id == R.id.action_search) {
                //启动搜索
                Intent intent = new Intent(AllNovelWorksActivity.this, SearchActivity.class);
                startActivity(intent);
                return true;
            }
            return false;
        });
    }

    @Override
    protected void initViews() {
        super.initViews();

        String[] titles = getResources().getStringArray(R.array.all_work_form);

        for (int i = 0; i < titles.length; ++i) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles[i]));

            BaseAllNovelWorksFragment fragment = new BaseAllNovelWorksFragment();
            BaseAllNovelWorksFragment.AllNovelArgs allNovelArgs = new BaseAllNovelWorksFragment.AllNovelArgs();
            allNovelArgs.topWorksForm = bundleParams.topWorksForm;
            allNovelArgs.worksList = bundleParams.worksList;
            // Tab 0 sorts by update time and tab 1 by popularity. Tab 2, and any later tab, leaves
            // categoryId at whatever AllNovelArgs starts with.
            switch (i) {
                case 0:
                    allNovelArgs.categoryId = EnumWorksSortType.UpdateTime.value();
                    break;
                case 1:
                    allNovelArgs.categoryId = EnumWorksSortType.Popular.value();
                    break;
                case 2:
                    break;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundleKey", allNovelArgs);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // A limit equal to the page count keeps every tab's fragment alive while paging, so with
        // three titles none of the three lists is torn down and reloaded.
        mViewPager.setOffscreenPageLimit(fragments.size());
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void loadBundle() {
        // This is the same "bundleKey" key the fragments use for their own arguments; the cast
        // fails if the extra is of another type.
        bundleParams = (WorksBundle) getIntent().getSerializableExtra("bundleKey");
    }

    public static class WorksBundle implements Serializable {
        public String title;
        public int topWorksForm;
        public int worksList;
    }
}
