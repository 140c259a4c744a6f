/*
 * Hosts two tabbed pages in a ViewPager: a BaseFictionFragment started with Position 3, and an
 * InsetFragment, with titles from a string array. While its view exists it is subscribed to the
 * app EventBus for ScrollInfoHolder events on the main thread. An event counts only when its
 * position matches the current page; it records that page's vertical offset and the shared scroll
 * range, then passes the live values to updateTabBackground. Selecting a page passes that page's
 * stored offset again, together with the last range.
 */
package com.prirator.alwaysshow.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.event.ScrollInfoHolder;
import com.prirator.alwaysshow.ui.activity.base.BaseFragment;
import com.prirator.alwaysshow.ui.adapter.TabPagerAdapter;
import com.prirator.base.util.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DrawingFragment extends BaseFragment {
    @BindView(R.id.tab_layout)
    XTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.rl_container)
    RelativeLayout mRlContainer;
    @BindView(R.id.view_status_bar)
    View mStatusBar;
    @BindView(R.id.view_tab_bg)
    View mViewTabBg;

    /**
     * Filled once in onFirstShow and handed to the pager adapter; page order here is tab order.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected void initComponents() {

    }

    @Override
    protected void initListeners(View view) {
        // Registration here is paired with the unregister in onDestroyView, so events stop once
        // the view is gone.
        EventBus.getInstance().register(this);
        // Same pre-KitKat collapse as elsewhere; this cast needs a RelativeLayout parent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams mLp = (RelativeLayout.LayoutParams) mStatusBar.getLayoutParams();
            mLp.height = 0;
            mStatusBar.setLayoutParams(mLp);
        }
    }

    @Override
    public void onFirstShow() {
        String[] arrays = getResources().getStringArray(R.array.painting_tab_layout_title);
        for (int i = 0; i < arrays.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(arrays[i]));
        }
        BaseFictionFragment fictionFragment = new BaseFictionFragment();
        Bundle bundle = new Bundle();
        // The child reads its setup from the Position argument, which is 3 here.
        bundle.putInt("Position", 3);
        fictionFragment.setArguments(bundle);
        fragments.add(fictionFragment);
        fragments.add(new InsetFragment());

        // The limit equals the page count (2), so neither page is destroyed when the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), fragments, arrays);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // This single listener slot is separate from the listeners added with
        // addOnPageChangeListener.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: if page 1 last reported an offset of -120, returning to it calls
                // updateTabBackground(-120, scrollRange). The range is whichever page reported
                // last.
                switch (position) {
                    case 0:
                        updateTabBackground(offsetTab0, scrollRange);
                        break;
                    case 1:
                        updateTabBackground(offsetTab1, scrollRange);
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
        return R.layout.fragment_drawing;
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
     * Last offset per page, updated only while that page is current; scrollRange is shared by both
     * pages.
     */
    private int offsetTab0;
    private int offsetTab1;
    private int scrollRange;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScrollInfoHolder holder) {
        // Events from a page that is not on screen are dropped, so a hidden page cannot change the
        // stored state.
        if (holder.getPosition() != mViewPager.getCurrentItem())
            return;
        switch (holder.getPosition()) {
            case 0:
                offsetTab0 = holder.getScrollInfo().getVerticaloffset();
                scrollRange = holder.getScrollInfo().getTotalScrollRange();
                break;

            case 1:
                offsetTab1 = holder.getScrollInfo().getVerticaloffset();
                scrollRange = holder.getScrollInfo().getTotalScrollRange();
                break;
        }
        // The live values are applied whether or not the position matched a case above.
        updateTabBackground(holder.getScrollInfo().getVerticaloffset(),
                holder.getScrollInfo().getTotalScrollRange());

    }

    // Measures the offset and header height; nothing is applied to the tab background.
    private void updateTabBackground(int verticalOffset, int totalRange) {
        float vo = Math.abs(verticalOffset);
        // Both heights are zero until layout has run.
        float h = mViewTabBg.getHeight() + mStatusBar.getHeight();

    }
}
