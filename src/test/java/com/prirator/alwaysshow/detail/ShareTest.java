package com.prirator.alwaysshow.detail;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;
import android.widget.ListAdapter;

import com.prirator.alwaysshow.AppConfig;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.ui.activity.works.FictionDetailActivity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.plurk.Plurk;
import cn.sharesdk.plurk.PlurkWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J28: sharing a work from its detail page through the share sheet: "copy link", and the Plurk platform. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    /** Picks the entry labelled so in the share sheet shown last. */
    static void pick(String label) throws Exception {
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter items = sheet.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (label.equals(String.valueOf(items.getItem(i)))) {
                shadowOf(sheet).clickOnItem(i);
                return;
            }
        }
        throw new AssertionError("no \"" + label + "\" in the share sheet");
    }

    /** Shares "Paper Cranes" from its detail page to Plurk: the intent of the Plurk page it starts. */
    private static Intent shareToPlurk() throws Exception {
        FictionDetailActivity detail = Flow.openDetail(Flow.home(), "Paper Cranes");
        Flow.menuItem(detail, R.id.action_share);
        pick(Plurk.NAME);
        return Flow.parcelled(shadowOf(Flow.app()).getNextStartedActivity());
    }

    @Test
    public void copyLinkPutsTheWorksLinkOnTheClipboard() throws Exception {
        FictionDetailActivity detail = Flow.openDetail(Flow.home(), "Paper Cranes");
        Flow.menuItem(detail, R.id.action_share);
        pick(detail.getString(R.string.share_copy_link));

        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(AppConfig.websiteUrl() + "Novel/Paper+Cranes/2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(detail.getString(R.string.share_copy_link_success), Flow.lastToast());
    }

    @Test
    public void plurkIsOfferedInTheSheetAndOpensItsSignInPage() throws Exception {
        Intent started = shareToPlurk();
        assertEquals(PlurkWebViewActivity.class.getName(), started.getComponent().getClassName());
        PlurkWebViewActivity.BundleData data = (PlurkWebViewActivity.BundleData) started.getSerializableExtra(PlurkWebViewActivity.BUMDLE_KEY);
        assertEquals(Platform.ACTION_SHARE, data.action);
        assertEquals(AppConfig.websiteUrl() + "Novel/Paper+Cranes/2 (Paper Cranes)", data.content);

        // Plurk's sign-in cannot be reached here: the page closes and the failure reaches the share's
        // listener, which the detail page shows
        PlurkWebViewActivity page = Robolectric.buildActivity(PlurkWebViewActivity.class, started).setup().get();
        TestBackend.await(() -> page.isFinishing() && Flow.lastToast() != null);
    }

    /** A console message from the Plurk page is only logged: the page is not reloaded. */
    @Test
    public void plurkPageConsoleMessageDoesNotReloadThePage() throws Exception {
        Intent started = shareToPlurk();
        PlurkWebViewActivity page = Robolectric.buildActivity(PlurkWebViewActivity.class, started).setup().get();

        WebView web = page.findViewById(R.id.webView);
        shadowOf(web).getWebChromeClient().onConsoleMessage(
                new ConsoleMessage("page loaded", "https://www.plurk.com/m/authorize", 1, ConsoleMessage.MessageLevel.LOG));
        assertEquals(0, shadowOf(web).getReloadInvocations());
    }
}
