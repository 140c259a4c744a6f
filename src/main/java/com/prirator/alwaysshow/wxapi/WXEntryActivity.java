/*
 * Receives requests that WeChat sends through ShareSDK's handler activity. A get-message request
 * brings this app's launch screen forward, and a show-message request toasts the text carried by
 * an app-extend object.
 */
package com.prirator.alwaysshow.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {

	/**
	 * 处理微信发出的向第三方应用请求app message，这里只是打开本应用
	 */
	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		if(msg!=null){
			Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
			startActivity(iLaunchMyself);
		}
	}

	/**
	 * 处理微信向第三方应用发起的消息，这里以Toast显示其自定义信息
	 */
	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		// Other media types carry no extInfo and are ignored.
		if (msg != null && msg.mediaObject != null
				&& (msg.mediaObject instanceof WXAppExtendObject)) {
			WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
			Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
		}
	}
}
