/*
 * Implements AnalyticsTracker on top of MobclickAgent, with each method making one or two static
 * SDK calls. The activity page hooks pair a named page call with onResume or onPause on the
 * activity. The Context-only onEvent and onEventEnd drive only the named page end and start. The
 * event methods call MobclickAgent.onEvent with or without a parameter map.
 */
package com.prirator.alwaysshow.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.prirator.base.app.AnalyticsTracker;
import com.prirator.base.app.BaseActivity;

import java.util.Map;

/**
 * Passes every call straight to MobclickAgent; nothing here checks or copies arguments.
 */
public class UmengAnalytics implements AnalyticsTracker {

	@Override
	public void initSdk(Context applicationContext) {
		MobclickAgent.setScenarioType(applicationContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
		MobclickAgent.setCatchUncaughtExceptions(true);
	}

	@Override
	public void setDebugMode(boolean debug) {
		MobclickAgent.setDebugMode(debug);
		// This overwrites the choice made in initSdk, so setDebugMode(false) after initSdk turns
		// off MobclickAgent's uncaught-exception catching.
		MobclickAgent.setCatchUncaughtExceptions(debug);
	}

	@Override
	public void onPageStart(BaseActivity activity, String viewName) {
		// The named page call runs before onResume here, and in onPageEnd it runs before onPause.
		MobclickAgent.onPageStart(viewName);
		MobclickAgent.onResume(activity);
	}

	@Override
	public void onPageEnd(BaseActivity activity, String viewName) {
		MobclickAgent.onPageEnd(viewName);
		MobclickAgent.onPause(activity);
	}

	@Override
	public void onEvent(Context context, String eventName) {
		MobclickAgent.onPageEnd(eventName);
	}

	@Override
	public void onEventEnd(Context context, String eventName) {
		MobclickAgent.onPageStart(eventName);
	}

	@Override
	public void onEventWithParams(Context context, String eventName, Map<String, String> args) {
		MobclickAgent.onEvent(context, eventName, args);
	}

	@Override
	public void onEventBegin(Context context, String eventName) {
		MobclickAgent.onEvent(context, eventName);
	}

	@Override
	public void reportException(Context applicationContext, Throwable exception) {
		MobclickAgent.reportError(applicationContext, exception);
	}
}
