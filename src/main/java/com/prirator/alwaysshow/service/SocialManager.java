/*
 * Wraps a ShareSdkService behind a lazily created singleton. It translates the app's
 * SocialPlatform values into external-login providers for sign-in and adds a copy-link entry to
 * each share. initialize must run once before any other method, because it builds the platform map
 * and the service that the rest delegate to. Text and file shares differ only in the service call;
 * both pass the title URL and the same callback to the copy-link item.
 */
package com.prirator.alwaysshow.service;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.type.EnumExternalLoginProvider;
import com.prirator.base.app.BaseApplication;
import com.prirator.base.social.ShareSdkService;
import com.prirator.base.social.SocialPlatform;
import com.prirator.base.social.SocialShareService;
import com.prirator.base.social.SocialShareService.CustomShareItem;
import com.prirator.base.social.SocialShareService.LoginCallback;
import com.prirator.base.social.SocialShareService.ShareCallback;
import com.prirator.base.social.SocialShareService.ShareItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SocialManager {

	/**
	 * Null until initialize runs; every later method calls through it.
	 */
	SocialShareService socialService;
	
	private static SocialManager instance;
	
	private HashMap<SocialPlatform, EnumExternalLoginProvider> providerMap;
	
	/**
	 * Not synchronized, so this relies on the first use coming from one thread.
	 */
	public static SocialManager getInstance() {
		if (instance == null) {
			instance =  new SocialManager();
		}
		
		return instance;
	}
	
	private SocialManager() {
		
	}
	
	public void initialize(Context c) {
		// Six platforms are mapped here; a platform outside this list has no login provider.
		providerMap = new HashMap<SocialPlatform, EnumExternalLoginProvider>();
		providerMap.put(SocialPlatform.Facebook, EnumExternalLoginProvider.Facebook);
		providerMap.put(SocialPlatform.Google, EnumExternalLoginProvider.Google);
		providerMap.put(SocialPlatform.SinaWeiBo, EnumExternalLoginProvider.WeiBo);
		providerMap.put(SocialPlatform.QQ, EnumExternalLoginProvider.QQConnect);
		providerMap.put(SocialPlatform.Twitter, EnumExternalLoginProvider.Twitter);
		providerMap.put(SocialPlatform.Wechat, EnumExternalLoginProvider.Wechat);
		
		socialService = new ShareSdkService();
		socialService.init(c);
		
		socialService.setDebugMode(false);
	}
		
	public void loginWith(Context c, SocialPlatform platform, LoginCallback loginCallback) {
		// An unmapped platform returns null here, and the value() call below then throws
		// NullPointerException.
		EnumExternalLoginProvider loginMethod = providerMap.get(platform);
		
		socialService.login(c, platform, loginMethod.value(), loginCallback);
	}

	public void share(Context c, SocialPlatform snsPlatform, String title, String content, String sharedImageUrl, String sharedTitleUrl,
			String reminderMsg, ShareCallback callback) {
		socialService.shareText(c, snsPlatform, title, content, sharedImageUrl,
				sharedTitleUrl, reminderMsg, buildCopyLinkOptions(sharedTitleUrl, callback), callback);
	}
	
	public void shareFile(Context c, SocialPlatform snsPlatform, String title, String content, File myFile, String mTitleUrl,
			String reminderMsg, ShareCallback callback) {

		socialService.shareWithImage(c, snsPlatform, title, content, myFile, mTitleUrl,
				reminderMsg, buildCopyLinkOptions(mTitleUrl, callback), callback);
	}

	/**
	 * Builds a one-item list whose entry copies url to the clipboard, so the share sheet offers
	 * copy link beside the platforms.
	 */
	private List<CustomShareItem> buildCopyLinkOptions(final String url, final ShareCallback callback) {
		List<CustomShareItem> result = new ArrayList<CustomShareItem>();

		CustomShareItem copyTitleLink = new CustomShareItem();
		copyTitleLink.titleRes = R.drawable.home_button_work_details_share_copylink;
        copyTitleLink.textRes = R.string.share_copy_link;
		copyTitleLink.iconRes = R.drawable.home_button_work_details_share_copylink;
        copyTitleLink.label = "home_button_work_details_share_copylink";
		copyTitleLink.clickListener = new ShareItemClickListener() {
			@Override
			public void onClick(CustomShareItem item) {
                ClipboardManager cmb = (ClipboardManager) BaseApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip has a null label and holds just the URL text.
                ClipData clip = ClipData.newPlainText(null, url);
                cmb.setPrimaryClip(clip);

                // The callback is optional; when present, it learns of the copy through onWarning
                // with the copied URL.
                if (callback != null) {
                    callback.onWarning(url);
                }
			}
		};

		result.add(copyTitleLink);

		return result;
	}

	public boolean isSupported(Context c, SocialPlatform socialPlatform) {
		return socialService.isAvailable(c, socialPlatform);
	}

	/**
	 * The hosting activity forwards its results here unchanged for the service to handle.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		socialService.onActivityResult(requestCode, resultCode, data);
	}

}
