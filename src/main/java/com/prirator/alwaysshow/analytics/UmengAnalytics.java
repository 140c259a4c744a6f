package com.prirator.alwaysshow.analytics;

import android.content.Context;

import com.c.a.c_2;
import com.prirator.base.app.AnalyticsTracker;
import com.prirator.base.app.BaseActivity;

import java.util.Map;

/**
 * Passes every call straight to c_2; nothing here checks or copies arguments.
 */
public class UmengAnalytics implements AnalyticsTracker {

	@Override
	public void initSdk(Context applicationContext) {
		c_2.a(applicationContext, c_2.a_2.E_UM_NORMAL);
		c_2.b(true);
	}

	@Override
	public void setDebugMode(boolean debug) {
		// The same flag goes to both calls, so they cannot differ.
		c_2.e(debug);
		c_2.b(debug);
	}

	@Override
	public void onPageStart(BaseActivity activity, String viewName) {
		// The view name goes first and the activity second; onPageEnd keeps the same order.
		c_2.a(viewName);
		c_2.b(activity);
	}

	@Override
	public void onPageEnd(BaseActivity activity, String viewName) {
		c_2.b(viewName);
		c_2.a(activity);
	}

	@Override
	public void onEvent(Context context, String eventName) {
		c_2.b(eventName);
	}

	@Override
	public void onEventEnd(Context context, String eventName) {
		c_2.a(eventName);
	}

	@Override
	public void onEventWithParams(Context context, String eventName, Map<String, String> args) {
		c_2.a(context, eventName, args);
	}

	@Override
	public void onEventBegin(Context context, String eventName) {
		c_2.c(context, eventName);
	}

	@Override
	public void reportException(Context applicationContext, Throwable exception) {
		c_2.a(applicationContext, exception);
	}
}
