/*
 * Checks that an offline download is refused while the phone is on mobile data and starts once the
 * settings allow it. setUp starts the app, logs in "reader", reports mobile data as the active
 * network with Wi-Fi disconnected, starts DownloadService and puts this test on the app-wide event
 * bus. onEvent collects the text of error messages, which the test polls after each attempt. The
 * test then compares that list and the stored download task for work 1 before and after flipping
 * the mobile-data toggle in SettingActivity.
 */
package com.prirator.alwaysshow.mine;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.event.Message2;
import com.prirator.alwaysshow.event.WorksSelection;
import com.prirator.alwaysshow.offline.DownloadService;
import com.prirator.alwaysshow.server.model.AuthorInfo;
import com.prirator.alwaysshow.server.model.WorksInfoToApi;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.mine.SettingActivity;
import com.prirator.base.util.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J44: on mobile data an offline download starts only when the settings allow downloads over mobile data. */
@RunWith(RobolectricTestRunner.class)
public class MobileDataDownloadTest {

    /**
     * Error texts in arrival order, filled by onEvent. The test reads the first entry and clears
     * the list between its two attempts.
     */
    private final List<String> errors = Collections.synchronizedList(new ArrayList<>());

    @Subscribe
    public void onEvent(Message2 message) {
        // Only Error messages are kept, so other message kinds posted during a download cannot
        // break the final empty-list check.
        if (message.type == Message2.MessageType2.Error) errors.add(message.text);
    }

    @Before
    public void setUp() throws Exception {
        MineTestSupport.startApp();
        MineTestSupport.login("reader");
        // connected through mobile data, no Wi-Fi
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is mobile and connected. Wi-Fi is reported separately as
        // disconnected, so a check of either the active type or the Wi-Fi state sees no Wi-Fi.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        // Started with flags 0 and start id 1 before any selection is posted.
        Robolectric.buildService(DownloadService.class).create().startCommand(0, 1);
        // The bus is a shared singleton, so tearDown unregisters this instance to keep later
        // tests' events out of its list.
        EventBus.getInstance().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getInstance().unregister(this);
    }

    /** Chapter 101 of the seed novel, selected for download as the chapter list does. */
    private static void selectChapterForDownload() {
        // A minimal work: id 1, type 3, and empty cover and portrait URLs. The author object is
        // set so the handler does not get a null author.
        WorksInfoToApi work = new WorksInfoToApi();
        work.setId(1);
        work.setWorksType(3);
        work.setWorksName("The Lighthouse Keeper");
        work.setPictureUrl("");
        AuthorInfo author = new AuthorInfo();
        author.setPortraitUrl("");
        work.setAuthor(author);
        // The chapter list is copied into an ArrayList because the list from
        // Collections.singletonList cannot be modified by whoever handles the selection.
        EventBus.getInstance().post(new WorksSelection(work, new ArrayList<>(Collections.singletonList(101))));
    }

    @Test
    public void mobileDataDownloadIsRefusedUntilTheSettingAllowsIt() throws Exception {
        selectChapterForDownload();
        // The refusal arrives asynchronously, so the test waits for the first error before
        // checking its text and that no task exists for work 1.
        TestBackend.await(() -> !errors.isEmpty());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.offline_no_network), errors.get(0));
        assertNull(AppManager.getLocalDataManager().getDownloadWorkTask(1));

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Clicking the toggle flips the download-over-mobile-data setting. Idling the main looper
        // lets the click's posted work finish before the second selection.
        settings.findViewById(R.id.toggle_btn_use_3g).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cleared so that only errors from the second attempt count.
        errors.clear();
        selectChapterForDownload();
        TestBackend.await(() -> AppManager.getLocalDataManager().getDownloadWorkTask(1) != null);
        // Gives pending main-looper tasks 100 ms to run, so an error posted just after the task
        // was created would still land in the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Collections.emptyList(), errors);
    }
}
