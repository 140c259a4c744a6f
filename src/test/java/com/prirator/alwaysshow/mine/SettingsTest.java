/*
 * Covers the Mine settings screen. It checks that the push switch mirrors and changes the server's
 * news setting, that logged-out users see neither the push switch nor logout, and that the
 * mobile-data download toggle is stored. It also checks that clearing the cache reports the
 * removed size, and that About shows the version and loads the terms and privacy pages from the
 * stub server. startApp returns the StubServer whose website base URL the page checks expect.
 * serverPushEnabled and fetch ask the server directly, so the tests compare the app's view against
 * what the server actually holds.
 */
package com.prirator.alwaysshow.mine;

import android.os.Looper;
import android.view.View;
import android.widget.ToggleButton;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.server.UserModule;
import com.prirator.alwaysshow.server.model.GetSettingDetailModel;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.MainActivity;
import com.prirator.alwaysshow.ui.activity.WebActivity;
import com.prirator.alwaysshow.ui.activity.mine.AboutASActivity;
import com.prirator.alwaysshow.ui.activity.mine.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J43–J46: Mine → settings: push switch, downloads over mobile data, clear cache, about with terms and privacy pages (J4). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Kept from startApp so the About test can build the expected page URLs.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = MineTestSupport.startApp();
    }

    private static SettingActivity openSettings(MainActivity main) {
        return MineTestSupport.clickAndOpen(main, R.id.rl_setting, SettingActivity.class);
    }

    /**
     * Reads the setting from the server rather than from the download manager's cached copy,
     * proving the switch reached the server. The error callback is null, so a failed request ends
     * in the await's timeout.
     */
    private static boolean serverPushEnabled() throws Exception {
        GetSettingDetailModel[] detail = {null};
        AppManager.getLoggedInServer().getModule(UserModule.class).SwitchDetail(d -> detail[0] = d, null);
        TestBackend.await(() -> detail[0] != null);
        return detail[0].isIsNewsEnabled();
    }

    @Test
    public void pushSwitchTurnsPushOffAndOnOnTheServer() throws Exception {
        MineTestSupport.login("author");
        SettingActivity settings = openSettings(MineTestSupport.openMine());
        ToggleButton push = settings.findViewById(R.id.toggle_received_message_notify);
        // the switch shows the server's state (on for a new account)
        TestBackend.await(() -> AppManager.getDownloadManager().getSettingDetail() != null);
        assertTrue(push.isChecked());

        push.performClick();
        // The cached detail changes first; the direct server query then confirms the change.
        TestBackend.await(() -> !AppManager.getDownloadManager().getSettingDetail().isIsNewsEnabled());
        assertFalse(serverPushEnabled());
        push.performClick();
        TestBackend.await(() -> AppManager.getDownloadManager().getSettingDetail().isIsNewsEnabled());
        assertTrue(serverPushEnabled());
    }

    @Test
    public void loggedOutSettingsHideThePushSwitchAndLogout() {
        // No login in this test, so the screen is in its logged-out form.
        SettingActivity settings = openSettings(MineTestSupport.openMine());
        assertEquals(View.GONE, settings.findViewById(R.id.rl_received_message_notify).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.btn_exit).getVisibility());
    }

    @Test
    public void mobileDataDownloadSettingIsKept() {
        MainActivity main = MineTestSupport.openMine();
        ToggleButton useData = openSettings(main).findViewById(R.id.toggle_btn_use_3g);
        assertFalse(useData.isChecked());
        useData.performClick();

        // Reopening the screen and reading the system config proves the value was stored, not only
        // drawn on the old toggle.
        assertTrue(((ToggleButton) openSettings(main).findViewById(R.id.toggle_btn_use_3g)).isChecked());
        assertTrue(AppManager.getSettings().getSystemConfig2().isUse3GDownload);
    }

    @Test
    public void clearCacheReportsTheSizeRemovedAndLeavesNothing() throws Exception {
        SettingActivity settings = openSettings(MineTestSupport.openMine());
        File cached = new File(settings.getCacheDir(), "images/cover.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2048 bytes are written, which the screen reports as "2.00 K" (2048 / 1024 = 2, with
            // two decimals).
            out.write(new byte[2048]);
        }

        settings.findViewById(R.id.rl_clear_cache).performClick();
        assertEquals(settings.getString(R.string.setting_clear_cache, "2.00 K"), MineTestSupport.toastText());
        assertFalse(cached.exists());
        // Lets the first clear's pending work run before the second click, which must find nothing
        // left and report "0 K".
        shadowOf(Looper.getMainLooper()).idle();

        settings.findViewById(R.id.rl_clear_cache).performClick();
        assertEquals(settings.getString(R.string.setting_clear_cache, "0 K"), MineTestSupport.toastText());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTermsAndPrivacyPages() throws Exception {
        AboutASActivity about = MineTestSupport.clickAndOpen(openSettings(MineTestSupport.openMine()), R.id.rl_about_us, AboutASActivity.class);
        assertEquals(about.getString(R.string.about_as_version, "3.1.7"),
                ((android.widget.TextView) about.findViewById(R.id.tv_version)).getText().toString());

        // the website setting points the pages at this machine's backend, which answers them
        WebActivity terms = MineTestSupport.clickAndOpen(about, R.id.btn_user_terms, WebActivity.class);
        android.webkit.WebView page = terms.findViewById(R.id.webView);
        // The page must load from the stub server's website base plus "terms", answer with a real
        // page, and carry a "fromApp" header of "android".
        assertEquals(server.websiteBaseUrl() + "terms", shadowOf(page).getLastLoadedUrl());
        assertTrue(fetch(shadowOf(page).getLastLoadedUrl()).contains("<title>Terms of use</title>"));
        assertEquals("android", shadowOf(page).getLastAdditionalHttpHeaders().get("fromApp"));

        WebActivity privacy = MineTestSupport.clickAndOpen(about, R.id.btn_privacy, WebActivity.class);
        String privacyUrl = shadowOf((android.webkit.WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(server.websiteBaseUrl() + "privacy", privacyUrl);
        assertTrue(fetch(privacyUrl).contains("<title>Privacy policy</title>"));
    }

    /**
     * Asserts HTTP 200, then reads the whole body as UTF-8.
     */
    private static String fetch(String url) throws Exception {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (java.io.InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }
}
