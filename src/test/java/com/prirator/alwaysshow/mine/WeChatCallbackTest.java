/*
 * Starts WXEntryActivity with the extras that WeChat's SDK uses. With no extras it finishes and
 * starts nothing. With a request it finishes and relaunches the app through WelcomeActivity. With
 * a request plus extra info it toasts that text. callback builds the intent and runs the activity
 * through setup.
 */
package com.prirator.alwaysshow.mine;

import android.content.Intent;

import com.prirator.alwaysshow.ui.activity.WelcomeActivity;
import com.prirator.alwaysshowcn.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J59: the WeChat callback activity, started as WeChat starts it, relaunches the app on a request and shows an app-extend message's text. */
@RunWith(RobolectricTestRunner.class)
public class WeChatCallbackTest {

    private static WXEntryActivity callback(String request, String extInfo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        // Extras are only added when non-null, so null means the extra is absent rather than
        // present and empty.
        if (request != null) intent.putExtra(WechatHandlerActivity.EXTRA_REQUEST, request);
        if (extInfo != null) intent.putExtra(WechatHandlerActivity.EXTRA_EXT_INFO, extInfo);
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void requestRelaunchesTheAppAndExtendMessageIsShown() {
        assertTrue(callback(null, null).isFinishing());
        // Nothing should start for an intent without a request.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        assertTrue(callback("get", null).isFinishing());
        // The request "get" relaunches the app at the splash.
        MineTestSupport.nextStarted(WelcomeActivity.class);

        callback("show", "work:1");
        // The extra info is shown unchanged as the latest toast.
        assertEquals("work:1", ShadowToast.getTextOfLatestToast());
    }
}
