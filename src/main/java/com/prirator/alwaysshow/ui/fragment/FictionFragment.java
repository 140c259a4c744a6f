/*
 * Hosts one BaseFictionFragment per title in a string array inside a ViewPager with matching tabs,
 * each child given its index as its Position argument. A floating button opens the contribute
 * screen for logged-in users. While its view exists it is subscribed to the app EventBus for
 * LayoutScrollState events on the main thread. An event whose getOffset equals the current page
 * index records that page's vertical offset and the shared scroll range, then passes the live
 * values to onOffsetChanged. Selecting page 0, 1 or 2 passes that page's stored offset again.
 */
package com.prirator.alwaysshow.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.melnykov.fab.FloatingActionButton;
import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.event.LayoutScrollState;
import com.prirator.alwaysshow.ui.activity.base.BaseFragment;
import com.prirator.alwaysshow.ui.adapter.TabPagerAdapter;
import com.prirator.base.util.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FictionFragment extends BaseFragment {
    @BindView(R.id.tab_layout)
    XTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.semi_transparent)
    FloatingActionButton semiTransparent;
    @BindView(R.id.view_status_bar)
    View mStatusBar;
    @BindView(R.id.view_tab_bg)
    View mViewTabBg;

    /**
     * One child per title, filled in onFirstShow in tab order.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected void initComponents() {

    }

    @Override
    protected void initListeners(View view) {
        EventBus.getInstance().register(this);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams mLp = (RelativeLayout.LayoutParams) mStatusBar.getLayoutParams();
            mLp.height = 0;
            mStatusBar.setLayoutParams(mLp);
        }
    }

    @Override
    public void onFirstShow() {
        String[] arrays = getResources().getStringArray(R.array.fiction_tab_layout_title);
        // Tabs and fragments are made in the same loop, so their counts always match. With three
        // titles, the children get Position 0, 1 and 2.
        for (int i = 0; i < arrays.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(arrays[i]));
            BaseFictionFragment fragment = new BaseFictionFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("Position", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // All pages stay alive, so each child keeps its scroll state across tab switches.
        mViewPager.setOffscreenPageLimit(fragments.size());
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), fragments, arrays);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only pages 0 to 2 have stored offsets; selecting any later page changes nothing.
                switch (position) {
                    case 0:
                        onOffsetChanged(offsetTab0, scrollRange);
                        break;
                    case 1:
                        onOffsetChanged(offsetTab1, scrollRange);
                        break;
                    case 2:
                        onOffsetChanged(offsetTab2, scrollRange);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fiction;
    }

    @Override
    protected void onViewReady() {

    }

    @Override
    public void onReShow() {

    }

    @Override
    public void onDestroyView() {
        EventBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    /**
     * Last offset per page, recorded only while that page is current; scrollRange is shared by all
     * pages.
     */
    private int offsetTab0;
    private int offsetTab1;
    private int offsetTab2;
    private int scrollRange;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LayoutScrollState state) {
        // getOffset is compared with the page index, so events from pages not on screen are
        // ignored.
        if (state.getOffset() != mViewPager.getCurrentItem())
            return;
        switch (state.getOffset()) {
            case 0:
                offsetTab0 = state.getLayoutInfo().getVerticaloffset();
                scrollRange = state.getLayoutInfo().getTotalScrollRange();
                break;

            case 1:
                offsetTab1 = state.getLayoutInfo().getVerticaloffset();
                scrollRange = state.getLayoutInfo().getTotalScrollRange();
                break;
            case 2:
                offsetTab2 = state.getLayoutInfo().getVerticaloffset();
                scrollRange = state.getLayoutInfo().getTotalScrollRange();
                break;
        }
        // The live values are passed on after any stored value has been updated.
        onOffsetChanged(state.getLayoutInfo().getVerticaloffset(), state.getLayoutInfo().getTotalScrollRange());
    }

    private void onOffsetChanged(int verticalOffset, int totalRange) {
    }

    @OnClick(R.id.semi_transparent)
    public void onViewClicked() {
        // The contribute screen opens only when checkLogin2(true) returns true.
        if(checkLogin2(true)) {
            ASApplication.openContribute(getContext());
        }
    }
}
