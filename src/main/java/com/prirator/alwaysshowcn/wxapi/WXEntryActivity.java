/*
 * Handles two callbacks from the WeChat handler base class: a request message brings up this app's
 * launch activity, and a show request carrying an app-extend object displays its extInfo in a
 * short toast.
 */
package com.prirator.alwaysshowcn.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

/**
 * 微信回调界面
 */
public class WXEntryActivity extends WechatHandlerActivity {

    /**
     * 收到微信发来的请求消息时，启动本应用
     */
    @Override
    public void onGetMessageFromWXReq(WXMediaMessage message) {
        if(message != null) {
            Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(iLaunchMyself);
        }
    }

    /**
     * 显示微信发来的应用扩展信息
     * */
    @Override
    public void onShowMessageFromWXReq(WXMediaMessage message) {
        // Messages with no media object or another media type are ignored.
        if (message != null && message.mediaObject != null
                && (message.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) message.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }

    }
}
