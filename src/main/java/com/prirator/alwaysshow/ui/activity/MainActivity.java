/*
 * Hosts the main screen: four fragments in a pager driven by a custom bottom tab bar, plus routing
 * of a launch payload and a press-back-twice exit. loadBundle stores either an advertisement or a
 * notification from the intent, and onFirstRefreshInit builds the tabs and then opens whichever
 * payload was stored. onBackRefreshInit, for a logged-in user only, requests user info and notice
 * counts. The counts response and incoming Flags events are linked through the shared EventBus,
 * and each tab change is broadcast as a Counter event carrying the tab position.
 */
package com.prirator.alwaysshow.ui.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.androidkun.xtablayout.XTabLayout;
import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.event.Counter;
import com.prirator.alwaysshow.event.Flags;
import com.prirator.alwaysshow.localdb.entity.UserInfoViewModel;
import com.prirator.alwaysshow.notification.NotificationData;
import com.prirator.alwaysshow.server.AccountModule;
import com.prirator.alwaysshow.server.NoticeModule;
import com.prirator.alwaysshow.server.model.AdvertisementListBean;
import com.prirator.alwaysshow.server.model.NoticeCountsViewModel;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.alwaysshow.ui.activity.base.BaseFragment;
import com.prirator.alwaysshow.ui.adapter.TabPagerAdapter;
import com.prirator.alwaysshow.ui.fragment.DiscoverFragment;
import com.prirator.alwaysshow.ui.fragment.DrawingFragment;
import com.prirator.alwaysshow.ui.fragment.FictionFragment;
import com.prirator.alwaysshow.ui.fragment.MineFragment;
import com.prirator.base.util.EventBus;
import com.prirator.base.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;

    @BindView(R.id.tab_layout)
    XTabLayout mTabLayout;
    /**
     * Order matters: index i here pairs with tabMain[i] and tabIcons[i] in onFirstRefreshInit, and
     * the position posted in Counter events refers to this same index.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Starting at zero means the first back press is always more than two seconds later, so it
     * only shows the exit prompt.
     */
    private long lastBackPressTime = 0; // 按返回键，最后一次按的时间
    /**
     * Set by loadBundle only when the intent is not an advertising launch; stays null if that
     * extra is absent.
     */
    private NotificationData notificationData;
    private AdvertisementListBean advertisement;

    @Override
    protected void initViews() {
        // 透明状态全图标，沉浸栏从状态栏开始显示
        mStatusBarColor = StatusBarColor.TRANSLUCENT_FOR_IMAGE_VIEW_IN_FRAGMENT;
        // The status bar mode is assigned before super.initViews() so the base setup runs with it
        // already in place.
        super.initViews();
    }

    @Override
    protected void onFirstRefreshInit() {
        super.onFirstRefreshInit();

        String[] tabMain = getResources().getStringArray(R.array.main_bottom_bar_title);
        // Four icons, one per fragment added below; the loop reads this array by tab position, so
        // a tab count above four would run past its end.
        int[] tabIcons = new int[]{R.drawable.home_button_select, R.drawable.painting_button_select,
                R.drawable.found_button_select, R.drawable.mine_button_select};

        fragments.add(new FictionFragment());
        fragments.add(new DrawingFragment());
        fragments.add(new DiscoverFragment());
        fragments.add(new MineFragment());

        TabPagerAdapter tabAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabMain);
        mViewPager.setAdapter(tabAdapter);
        // A limit equal to the page count (4) keeps every fragment alive rather than recreating
        // pages as tabs switch.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setNoScroll(true);
        mTabLayout.setupWithViewPager(mViewPager);

        //创建Tab
        for (int i = 0; i < tabAdapter.getCount(); i++) {
            XTabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_main_bottom_tab);
            // The selection listener is attached only after this loop, so the starting tab gets
            // its selected styling by hand here.
            if (i == 0) {
                tab.getCustomView().findViewById(R.id.iv_tab_icon).setSelected(true);
                tab.getCustomView().findViewById(R.id.iv_tab_title).setSelected(true);
            }

            TextView tabTitle = (TextView) tab.getCustomView().findViewById(R.id.iv_tab_title);
            ImageView tabIcon = (ImageView) tab.getCustomView().findViewById(R.id.iv_tab_icon);
            tabTitle.setText(tabMain[i]);
            tabIcon.setImageResource(tabIcons[i]);

        }

        mTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Marks icon and title selected so their state-dependent look changes;
                // onTabUnselected reverses this on the tab being left.
                tab.getCustomView().findViewById(R.id.iv_tab_icon).setSelected(true);
                tab.getCustomView().findViewById(R.id.iv_tab_title).setSelected(true);
                // Passing false switches pages without the slide animation.
                mViewPager.setCurrentItem(tab.getPosition(), false);
                // Broadcasts the new position, 0 to 3, to any Counter subscriber.
                EventBus.getInstance().post(new Counter(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.iv_tab_icon).setSelected(false);
                tab.getCustomView().findViewById(R.id.iv_tab_title).setSelected(false);
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });

        // At most one of notificationData and advertisement is set, because loadBundle fills one
        // or the other.
        if (notificationData != null) {
            handleNotification(notificationData);
        }

        if (advertisement != null) {
            ASApplication.openAdvertisement(this, advertisement);
        }
    }

    @Override
    protected void onCreateToolBar() {

    }

    @Override
    protected void loadBundle() {
        // Both payloads share the "bundleKey" extra, so this flag decides how it is read: a
        // Serializable advertisement when true, a Parcelable notification otherwise, including
        // when the flag is missing.
        if (getIntent().getBooleanExtra("isAdvertising", false)) {
            advertisement = (AdvertisementListBean) getIntent().getSerializableExtra("bundleKey");
        } else {
            notificationData = getIntent().getParcelableExtra("bundleKey");
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onBackRefreshInit() {
        super.onBackRefreshInit();

        // Both requests go through the logged-in server, so a signed-out user triggers neither.
        if (AppManager.isLoggedIn()) {

            AppManager.getLoggedInServer().getModule(AccountModule.class).UserInfo(new Response.Listener() {
                @Override
                public void onResponse(Object o) {
                    // The listener is untyped, so the response is cast to the expected model; any
                    // other type throws ClassCastException.
                    UserInfoViewModel viewModel = (UserInfoViewModel) o;
                    handleUserInfo(viewModel);
                }

                public void handleUserInfo(UserInfoViewModel viewModel) {
                }
            }, this);

            loadNoticeCounts();
        }
    }

    /**
     * Maps the notification's numeric type onto NotificationData.NotificationType by ordinal and
     * opens the matching screen; a null type returns without doing anything.
     */
    private void handleNotification(NotificationData notificationData) {
        if (notificationData.type == null) {
            return;
        }
        // type must be a decimal string: "3" selects the fourth declared constant, a non-numeric
        // value throws NumberFormatException, and a number matching no branch opens nothing.
        int notificationType = Integer.valueOf(notificationData.type);
        if (notificationType == NotificationData.NotificationType.Activity.ordinal()) {
            Integer.valueOf(notificationData. targetId);
            ASApplication.openWebPage(this, notificationData.param1, notificationData.param2);
        }
        else if (notificationType == NotificationData.NotificationType.DynamicNotic.ordinal()) {
                    Integer.valueOf(notificationData.targetId);
            ASApplication.openWebPage(this, notificationData.param1, notificationData.param2);
        } else if (notificationType == NotificationData.NotificationType.PersonalMessage.ordinal()) {
            ASApplication.openUserPage(this, Integer.valueOf(notificationData.targetId));
        } else if (notificationType == NotificationData.NotificationType.WorkMessage.ordinal()) {
            ASApplication.openCommentList(this, Integer.valueOf(notificationData. targetId));
        } else if (notificationType == NotificationData.NotificationType.ChapterMessage.ordinal()) {
            int  workId = Integer.valueOf(notificationData.targetId);
                   Integer.valueOf(notificationData.targetId);
            ASApplication.openCommentList(this, workId);
        }else if (notificationType == NotificationData.NotificationType.Personal.ordinal()) {
            ASApplication.openUserPage(this, Integer.valueOf(notificationData.targetId));
        } else if (notificationType == NotificationData.NotificationType.WorkInfo.ordinal()) {
            // For work details and the reader, param1 carries a second integer alongside targetId,
            // so both must parse as numbers.
            ASApplication.openWorksDetail((Context) this, Integer.valueOf(notificationData.targetId),Integer.valueOf(notificationData.param1));
        }else if (notificationType == NotificationData.NotificationType.Reader.ordinal()) {
            ASApplication.openWorksCover(this, Integer.valueOf(notificationData.targetId),Integer.valueOf(notificationData.param1));
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Flags event) {
        // Only the initialValue level refreshes the counts; every other Flags level is ignored
        // here.
        if (event.level == Flags.initialValue) {
        loadNoticeCounts();
        }
    }

    /**
     * Requests notice counts and, once they arrive, posts a Flags event at the counter level for
     * other subscribers.
     */
    private void loadNoticeCounts() {
        AppManager.getLoggedInServer().getModule(NoticeModule.class).GetNoticeCounts(new Response.Listener() {
            @Override
            public void onResponse(Object o) {
                NoticeCountsViewModel viewModel = (NoticeCountsViewModel) o;
                handleNoticeCounts(viewModel);
            }

            public void handleNoticeCounts(NoticeCountsViewModel viewModel) {
                EventBus.getInstance().post(new Flags(Flags.counter));
            }
        }, this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles back only on key-down; other keys and actions go to the base class.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two-second window: a press at t=10000 ms shows the prompt and records 10000; a press
            // at 11500 (1500 ms later) exits, while one at 12500 (2500 ms later) only shows the
            // prompt again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                showToast(getResources().getString(R.string.exit_make_sure));
                // 更新lastBackPressTime(即最后一次按返回键的时间)
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Returning true consumes the back key, so the base class never closes the activity on
            // the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
