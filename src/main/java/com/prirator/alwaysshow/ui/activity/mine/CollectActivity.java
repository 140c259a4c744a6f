/*
 * Shows the user's collections as three fixed pages (novels, comics and illustrations) in a pager
 * that cannot be swiped and is switched only by tapping the three tab labels. initViews builds one
 * WorkCollectFragment per type, tells each one which type to show through serialized arguments,
 * and then opens the first page. selectTab keeps the highlighted label and the visible page in
 * step.
 */
package com.prirator.alwaysshow.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.type.EnumWorksType;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.alwaysshow.ui.activity.base.BaseFragment;
import com.prirator.alwaysshow.ui.adapter.TabPagerAdapter;
import com.prirator.alwaysshow.ui.fragment.WorkCollectFragment;
import com.prirator.base.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */

public class CollectActivity extends BaseActivity {
    @BindView(R.id.tv_novel)
    TextView mTvNovel;
    @BindView(R.id.tv_comic)
    TextView mTvComic;
    @BindView(R.id.tv_gallery)
    TextView mTvGallery;
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;

    private TabPagerAdapter pagerAdapter;
    /**
     * Page order in this list matches the tab indexes 0 to 2 used by selectTab.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreateToolBar() {
        setToolbar(getResources().getString(R.string.mine_collect), true);
    }

    @Override
    protected void loadBundle() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        // Index i picks the work type: 0 is novel, 1 is comic, 2 is illustration, and the value
        // goes into CollectArgs.collectId.
        for (int i = 0; i < 3; i++) {
            WorkCollectFragment.CollectArgs args = new WorkCollectFragment.CollectArgs();
            switch (i) {
                case 0:
                    args.collectId = EnumWorksType.Novel.value();
                    break;
                case 1:
                    args.collectId = EnumWorksType.Comic.value();
                    break;
                case 2:
                    args.collectId = EnumWorksType.Illustration.value();
                    break;
            }
            Bundle bundle = new Bundle();
            WorkCollectFragment workCollectFragment = new WorkCollectFragment();
            // CollectArgs is stored as a Serializable under "bundleKey", so the reading side has
            // to use the same key.
            bundle.putSerializable("bundleKey", args);
            workCollectFragment.setArguments(bundle);
            fragments.add(workCollectFragment);
        }

        // With the limit equal to the page count of 3, every page stays alive once created, so
        // switching tabs does not rebuild a page.
        mViewPager.setOffscreenPageLimit(fragments.size());
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, null);
        // Swiping is turned off, so page changes come only from selectTab.
        mViewPager.setNoScroll(true);
        mViewPager.setAdapter(pagerAdapter);
        selectTab(0);
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @OnClick({R.id.tv_novel, R.id.tv_comic, R.id.tv_gallery})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_novel:
                selectTab(0);
                break;
            case R.id.tv_comic:
                selectTab(1);
                break;
            case R.id.tv_gallery:
                selectTab(2);
                break;
        }
    }

    /**
     * Sets exactly one label as selected and jumps to the matching page without a scroll
     * animation; an index outside 0 to 2 changes nothing.
     */
    private void selectTab(int index) {
        switch (index) {
            case 0:
                mTvNovel.setSelected(true);
                mTvComic.setSelected(false);
                mTvGallery.setSelected(false);
                mViewPager.setCurrentItem(0, false);
                break;
            case 1:
                mTvNovel.setSelected(false);
                mTvComic.setSelected(true);
                mTvGallery.setSelected(false);
                mViewPager.setCurrentItem(1, false);
                break;
            case 2:
                mTvNovel.setSelected(false);
                mTvComic.setSelected(false);
                mTvGallery.setSelected(true);
                mViewPager.setCurrentItem(2, false);
                break;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_collect;
    }
}
