/*
 * Shows one user's page: a collapsing header with avatar, banner, nickname, bio and follow button,
 * above tabs of that user's works with pull-to-refresh. The user id comes from a BundleData extra.
 * initViews builds one UserWorksFragment per configured tab type and gives each the shared
 * RefreshListener, so the pages can drive the swipe spinner. refresh loads the profile into the
 * profile field, which the click handlers and follow button read. The app-bar offset listener is
 * attached only between onResume and onPause; it enables swipe-to-refresh only when the header is
 * fully expanded and posts LoadMoreStateEvent to the pages.
 */
package com.prirator.alwaysshow.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.androidkun.xtablayout.XTabLayout;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.event.LoadMoreStateEvent;
import com.prirator.alwaysshow.localdb.entity.UserInfoViewModel;
import com.prirator.alwaysshow.server.UserModule;
import com.prirator.alwaysshow.server.model.UserSampleViewModel;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.service.UserTabConfig;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.alwaysshow.ui.fragment.UserWorksFragment;
import com.prirator.alwaysshow.utils.refresh.RefreshHelper;
import com.prirator.base.util.EventBus;
import com.prirator.base.server.response.IHttpActionResult;

import java.util.ArrayList;
import java.util.List;

public class UserActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {
  @BindView(R.id.iv_bg)
  ImageView ivBG;
  @BindView(R.id.viewpager)
  ViewPager viewpagerRecyclerView;
  @BindView(R.id.tablayout)
  XTabLayout tabs;
  @BindView(R.id.view_picture)
  ImageView viewPicture;
  @BindView(R.id.textView_nickname)
  TextView textViewNickname;
  @BindView(R.id.textView_info)
  TextView textViewInfo;
  @BindView(R.id.textView_focus)
  TextView textViewFocus;
  @BindView(R.id.app_bar)
  AppBarLayout mAppBar;
  @BindView(R.id.swipe_ly)
  SwipeRefreshLayout mSwipeRefreshLayout;
  private BundleData bundleData;
  private UserWorksPagerAdapter pagerAdapter;
  private UserSampleViewModel profile;
  /**
   * Shared by every works fragment; setRefreshing calls the layout only when the requested state
   * differs from the current one.
   */
  private RefreshListener refreshListener = new RefreshListener() {
    @Override
    public void setRefreshing(
        boolean b)
    {
      if (mSwipeRefreshLayout.isRefreshing() && !b) {
        mSwipeRefreshLayout.setRefreshing(false);
      } else if (!mSwipeRefreshLayout.isRefreshing() && b) {
        mSwipeRefreshLayout.setRefreshing(true);
      }
    }

    @Override
    public void setRefreshEnabled(
        boolean b)
    {
      // Guards against the view having been cleared by unbind.
      if (  mSwipeRefreshLayout != null) {
        mSwipeRefreshLayout.setEnabled(b);
      }
    }
  };
  @Override
  public void onOffsetChanged(
      AppBarLayout appBarLayout, int i)
  {
    // When fully expanded, swipe-to-refresh is enabled and an event (true, false) is posted. When
    // collapsed, the title shows the nickname, swipe is disabled and (false, true) is posted. In
    // between, only the title is cleared.
    boolean isExpand  = RefreshHelper.isExpanded(i);
    boolean isCollapse = RefreshHelper.isCollapsed(appBarLayout, i);
    if (isExpand) {
      setToolbar("", true);
      EventBus.getInstance().post(new LoadMoreStateEvent(true, false));
      mSwipeRefreshLayout.setEnabled(true);
    } else if (isCollapse) {
      if (profile!=null && !TextUtils.isEmpty(profile.getNickname())) {
        setToolbar(profile.getNickname(), true);
      }
      EventBus.getInstance().post(new LoadMoreStateEvent(false, true));
      mSwipeRefreshLayout.setEnabled(false);
    } else {
      setToolbar("", true);
    }
  }

  @Override
  protected void onCreateToolBar() {
    setToolbar("", true);
  }

  @Override
  protected void initViews() {
    mStatusBarColor = StatusBarColor.TRANSLUCENT_FOR_IMAGE_VIEW_DEVIATE_TOOLBAR;
    super.initViews();

    // Types and titles are paired by index; the loop runs over types, so titles needs at least as
    // many entries.
    List<Integer> types = UserTabConfig.getTabTypes(this);
    List<String> titles = UserTabConfig.getTabTitles(this);

    List<UserWorksFragment> fragments = new ArrayList<>();
    for (int i = 0; i < types.size(); i++) {
      tabs.addTab(tabs.newTab()
          .setText(titles.get(i)));
      Bundle bundle = new Bundle();
      UserWorksFragment.BundleData data = new UserWorksFragment.BundleData();
      // bundleData must have been loaded from the intent; without the extra it is null and this
      // line fails.
      data.userId = bundleData.userId;
      data.worksType = types.get(i);
      bundle.putParcelable("bundleKey", data);
      // Position i becomes the fragment's page index, matching the tab added just above.
      UserWorksFragment  fragment= UserWorksFragment.newInstance(this, UserWorksFragment.class, i, bundle);
      fragment.setCallback(refreshListener);
      fragments.add(fragment);
    }

    pagerAdapter = new UserWorksPagerAdapter(getSupportFragmentManager(), fragments, titles);
    viewpagerRecyclerView.setAdapter(pagerAdapter);
    // Keeping as many offscreen pages as there are tabs keeps every page alive; for example, with
    // three tabs the limit is 3.
    viewpagerRecyclerView.setOffscreenPageLimit(fragments.size());
    tabs.setupWithViewPager(viewpagerRecyclerView);
    // Stays hidden until refreshFocusButton runs after the profile arrives.
    textViewFocus.setVisibility(View.INVISIBLE);

    // Refreshes only the visible page; getItem returns the prebuilt fragment from the list, so the
    // cast always holds.
    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        ((UserWorksFragment) pagerAdapter.getItem(viewpagerRecyclerView.getCurrentItem()))
            .refreshWorks();
      }
    });
  }

  @Override
  protected void loadBundle() {
    bundleData = getIntent().getParcelableExtra("bundleKey");
  }

  @Override
  public void refresh() {
    super.refresh();
    loadProfile();
  }

  private void loadProfile() {
    // The request is kept in mRequest; the response listener stores the result and redraws the
    // header.
    mRequest = AppManager.getLoggedInServer()
        .getModule(UserModule.class)
        .Profile(bundleData.userId, new Response.Listener<UserSampleViewModel>() {
          @Override
          public void onResponse(UserSampleViewModel response) {
            bindProfile(response);
          }

          public void bindProfile(UserSampleViewModel payloadResult) {
            // Setting profile is what unblocks onViewClicked.
            profile = payloadResult;
            AppManager.getReadingRecords().loadAvatar(viewPicture,profile.getUserPictureUrl());
            AppManager.getReadingRecords().loadBannerWithOverlay(ivBG,profile.getUserPictureUrl());
            textViewNickname.setText(payloadResult.getNickname());
            textViewInfo.setText(payloadResult.getProfile());
            refreshFocusButton();
          }
        }, this);
  }

  @OnClick({ R.id.textView_info, R.id.textView_focus })
  public void onViewClicked(View view) {
    // Clicks do nothing until the profile has loaded.
    if (profile==null)return;
    switch (view.getId()) {
      case R.id.textView_info:
        // The bio text travels as the "bundleKey" string extra that UserProfileActivity reads in
        // loadBundle.
        Intent payloadResult = new Intent(this, UserProfileActivity.class);
        payloadResult.putExtra("bundleKey", profile.getProfile());
        startActivity(payloadResult);
        break;
      case R.id.textView_focus:
        toggleFollow();
        break;
    }
  }

  private void toggleFollow() {
    // Only proceeds when checkLogin(true) passes.
    if (!checkLogin(true)) return;
    showLoading(true);
    // The requested state is the inverse of the current one, captured as final for the callback.
    final boolean follow = !profile.isIsFollowAuthor();
    AppManager.getLoggedInServer()
        .getModule(UserModule.class)
        .FollowAuthor(profile.getId(), follow, new Response.Listener<IHttpActionResult>() {
          @Override
          public void onResponse(IHttpActionResult response) {
            onFollowResult(response);
          }

          public void onFollowResult(IHttpActionResult httpActionResult) {
            showLoading(false);
            // The requested value is stored once the response listener runs, and the button is
            // redrawn.
            profile.setIsFollowAuthor(follow);
            refreshFocusButton();
          }
        }, UserActivity.this);
  }

  private void refreshFocusButton() {
    // When logged in, the text and selected state follow the follow flag. Otherwise the button is
    // reset to the follow wording and hidden.
    if(checkLogin(false)) {
      UserInfoViewModel user = AppManager.getDownloadManager().getUserInfo();
      if (profile.isIsFollowAuthor()) {
        textViewFocus.setText(getString(R.string.user_focus_ta_cancel));
        textViewFocus.setSelected(true);
      } else {
        textViewFocus.setText(getString(R.string.user_focus_ta));
        textViewFocus.setSelected(false);
      }

      // The follow button is hidden on the logged-in user's own page
      boolean isOtherUser = user.UserId != profile.getId();
      textViewFocus.setVisibility(isOtherUser ? View.VISIBLE : View.INVISIBLE);
    }else{
      textViewFocus.setText(getString(R.string.user_focus_ta));
      textViewFocus.setSelected(false);
      textViewFocus.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Paired with the removal in onPause, so offset changes are handled only while the activity is
    // in front.
    mAppBar.addOnOffsetChangedListener(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    mAppBar.removeOnOffsetChangedListener(this);
  }

  @Override
  protected int getContentLayout() {
    return R.layout.activity_user;
  }

  /**
   * Lets the works fragments show or hide the spinner and enable or disable swipe-to-refresh.
   */
  public static interface RefreshListener {
    void setRefreshing(boolean refreshing);

    void setRefreshEnabled(boolean isEnable);
  }
  /**
   * Serves the fragment list built in initViews, so getItem always returns those same instances.
   */
  class UserWorksPagerAdapter extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;
    private List<UserWorksFragment> fragments;
    private List<String> titles;

    public UserWorksPagerAdapter(FragmentManager fm, List<UserWorksFragment> items, List<String> titles) {
      super(fm);
      this.fragmentManager = fm;
      this.fragments = items;
      this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
      return fragments.get(position);
    }

    @Override
    public int getCount() {
      return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // A null title list yields a null title for every position.
      if (titles == null) return null;
      return titles.get(position);
    }
  }

  /**
   * Carries only userId through the intent; writeToParcel and the Parcel constructor must read and
   * write fields in the same order.
   */
  public static class BundleData implements Parcelable {
    public static final Creator<BundleData> CREATOR = new Creator<BundleData>() {

      @Override
      public BundleData createFromParcel(Parcel source) {
        return new BundleData(source);
      }

      @Override
      public BundleData[] newArray(int size) {
        return new BundleData[size];
      }
    };
    public int userId;

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(userId);
    }

    public BundleData() {
    }

    public BundleData(Parcel in) {
      userId = in.readInt();
    }
  }
}
