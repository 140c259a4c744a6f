/*
 * Runs a comic download and an offline read in one test. It fakes a connected Wi-Fi network,
 * grants storage permissions and logs a reader in. It also starts a DownloadService by hand and
 * registers the binder from its onBind, so that any bindService for it gets that binder. From work
 * 5's detail toolbar it opens OfflineSelectListActivity, picks the Episode 1 row, starts the
 * download and waits until chapter 110 is stored. It then moves the signed-in server off the test
 * backend and opens the reader for chapter 110. It expects three pages taken from files under the
 * app's files dir, a loaded image, and the reader_is_offline toast.
 */
package com.prirator.alwaysshow.reader;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.offline.DownloadService;
import com.prirator.alwaysshow.reader.adapter.ComicGalleyAdapter;
import com.prirator.alwaysshow.server.model.GetWorksCoverPageViewModel;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.offline.OfflineSelectListActivity;
import com.prirator.alwaysshow.ui.activity.works.FictionDetailActivity;
import com.prirator.base.app.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20 offline: a downloaded comic chapter opens in the comic reader from the local copy, with the backend down. */
@RunWith(RobolectricTestRunner.class)
public class OfflineComicReaderTest {

    @Test
    public void downloadedComicChapterIsReadFromTheLocalCopy() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.start();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is set to a connected Wi-Fi one before AppManager is initialised and
        // the download starts.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AppManager.initialize(BaseApplication.instance);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestBackend.loginReader();
        // create and startCommand run the service's own start path, with flags 0 and startId 1.
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create().startCommand(0, 1);
        // Any bindService for DownloadService's component receives the binder that this instance's
        // onBind returns.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                service.get().onBind(new Intent(app, DownloadService.class)));

        // the comic's detail page → toolbar "download" → pick "Episode 1" → start
        FictionDetailActivity detail = ComicReaderTest.openDetail(5);
        // performIdentifierAction runs the download menu item as a tap would. The select screen it
        // starts is taken as the next started activity.
        ReflectionHelpers.<Toolbar>getField(detail, "mToolbar").getMenu().performIdentifierAction(R.id.action_download, 0);
        Intent next = shadowOf(app).getNextStartedActivity();
        OfflineSelectListActivity select = Robolectric.buildActivity(OfflineSelectListActivity.class, next).setup().get();
        RecyclerView rows = select.findViewById(R.id.recyclerView);
        // row lays the list out on each call, so the wait keeps looking until the chapter rows are
        // bound.
        TestBackend.await(() -> row(rows, "Episode 1") != null);
        row(rows, "Episode 1").performClick();
        select.findViewById(R.id.textView_start_download).performClick();
        // Waits until chapter 110, the one the reader opens below, is recorded as stored offline.
        TestBackend.await(() -> AppManager.getLocalDataManager().checkIsOfflineChapterExist(110));

        // From here, requests through the signed-in server no longer reach the test backend, so
        // the reader can only use what was downloaded.
        AppManager.getLoggedInServer().setServerUrl("http://127.0.0.1:1/api");
        // what the offline screen's chapter row does
        GetWorksCoverPageViewModel work = ReflectionHelpers.getField(detail, "worksCoverPage");
        ASApplication.openWorksReader(detail, work, 110, true);
        next = shadowOf(app).getNextStartedActivity();
        ComicRecyclerReaderActivity reader = Robolectric.buildActivity(ComicRecyclerReaderActivity.class, next).setup().get();
        TestBackend.await(() -> ComicReaderTest.pages(reader).size() == 3);
        RecyclerView list = reader.findViewById(R.id.swipe_target);
        // the pages are the downloaded files
        String first = ((ComicGalleyAdapter) list.getAdapter()).getItem(0).getContentUrl();
        // The URL is the assertion message, so a failure shows where the first page actually came
        // from.
        assertTrue(first, first.startsWith(app.getFilesDir().getPath()));
        TestBackend.await(() -> list.getChildCount() > 0
                && ((ImageView) list.getChildAt(0).findViewById(R.id.imageView_page)).getDrawable() != null);
        assertEquals(reader.getString(R.string.reader_is_offline), ComicReaderTest.lastToast());
        // The service was started by hand, so the test ends it itself.
        service.destroy();
    }

    private static View row(RecyclerView list, String text) {
        // Without a measure and layout pass the list has no child rows to search; 480x800 is a
        // fixed size to lay out into.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.textView_chapterName);
            // Rows without textView_chapterName are skipped, and the first row whose name equals
            // the text is returned. null means no such row is bound yet, which keeps the caller's
            // wait polling.
            if (name != null && name.getText().toString().equals(text)) return list.getChildAt(i);
        }
        return null;
    }
}
