package com.prirator.alwaysshow.offline;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.offline.OfflineSelectListActivity;
import com.prirator.alwaysshow.ui.activity.offline.OfflineWorkActivity;
import com.prirator.alwaysshow.ui.activity.works.FictionDetailActivity;
import com.prirator.base.app.BaseApplication;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
     * on Wi-Fi or on mobile data, and "reader" logged in.
     */
    static void startApp(boolean wifi) throws Exception {
        TestBackend.start();
        setNetwork(wifi);
        AppManager.initialize(BaseApplication.instance);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestBackend.loginReader();
        startService();
    }

    private static ServiceController<DownloadService> service;

    /** Starts the service as the splash does and lets the app's bindService calls reach it. */
    static void startService() {
        stopService();
        service = Robolectric.buildService(DownloadService.class).create().startCommand(0, 1);
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), DownloadService.class),
                service.get().onBind(new Intent(app(), DownloadService.class)));
    }

    /** Ends the service (as the process ends): it leaves the app-wide event bus. */
    static void stopService() {
        if (service != null) {
            service.destroy();
            service = null;
        }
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
        for (int chapterId : chapterIds) {
            tapRow(list, chapterId);
        }
        select.findViewById(R.id.textView_start_download).performClick();
    }

    static void tapRow(RecyclerView list, int chapterId) {
        View row = rowWithText(list, R.id.textView_chapterName, chapterName(chapterId));
        if (row == null) throw new AssertionError("no row for chapter " + chapterId);
        row.performClick();
    }

    /** The list's row whose text view textId reads text, or null (the list is laid out first). */
    static View rowWithText(RecyclerView list, int textId, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(textId);
            if (name != null && name.getText().toString().equals(text)) return list.getChildAt(i);
        }
        return null;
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

    /** Mine's "offline" entry: the offline screen, switched to its downloading tab. */
    static OfflineWorkActivity openDownloadingTab() {
        OfflineWorkActivity screen = Robolectric.buildActivity(OfflineWorkActivity.class,
                new Intent(app(), OfflineWorkActivity.class)).setup().get();
        screen.findViewById(R.id.radioButton_downloading).performClick();
        return screen;
    }

    /** The list of the offline screen's tab that shows fragments of this class. */
    static RecyclerView tabList(OfflineWorkActivity screen, Class<?> fragment) {
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) return f.getView().findViewById(R.id.recyclerView);
        }
        throw new AssertionError("no tab " + fragment.getSimpleName());
    }

    /** The chapter's folder: files/<workId>/<chapterId>/. */
    static File chapterDir(int chapterId) {
        return new File(app().getFilesDir(), WORK + "/" + chapterId);
    }

    static boolean finished(int chapterId) {
        return status(chapterId) == 5;
    }

    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View view = toast.getView();
        TextView text = view == null ? null : view.findViewById(R.id.textView_msg);
        return text == null ? ShadowToast.getTextOfLatestToast() : text.getText().toString();
    }

    /** The chapter's download status as stored (1 downloading, 2 waiting, 3 paused, 5 done), 0 when gone. */
    static int status(int chapterId) {
        FlowCursor row = FlowManager.getWritableDatabaseForTable(DownloadChapterTaskBean.class).rawQuery(
                "SELECT downloadStatus FROM DownloadChapterTaskBean WHERE chapterID=?", new Object[]{chapterId});
        try {
            return row.moveToFirst() ? row.getInt(0) : 0;
        } finally {
            row.close();
        }
    }

    /**
     * Runs the main looper one message at a time until done holds. A chapter's content reply is
     * delivered there after the message that lists the chapter, so a chapter seen listed this way
     * is still in progress.
     */
    static void stepUntil(Callable<Boolean> done) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            assertTrue("timed out waiting for the app", System.currentTimeMillis() < end);
            if (looper.isIdle()) Thread.sleep(5);
            else looper.runOneTask();
        }
    }

    /** Waits without running the main looper, so no content reply gets delivered meanwhile. */
    static void waitUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            assertTrue("timed out waiting for the app", System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }

    /**
     * Starts downloading one chapter from the selection screen and stops while its content is in
     * flight: listed on the open downloading tab and marked downloading by the worker.
     */
    static void startAndCatch(OfflineSelectListActivity select, RecyclerView downloading, int chapterId) throws Exception {
        tapRow(select.findViewById(R.id.recyclerView), chapterId);
        select.findViewById(R.id.textView_start_download).performClick();
        stepUntil(() -> row(downloading, chapterId) != null);
        waitUntil(() -> status(chapterId) == 1);
    }

    /** The downloading tab's row of that chapter, or null. */
    static View row(RecyclerView list, int chapterId) {
        return rowWithText(list, R.id.textView_workname, chapterName(chapterId));
    }

    static String rowStatus(RecyclerView list, int chapterId) {
        return ((TextView) row(list, chapterId).findViewById(R.id.textView_status)).getText().toString();
    }

    /** Taps the button with this label in the dialog on screen. */
    static void tapDialogButton(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog shown", dialog != null && dialog.isShowing());
        View button = findText(dialog.getWindow().getDecorView(), label);
        assertTrue("no button " + label, button != null);
        button.performClick();
    }

    private static View findText(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }
}
