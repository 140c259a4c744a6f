package com.prirator.alwaysshow.mine;

import com.prirator.alwaysshow.ui.activity.WelcomeActivity;
import com.prirator.alwaysshowcn.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J59: the WeChat callback activity relaunches the app on a request and shows an app-extend message's text. */
@RunWith(RobolectricTestRunner.class)
public class WeChatCallbackTest {

    @Test
    public void requestRelaunchesTheAppAndExtendMessageIsShown() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        assertTrue(entry.isFinishing());

        entry.onGetMessageFromWXReq(null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        entry.onGetMessageFromWXReq(new WXMediaMessage());
        MineTestSupport.nextStarted(WelcomeActivity.class);

        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = new WXAppExtendObject();
        ((WXAppExtendObject) message.mediaObject).extInfo = "work:1";
        entry.onShowMessageFromWXReq(message);
        assertEquals("work:1", ShadowToast.getTextOfLatestToast());
    }
}
