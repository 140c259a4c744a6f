/*
 * Sends app lifecycle, event and exception reports to one shared AnalyticsTracker, a
 * UmengAnalytics built when the class loads. Activity and fragment hooks first log the name
 * through Logger, then forward it only if it is non-empty. trackEvent and reportException forward
 * without any check. initialize sets up the SDK, and a later setDebugMode call overwrites its
 * crash-catching choice.
 */
package com.prirator.alwaysshow.analytics;

import android.content.Context;

import com.prirator.base.app.AnalyticsTracker;
import com.prirator.base.app.BaseActivity;
import com.prirator.base.util.Logger;
import com.prirator.base.util.TrackingUtils;

import java.util.Map;

public class AnalyticsFacade {

	/**
	 * Every static method uses this one instance, and there is no setter, so the back end is fixed
	 * at class load.
	 */
	private static final AnalyticsTracker delegate = new UmengAnalytics();

	public static void initialize(Context applicationContext) {
		delegate.initSdk(applicationContext);
	}

	public static void setDebugMode(boolean debug) {
		delegate.setDebugMode(debug);
	}

	/**
	 * Null or empty names are logged but not forwarded; onActivityPause uses the same guard, so
	 * page start and end calls stay paired by name.
	 */
	public static void onActivityResume(BaseActivity activity, String activityName) {
		Logger.log("onResumeActivity:" + activityName);
		if (activityName != null && !activityName.isEmpty()) {
			delegate.onPageStart(activity, activityName);
		}
	}

	public static void onActivityPause(BaseActivity activity, String activityName) {
		Logger.log("onPauseActivity:" + activityName);
		if (activityName != null && !activityName.isEmpty()) {
			delegate.onPageEnd(activity, activityName);
		}
	}

	/**
	 * Calls delegate.onEvent, which in UmengAnalytics ends page tracking for fragmentName;
	 * onFragmentStart uses onEventEnd, which starts it.
	 */
	public static void onFragmentPause(Context fragment, String fragmentName) {
		Logger.log("onPauseFragment:" + fragmentName);
		if (fragmentName != null && !fragmentName.isEmpty()) {
			delegate.onEvent(fragment, fragmentName);
		}
	}

	public static void onFragmentStart(Context fragment, String fragmentName) {
		Logger.log("onStartFragment:" + fragmentName);
		if (fragmentName != null && !fragmentName.isEmpty()) {
			delegate.onEventEnd(fragment, fragmentName);
		}
	}

	/**
	 * args goes to the delegate as given, and TrackingUtils.init() runs after every forwarded
	 * event.
	 */
	public static void trackEvent(Context context, String eventName, Map<String, String> args) {
		delegate.onEventWithParams(context, eventName, args);
		TrackingUtils.init();
	}

	public static void reportException(Context context, Throwable exception) {
		delegate.reportException(context, exception);
	}
}
