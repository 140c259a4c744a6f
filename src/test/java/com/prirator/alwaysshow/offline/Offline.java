package com.prirator.alwaysshow.offline;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.server.AccountModule;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.offline.OfflineSelectListActivity;
import com.prirator.alwaysshow.ui.activity.works.FictionDetailActivity;
import com.prirator.base.app.BaseApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Drives the offline screens: start-up with the download service, a work's chapter selection. */
final class Offline {
    /** The seed novel "The Lighthouse Keeper" (author "author") and its two open chapters. */
    static final int WORK = 1;
    static final int CHAPTER_1 = 101;
    static final int CHAPTER_2 = 102;

    private Offline() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The start-up the splash runs (AppManager, then the started DownloadService), with the phone
     * on Wi-Fi or on mobile data, and "reader" logged in. Returns the service's controller.
     */
    static ServiceController<DownloadService> startApp(boolean wifi) throws Exception {
        TestBackend.start();
        setNetwork(wifi);
        AppManager.initialize(BaseApplication.instance);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login();
        return startService();
    }

    /** Starts the service as the splash does and lets the app's bindService calls reach it. */
    static ServiceController<DownloadService> startService() {
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create().startCommand(0, 1);
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), DownloadService.class),
                service.get().onBind(new Intent(app(), DownloadService.class)));
        return service;
    }

    static void setNetwork(boolean wifi) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = ShadowNetworkInfo.newInstance(wifi ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, wifi ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiInfo);
        shadowOf(cm).setActiveNetworkInfo(wifi ? wifiInfo : mobile);
    }

    static void login() throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        AppManager.getLoggedInServer().getModule(AccountModule.class).Login("reader", "reader123", "", r -> {
            AppManager.promoteTempLoginToken();
            done.set(true);
        }, null);
        TestBackend.await(done::get);
    }

    /** The work's detail page, loaded, then its toolbar "download" → the chapter selection screen. */
    static OfflineSelectListActivity openSelection() throws Exception {
        FictionDetailActivity.FictionDetailBundle bundle = new FictionDetailActivity.FictionDetailBundle();
        bundle.worksId = WORK;
        bundle.worksType = 3;
        FictionDetailActivity detail = Robolectric.buildActivity(FictionDetailActivity.class,
                new Intent(app(), FictionDetailActivity.class).putExtra("bundleKey", bundle)).setup().get();
        TestBackend.await(() -> ReflectionHelpers.getField(detail, "worksCoverPage") != null);
        android.support.v7.widget.Toolbar toolbar = ReflectionHelpers.getField(detail, "mToolbar");
        toolbar.getMenu().performIdentifierAction(R.id.action_download, 0);
        return follow(detail, OfflineSelectListActivity.class);
    }

    /** Taps the rows of these chapters, then "start download". */
    static void download(OfflineSelectListActivity select, int... chapterIds) throws Exception {
        RecyclerView list = select.findViewById(R.id.recyclerView);
        TestBackend.await(() -> list.getChildCount() > 0);
        for (int chapterId : chapterIds) {
            tapRow(list, chapterId);
        }
        select.findViewById(R.id.textView_start_download).performClick();
    }

    static void tapRow(RecyclerView list, int chapterId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.textView_chapterName);
            if (name != null && name.getText().toString().equals(chapterName(chapterId))) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row for chapter " + chapterId);
    }

    static String chapterName(int chapterId) {
        return chapterId == CHAPTER_1 ? "Chapter 1: The Lamp" : "Chapter 2: The Storm";
    }

    static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        TestBackend.await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The chapter's folder: files/<workId>/<chapterId>/. */
    static File chapterDir(int chapterId) {
        return new File(app().getFilesDir(), WORK + "/" + chapterId);
    }

    static boolean finished(int chapterId) {
        DownloadChapterTaskBean task = AppManager.getLocalDataManager().getDownloadChapterTask(chapterId);
        return task != null && task.getDownloadStatus() == 5;
    }

    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View view = toast.getView();
        TextView text = view == null ? null : view.findViewById(R.id.textView_msg);
        return text == null ? ShadowToast.getTextOfLatestToast() : text.getText().toString();
    }
}
