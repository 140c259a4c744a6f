/*
 * Template for screens. onCreate calls loadBundle, then setContentView with getContentLayout, then
 * initViews, and onPostCreate calls onCreateToolBar. onResume uses mResumeType and mIsOnForeGround
 * to choose between a first load, a reload, a plain return and a return from background, and it
 * consults the application's maintenance flag. Each instance registers with the EventBus in
 * onStart and unregisters in onDestroy.
 */
package com.prirator.base.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.prirator.base.util.EventBus;
import com.prirator.base.util.LocaleUtils;

public abstract class BaseActivity extends AppCompatActivity {

    public enum ResumeType {
        onCreate/*在onCreate中初始化后首次onResume时用到此值*/,
        onRestart/*经过onRestart后onResume时用到此值*/,
    }

    public static final String BUNDLE_KEY = "bundleKey";
    public static final String TARGET_CLASS_KEY = "targetClassKey";

    protected BaseApplication mMyApp;
    /**
     * onCreate sets this to onCreate, while onPause and onRestart set it to onRestart, so only the
     * first onResume after creation takes the first-load path.
     */
    protected ResumeType mResumeType = ResumeType.onRestart;
    /**
     * Recorded in onStop; false means the whole app went to the background rather than to another
     * of its own screens.
     */
    protected boolean mIsOnForeGround = true;
    protected Class mTargetClassKey;
    protected Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the app's Application class to extend BaseApplication.
        mMyApp = (BaseApplication) getApplicationContext();
        mResumeType = ResumeType.onCreate;
        mIsOnForeGround = true;
        // Extras are read before the layout is set, so initViews can use them.
        loadBundle();
        setContentView(getContentLayout());
        initViews();
    }

    protected void loadBundle(Intent intent) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent goes to the one-argument overload, which does nothing unless a subclass
        // overrides it; the abstract loadBundle() is not called here.
        loadBundle(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mResumeType = ResumeType.onRestart;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart repeats on every return from stop, while unregistering happens only in
        // onDestroy, so the check avoids a second registration.
        if (!EventBus.getInstance().isRegistered(this)) {
            EventBus.getInstance().register(this);
        }
    }

    protected abstract void onCreateToolBar();

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        onCreateToolBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMyApp.setCurrentActivity(this);
        if (mResumeType == ResumeType.onCreate) {
            onFirstRefreshInit();
            refresh();
        } else if (mResumeType == ResumeType.onRestart) {
            // Example: returning from another screen in the app keeps this flag true, so the
            // maintenance flag chooses between a reload and onBack. Coming back after the app went
            // to the background finds the flag false, calls onResumeFromBackground and sets it
            // back to true.
            if (mIsOnForeGround) {
                if (mMyApp.isMaintenance()) {
                    onBackRefreshInit();
                    refresh();
                } else {
                    onBack();
                }
            } else {
                onResumeFromBackground();
                mIsOnForeGround = true;
            }
        }
        ResumeAnalysisPage();
        // The main screen clears the app-wide maintenance flag only after using it, so screens
        // resumed on the way back to it can each still see the flag.
        if (checkIsMainActivity()) {
            mMyApp.setMaintenance(false);
        }
    }

    @Override
    protected void onPause() {
        clearReferences();
        pauseAnalysisPage();
        // This follows clearReferences, which sets onCreate; in this order a resume after a mere
        // pause takes the return path rather than the first-load path.
        mResumeType = ResumeType.onRestart;
        super.onPause();
    }

    @Override
    protected void onStop() {
        mIsOnForeGround = LocaleUtils.isAppOnForeground(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        EventBus.getInstance().unregister(this);
        clearReferences();
        super.onDestroy();
    }

    /**
     * 返回本界面且需要重新刷新时调用，子类可以不覆载此方法
     */
    protected void onBackRefreshInit() {
        // The default reload and refresh only clear maintenance, through the subclass's
        // setIsMaintenance.
        setIsMaintenance(false);
    }

    /**
     * 刷新界面，抽出来作为方法，可以根据情况被调用
     */
    public void refresh() {
        setIsMaintenance(false);
    }

    protected void clearReferences() {
        mResumeType = ResumeType.onCreate;
    }

    public void openActivity(Class classTemp) {
        Intent intent = new Intent(BaseActivity.this, classTemp);
        startActivity(intent);
    }

    public void openActivityForResult(Class classTemp, int requestCode) {
        Intent intent = new Intent(BaseActivity.this, classTemp);
        startActivityForResult(intent, requestCode);
    }

    protected abstract void loadBundle();

    protected abstract boolean checkIsMainActivity();

    protected abstract void initViews();

    protected abstract void setToolbar(String title, boolean hasBack);

    protected abstract void setIsMaintenance(boolean isMaintenance);

    @LayoutRes
    protected abstract int getContentLayout();

    /**
     * 首次onResume时调用，之后会调用refresh()
     */
    protected abstract void onFirstRefreshInit();

    /**
     * 返回本界面且不需要重新刷新时调用
     */
    protected abstract void onBack();

    /**
     * 应用从后台回到前台时调用
     */
    protected abstract void onResumeFromBackground();

    /**
     * 重绘控件
     */
    protected abstract void redrawWidget();

    /**
     * 显示加载菊花
     */
    public abstract void showLoading(boolean show);

    /**
     * 以弹出框的形式显示一段文字
     */
    public abstract void showToast(String text);

    /**
     * 恢复分析页面
     */
    protected abstract void ResumeAnalysisPage();

    /**
     * 暂停分析页面
     */
    protected abstract void pauseAnalysisPage();

    /**
     * 获取当前activity的页面名, 由子类自己定义
     */
    public abstract String getPageName();
}
