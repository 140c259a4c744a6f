/*
 * Fragment base that inflates its view once and reuses it when the view is re-created.
 * initComponents, bindViews, initListeners and onViewReady run only on that first inflation.
 * Visibility arrives from onResume, setUserVisibleHint and onHiddenChanged, and each updates
 * userVisible and then calls handleVisible or handleHidden. handleVisible calls onPrepare and
 * onBeforeShow and then either onFirstShow or onReShow, and it does nothing while the parent
 * BaseFragment is not visible.
 */
package com.prirator.base.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class BaseFragment extends Fragment {
    public static final String BUNDLE_KEY = "bundleKey";

    public static <T extends BaseFragment> T newInstance(Context context, Class<T> handler, int fragmentIndex) {
        return newInstance(context, handler, fragmentIndex, null);
    }

    /**
     * Built by class name through Fragment.instantiate, so subclasses need a public no-argument
     * constructor. The bundle may be null, and the result is cast unchecked to T.
     */
    public static <T extends BaseFragment> T newInstance(Context context, Class<T> handler, int fragmentIndex, Bundle bundle) {
        BaseFragment fragment = (BaseFragment) Fragment.instantiate(context, handler.getName(), null);
        fragment.setFragmentIndex(fragmentIndex);
        fragment.setArguments(bundle);
        return (T) fragment;
    }

    /**
     * fragment 的 index，用于区分具体在tab中的哪个fragment等
     */
    protected int fragmentIndex;
    protected Object extraData; // the extra data for some scenario
    protected Toolbar toolbar;
    protected TextView titleView;
    protected TextView subtitleView;
    protected View rootView;
    protected abstract int getLayoutId();

    protected abstract void initComponents();

    protected abstract void bindViews(View rootView);

    protected abstract void initListeners(View rootView);

    /**
     * 回调方法，表明rootView已经初始化完成
     */
    protected abstract void onViewReady();

    public abstract void onFirstShow();

    public abstract void onReShow();

    protected abstract void onHide();

    protected abstract void onPrepare();

    /**
     * 用户当前界面是否可见，在handleVisible()被调用前变为true，handleHidden()被调用前变为false
     */
    private boolean userVisible = false;
    /**
     * rootView 是否已经被初始化
     */
    private boolean isViewCreated = false;
    /**
     * 当前Fragment是否显示过
     */
    private boolean isFirstShown = false;
    /**
     * 是否强制 reload，默认false。为true时每次显示都调用onFirstShow()而不是onReShow()
     */
    private boolean forceReload = false;

    /**
     * 返回容器 Activity
     */
    protected BaseActivity getBaseActivity() {
        BaseActivity activity = (BaseActivity) getContext();
        return activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isViewCreated) {
            isViewCreated = false;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the kept rootView unchanged, so subclass setup runs only once per
        // fragment instance.
        if (!isViewCreated) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            initComponents();
            bindViews(rootView);
            initListeners(rootView);
            onViewReady();
            isViewCreated = true;
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Because rootView is reused, it is detached from its old container; adding a view that
        // still has a parent throws IllegalStateException.
        if (rootView != null && rootView.getParent() != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The visibility hint decides here, so a fragment resumed with a false hint goes to
        // handleHidden instead of showing.
        userVisible = getUserVisibleHint();
        if (userVisible) {
            handleVisible();
        } else {
            handleHidden();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = getUserVisibleHint();
        if (userVisible) {
            handleVisible();
        } else {
            handleHidden();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions set userVisible directly, ignoring the user-visible hint.
        if (!hidden) {
            userVisible = true;
            handleVisible();
        } else {
            userVisible = false;
            handleHidden();
        }
    }

    public void releaseView() {
        View view = rootView;
    }

    /**
     * return the page tag used for analytic, built from the activity's page name
     * and the page tag of the parent fragment, if any
     */
    public String getPageTag() {
        // Example: page name Home gives Home_ without a parent, and Home_Home__ with a parent
        // tagged Home_. The casts require the host to be a BaseActivity and any parent to be a
        // BaseFragment. A fragment with no context returns early.
        BaseActivity activity = (BaseActivity) getContext();
        if (activity == null) {
            return "";
        }
        BaseFragment parentFragment = (BaseFragment) getParentFragment();
        if (parentFragment == null) {
            return activity.getPageName() + "_";
        } else {
            String parentPageTag = parentFragment.getPageTag();
            return activity.getPageName() + "_" + parentPageTag + "_";
        }
    }

    /**
     * 处理可见状态
     */
    public void handleVisible() {
        // The guards require, in order, that the view exists, that userVisible is set and that any
        // parent BaseFragment is visible; onResume retries once the view is ready.
        if (!isViewCreated) {
            return;
        }
        if (!userVisible) {
            return;
        }
        BaseFragment baseParentFragment = (BaseFragment) getParentFragment();
        //parent不为空,则根据parent的可见状态决定fragment的状态.
        if (baseParentFragment != null && !baseParentFragment.isUserVisible()) {
            return;
        }

        onPrepare();
        onBeforeShow();
        // Example: the first show calls onFirstShow and sets isFirstShown, and later shows call
        // onReShow. If forceReload is true, each show calls onFirstShow again.
        if (isFirstShown && !forceReload) {
            onReShow();
        } else {
            isFirstShown = true;
            onFirstShow();
        }
    }

    public void handleHidden() {
        // Hiding only counts once the fragment has been shown and is added and resumed, so a false
        // hint before attachment calls nothing.
        if (!isAdded() || !isResumed() || !isFirstShown) {
            return;
        }
        onBeforeHide();
        onHide();
    }

    public void setForceReload(boolean forceReload) {
        this.forceReload = forceReload;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }

    public void setFragmentIndex(Integer index) {
        // The Integer is unboxed here, so a null index throws NullPointerException.
        fragmentIndex = index;
    }

    public int getFragmentIndex() {
        return fragmentIndex;
    }

    public boolean isUserVisible() {
        return userVisible;
    }

    protected void setToolbarTitle(String title) {
        if (toolbar != null) {
            // Clearing the Toolbar's own title leaves only titleView showing text; neither toolbar
            // nor titleView is assigned in this class.
            toolbar.setTitle(null);
            titleView.setText(title);
        }
    }

    protected void onBeforeShow() {

    }

    protected void onBeforeHide() {

    }


}
