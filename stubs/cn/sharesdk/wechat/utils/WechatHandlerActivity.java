// Stand-in for ShareSDK's WeChat callback activity (cn.sharesdk.wechat.utils.WechatHandlerActivity). WeChat is
// not present: a request or message carried in the starting intent (EXTRA_REQUEST "get" or "show", with an
// optional app-extend EXTRA_EXT_INFO) is handed to the subclass's two handlers, then the activity closes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
    public static final String EXTRA_REQUEST = "wechat.request";
    public static final String EXTRA_EXT_INFO = "wechat.extInfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String request = intent == null ? null : intent.getStringExtra(EXTRA_REQUEST);
        if (request != null) {
            WXMediaMessage message = new WXMediaMessage();
            if (intent.hasExtra(EXTRA_EXT_INFO)) {
                WXAppExtendObject extend = new WXAppExtendObject();
                extend.extInfo = intent.getStringExtra(EXTRA_EXT_INFO);
                message.mediaObject = extend;
            }
            if (request.equals("get")) onGetMessageFromWXReq(message);
            else if (request.equals("show")) onShowMessageFromWXReq(message);
        }
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
