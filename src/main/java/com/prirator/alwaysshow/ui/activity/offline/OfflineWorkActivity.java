/*
 * Shows offline downloads as two pages, already downloaded and still downloading, in a pager that
 * is switched by a radio group. loadBundle reads the starting tab from the "bundleKey" int extra,
 * and initViews then uses it. initViews attaches the adapter and registers this activity as the
 * group's listener. When the starting tab is the downloading one, it checks that radio button,
 * which reaches onCheckedChanged and moves the pager.
 */
package com.prirator.alwaysshow.ui.activity.offline;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.alwaysshow.ui.activity.base.BaseFragment;
import com.prirator.alwaysshow.ui.fragment.OfflineWorkDownloadingFragment;
import com.prirator.alwaysshow.ui.fragment.OfflineWorkHasDownloadFragment;
import com.prirator.base.widget.NoScrollViewPager;

import java.util.LinkedHashMap;

public class OfflineWorkActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
	/**
	 * Tab constants double as pager positions and as the values accepted in the "bundleKey" extra.
	 */
	public static final int TAB_HAS_DOWNLOAD = 0;
	public static final int TAB_DOWNLOADING = 1;

	@BindView(R.id.radioGroup)
	RadioGroup mDownloadRadioGroup;
	@BindView(R.id.view_pager)
	NoScrollViewPager viewPager;
	private OfflineWorkPagerAdapter pagerAdapter;
	private int bundleTab = TAB_HAS_DOWNLOAD;

	@Override
	protected void onCreateToolBar() {
		setToolbar(getString(R.string.offline_download), true);
	}

	@Override
	protected void loadBundle() {
		// A missing extra falls back to TAB_HAS_DOWNLOAD, and any value other than TAB_DOWNLOADING
		// also leaves the first page showing.
		bundleTab = getIntent().getIntExtra("bundleKey", TAB_HAS_DOWNLOAD);
	}

	@Override
	public void initViews() {
		super.initViews();

		pagerAdapter = new OfflineWorkPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);

		// The listener must be registered before the check below, or checking the button would not
		// move the pager.
		mDownloadRadioGroup.setOnCheckedChangeListener(this);

		viewPager.setNoScroll(true);

		// Page 0 is the pager's starting item, so only the downloading tab needs an explicit
		// check; for example, an extra of 1 checks radioButton_downloading and the pager moves to
		// position 1.
		if (bundleTab == TAB_DOWNLOADING) {
			mDownloadRadioGroup.check(R.id.radioButton_downloading);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
		// Other groups are ignored, and so is any id other than the two buttons, such as -1 when
		// the selection is cleared.
		if (radioGroup == mDownloadRadioGroup) {

			if (i == R.id.radioButton_has_download) {
				viewPager.setCurrentItem(TAB_HAS_DOWNLOAD);
			} else if (i == R.id.radioButton_downloading) {
				viewPager.setCurrentItem(TAB_DOWNLOADING);
			}
		}
	}

	@Override
	protected int getContentLayout() {
		return R.layout.activity_offline_work;
	}

	/**
	 * FragmentPagerAdapter asks getItem for a fragment only when the fragment manager has none
	 * stored for that position, so each page is normally built once.
	 */
	class OfflineWorkPagerAdapter extends FragmentPagerAdapter {
		LinkedHashMap<Integer, Fragment> fragmentCache = new LinkedHashMap<>();


		@Override
		public CharSequence getPageTitle(int position) {
			return pageTitleOf(position);
		}

		public OfflineWorkPagerAdapter(FragmentManager fm) {
			super(fm);

		}

		@Override
		public Fragment getItem(int position) {
			// Any position other than 0 gets the downloading fragment; getCount limits positions
			// to 0 and 1.
			if (position == TAB_HAS_DOWNLOAD)
			{
				return BaseFragment.newInstance(OfflineWorkActivity.this,
						OfflineWorkHasDownloadFragment.class, position);
			}
			else{
				return BaseFragment.newInstance(OfflineWorkActivity.this,
						OfflineWorkDownloadingFragment.class, position);
			}
		}

		/**
		 * Every page title is an empty string, because the radio group serves as the tab strip.
		 */
		public String pageTitleOf(int position) {

			return "";
		}

		@Override
		public int getCount() {
			return 2;
		}
	}

}
