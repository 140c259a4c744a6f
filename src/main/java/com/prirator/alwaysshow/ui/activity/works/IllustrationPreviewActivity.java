/*
 * Shows a swipeable pager of the pictures passed in a serialized bundle, starting at the bundle's
 * position. It keeps currentPosition in step with the selected page and shows it as a
 * "current/total" label, and the back icon closes the screen.
 */
package com.prirator.alwaysshow.ui.activity.works;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.model.WorksContentViewModel;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.alwaysshow.ui.adapter.PreviewPagerAdapter;

import java.io.Serializable;
import java.util.List;

public class IllustrationPreviewActivity extends BaseActivity {

    private IllustrationPreviewBundle bundle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_page_index)
    TextView mTvPageIndex;
    private int currentPosition;
    private PreviewPagerAdapter pagerAdapter;

    @Override
    protected void loadBundle() {
        bundle = (IllustrationPreviewBundle) getIntent().getSerializableExtra("bundleKey");
        // The position is zero-based and is copied so the page listener can update it.
        currentPosition = bundle.position;
    }

    @Override
    protected void initViews() {
        super.initViews();

        pagerAdapter = new PreviewPagerAdapter(this, bundle.pictures);
        viewpager.setAdapter(pagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // On each selection the position is stored, the adapter refreshed and the label
                // rewritten.
                currentPosition = position;
                pagerAdapter.refresh();
                updatePageIndex();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The label is updated explicitly after setCurrentItem, because selecting the page already
        // shown, such as page 0, does not fire onPageSelected.
        viewpager.setCurrentItem(currentPosition);
        updatePageIndex();
    }

    private void updatePageIndex() {
        // For example, position 2 of five pictures shows "3/5".
        mTvPageIndex.setText((currentPosition + 1) + "/" + bundle.pictures.size());
    }

    @Override
    protected void onCreateToolBar() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_illustration_preview;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    public static class IllustrationPreviewBundle implements Serializable {
        public int position;
        public List<WorksContentViewModel> pictures;
    }
}
