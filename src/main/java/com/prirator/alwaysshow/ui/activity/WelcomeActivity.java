/*
 * Runs the launch screen. It sets up app services on a background thread, gets a push token, and
 * then lets the base class check the server address; the outcome hooks decide what happens next.
 * On success it races a request for cover advertisements against a three-second CoverTimer, and
 * whichever ends first calls proceedToNext. That method shows a cached or freshly downloaded ad
 * image, or goes straight to MainActivity. A loaded ad shows a skip control with its own
 * three-second SkipTimer, and tapping the image, tapping skip or letting the timer expire all end
 * in startMainActivity, which launches MainActivity at most once.
 */
package com.prirator.alwaysshow.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.notification.FcmTokenManager;
import com.prirator.alwaysshow.notification.JPushHelper;
import com.prirator.alwaysshow.notification.NotificationData;
import com.prirator.alwaysshow.offline.DownloadService;
import com.prirator.alwaysshow.server.AccountModule;
import com.prirator.alwaysshow.server.AppModule;
import com.prirator.alwaysshow.server.DownloadModule;
import com.prirator.alwaysshow.server.model.AdvertisementListBean;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.service.FileStorageUtils;
import com.prirator.alwaysshow.service.SocialManager;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.base.app.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the FcmTokenManager listener, so token success and token failure both move the launch
 * forward.
 */
public class WelcomeActivity extends BaseActivity implements FcmTokenManager.TokenListener {
    @BindView(R.id.iv_advertising)
    ImageView mIvAdvertising;
    @BindView(R.id.tv_jump)
    TextView mTvJump;
    @BindView(R.id.fl_jump)
    FrameLayout mFl_jump;
    /**
     * Set once MainActivity has been started, after which startMainActivity returns early; the
     * image tap, the skip tap and both failure paths can all reach it, but only the first
     * launches.
     */
    private boolean mainLaunched;
    /**
     * Notification payload taken from the launching intent under "bundleKey"; it is passed on to
     * MainActivity whenever no advertisement is opened.
     */
    private NotificationData notificationData;
    private SkipTimer skipTimer;
    private CoverTimer coverTimer;
    /**
     * Set in onDestroy; the download, image-load and cover paths check it before showing anything
     * or navigating.
     */
    private boolean destroyed;
    /**
     * Kept so CoverTimer can cancel the cover request when it takes longer than three seconds.
     */
    private Request coverRequest;
    private FcmTokenManager notificationHelper;
    /**
     * Cover advertisements, of which only element 0 is ever used, both for the image and for the
     * ad handed to MainActivity. It starts empty so the size check in loadAdvertisement works
     * before any response arrives.
     */
    private List<AdvertisementListBean> advertisements = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onCreateToolBar() {
    }

    @Override
    public void onTokenReceived(String pushToken) {
        // Success and failure take the same next step, so a missing push token never blocks the
        // launch.
        checkServerURL();
    }

    @Override
    public void onTokenError(String error) {
        checkServerURL();
    }


    /**
     * Posted back to the UI thread after the background setup, so FcmTokenManager is created and
     * started only after AppManager and the other services are initialized.
     */
    private class NotificationStarter implements Runnable {
        @Override
        public void run() {
            notificationHelper = new FcmTokenManager(WelcomeActivity.this, WelcomeActivity.this);
            notificationHelper.start();

        }
    }

    @Override
    protected void initViews() {
        // Assigned before super.initViews() so the value is already in place when the base setup
        // runs.
        mStatusBarColor = StatusBarColor.TRANSLUCENT;
        super.initViews();
    }

    @Override
    protected void onFirstRefreshInit() {
        // Service setup runs off the UI thread; only the token manager start is posted back
        // through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppManager.initialize(BaseApplication.instance);
                SocialManager.getInstance().initialize(WelcomeActivity.this);
                // start the download service
                startService(new Intent(BaseApplication.getAppContext(), DownloadService.class));
                // The returned id is discarded here; it is read again when a logged-in device is
                // registered.
                JPushHelper.getRegistrationId(getApplicationContext());
                runOnUiThread(new NotificationStarter());
            }
        }).start();
    }

    @Override
    protected void loadBundle() {
        Intent intent = getIntent();
        // Null when the activity was started without this extra, in which case MainActivity also
        // receives a null "bundleKey".
        notificationData = intent.getParcelableExtra("bundleKey");
    }

    @Override
    protected void onCheckServerURLSuccess() {
        super.onCheckServerURLSuccess();

        // Device registration happens only for a logged-in session; the null listeners mean its
        // outcome is not observed.
        if (AppManager.getLoggedInServer().isLoggedIn()) {
            // device registration when app launching
            String token = JPushHelper.getRegistrationId(this);
            AppManager.getLoggedInServer().getModule(AccountModule.class).RegisterDeviceToken(token, null, null);
        }
        // Caps the wait for the cover list at three seconds; the one-second ticks do nothing.
        coverTimer = new CoverTimer(3 * 1000, 1000);
        coverTimer.start();
        // Both results lead to proceedToNext, but a successful one first replaces the
        // advertisement list so loadAdvertisement sees the fresh data.
        coverRequest = AppManager.getLoggedInServer().getModule(AppModule.class).GetAppCover(
                advertisements -> {
                    this.advertisements = advertisements;
                    proceedToNext();
                }, error -> proceedToNext());
    }

    protected void onWelcomeComplete() {
        // Another entry point into the same continuation used by the launch hooks.
        proceedToNext();
    }

    @Override
    protected void onCheckServerURLErrorInWelcome() {
        super.onCheckServerURLErrorInWelcome();
        // The server check failed, so no cover request is made and the screen continues with any
        // cached advertisement.
        proceedToNext();
    }

    @Override
    protected void onCheckServerURLCancelUpdate() {
        super.onCheckServerURLCancelUpdate();
        // Does the same device registration as the success path but skips the cover request and
        // continues straight away.
        if (AppManager.getLoggedInServer().isLoggedIn()) {
            // device registration when app launching
            String token = JPushHelper.getRegistrationId(this);
            AppManager.getLoggedInServer().getModule(AccountModule.class).RegisterDeviceToken(token, null, null);
        }
        proceedToNext();
    }

    /**
     * Deadline for the cover request.
     */
    private class CoverTimer extends CountDownTimer {

        private CoverTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Cancelling the Volley request stops its listeners from being delivered, so a late
            // cover response cannot run proceedToNext a second time.
            if (coverRequest != null && !coverRequest.isCanceled()) {
                coverRequest.cancel();
            }
            proceedToNext();
        }
    }

    /**
     * Shared continuation for every launch outcome. Cancelling coverTimer first stops its onFinish
     * from running this again after a cover response has arrived.
     */
    private void proceedToNext() {
        if (coverTimer != null) {
            coverTimer.cancel();
        }
        // Stops here once the activity is destroyed, so no download or image load is started.
        if (destroyed) {
            return;
        }
        // Marks the first-open check as done, using the same key in both calls.
        if (AppManager.getLocalDataManager().isFirstTimeOpenAPP(317)) {
            AppManager.getLocalDataManager().setIsFirstTimeOpenAPP(317);
        }
        loadAdvertisement();

    }

    /**
     * With isAdvertising true, the first advertisement is sent as "bundleKey" so MainActivity can
     * open it; with false, the notification payload is sent instead. The skip timer is cancelled
     * before the guard so it cannot fire again.
     */
    private void startMainActivity(boolean isAdvertising) {
        if (skipTimer != null) {
            skipTimer.cancel();
        }
        if (mainLaunched) {
            return;
        }
        mainLaunched = true;
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("isAdvertising", isAdvertising);
        if (isAdvertising) {
            intent.putExtra("bundleKey", advertisements.get(0));
        } else {
            intent.putExtra("bundleKey", notificationData);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Chooses among four cases. A fresh advertisement whose image is not cached is downloaded and
     * then shown. A fresh one whose image is cached shows the cached file. With no fresh list but
     * a cached image, the image is shown along with the stored advertisement data. With nothing at
     * all, the screen goes to MainActivity.
     */
    private void loadAdvertisement() {
        List<String> dirs = FileStorageUtils.listAdImages(this);
        if (advertisements != null && advertisements.size() > 0) {
            String url = advertisements.get(0).getPictureUrl();
            // file name between the last '/' and the query string, if there is one
            int queryStart = url.lastIndexOf("?");
            // For example, both "a/b/pic.png?v=2" and "a/b/pic.png" give "/pic.png". The name
            // keeps its leading slash, and the contains check below matches it against the cached
            // path.
            String imageName = url.substring(url.lastIndexOf("/"), queryStart < 0 ? url.length() : queryStart);
            // Only the first cached file is compared. An empty cache or a mismatch wipes the ad
            // images and the stored ad data, so one ad image is kept at a time.
            if (dirs == null || dirs.size() == 0 || !dirs.get(0).contains(imageName)) {
                FileStorageUtils.clearAdImages(this);
                AppManager.getLocalDataManager().deleteAdvertisingData();
                AppManager.getLoggedInServer().getModule(DownloadModule.class).downloadFile(
                        url,
                        FileStorageUtils.getAdDirPath(this),
                        imageName,
                        new Response.Listener() {
                            @Override
                            public void onResponse(Object response) {
                                // The response is cast to File and shown only when it is not null.
                                handleDownloadedFile((File) response);
                            }

                            public void handleDownloadedFile(File file) {
                                if (file != null) {
                                    // The stored data is paired with the file, so a later launch
                                    // without a cover response can still open the same
                                    // advertisement.
                                    AppManager.getLocalDataManager().saveAdvertisingData(advertisements.get(0));
                                    if (!destroyed) {
                                        showAdvertisingImage(file);
                                    }
                                }
                            }
                        },
                        error -> {
                            // A failed download skips the advertisement entirely.
                            if (!destroyed) {
                                startMainActivity(false);
                            }
                        });
            } else {
                showAdvertisingImage(new File(dirs.get(0)));
            }
        } else if (dirs != null && dirs.size() > 0) {
            File file = new File(dirs.get(0));
            // Restores the advertisement that belongs to the cached image, so tapping the image
            // still has data to pass on.
            advertisements = AppManager.getLocalDataManager().getAdvertisingData();
            showAdvertisingImage(file);
        } else {
            startMainActivity(false);
        }


    }

    /**
     * Tapping the image opens MainActivity with the advertisement; tapping skip opens it without.
     */
    @OnClick({R.id.iv_advertising, R.id.fl_jump})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_advertising:
                startMainActivity(true);
                break;
            case R.id.fl_jump:
                startMainActivity(false);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing stops the countdown and any pending request, so nothing navigates while the
        // screen is hidden.
        if (skipTimer != null) {
            skipTimer.cancel();
        }
        if (mRequest != null) {
            mRequest.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // CountDownTimer.start() restarts from the full three seconds, not from where onPause
        // stopped it.
        if (skipTimer != null) {
            skipTimer.start();
        }
    }

    /**
     * Counts down the visible skip label; when it expires, the screen leaves for MainActivity
     * without the advertisement.
     */
    private class SkipTimer extends CountDownTimer {

        private SkipTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mTvJump != null) {
                // Shows whole seconds rounded up: 2999 ms left gives 2 + 1 = 3, and 999 ms gives 0
                // + 1 = 1.
                mTvJump.setText(getResources().getString(R.string.step_over, millisUntilFinished / 1000 + 1));
            }
        }

        @Override
        public void onFinish() {
            if (mTvJump != null) {
                mTvJump.setText(getResources().getString(R.string.step_over, 1));
            }
            startMainActivity(false);
        }
    }

    /**
     * Reached only after the ad image has loaded, so the countdown starts once the picture is on
     * screen.
     */
    private void showSkipButton() {
        mFl_jump.setVisibility(View.VISIBLE);
        skipTimer = new SkipTimer(3000, 1000);
        skipTimer.start();
    }

    private void showAdvertisingImage(File file) {
        mIvAdvertising.setVisibility(ImageView.VISIBLE);
        // A successful load shows the skip button and starts its timer; a failed load falls back
        // to MainActivity without the advertisement.
        AppManager.getReadingRecords().loadFile(mIvAdvertising, file,
                new GlideDrawableImageViewTarget(mIvAdvertising) {
                    @Override
                    public void onResourceReady(GlideDrawable resource,
                            GlideAnimation<? super GlideDrawable> transition) {
                        super.onResourceReady(resource, transition);
                        showSkipButton();
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        startMainActivity(false);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy() so any callback that runs afterwards sees it.
        destroyed = true;
        super.onDestroy();
    }
}
