/*
 * Fetches system announcements by page and official announcements by an effective-time string,
 * each as a POST through MyServerModule.addJsonRequest.
 */
package com.prirator.alwaysshow.server;

import com.android.volley.Response;
import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.prirator.alwaysshow.server.base.MyServerModule;
import com.prirator.alwaysshow.server.model.OfficialAnnBindingModel;
import com.prirator.alwaysshow.server.model.OfficialAnnListModel;
import com.prirator.alwaysshow.server.model.SystemAnnListModel;
import com.prirator.alwaysshow.server.model.SystemAnnResModel;

import java.lang.reflect.Type;
import java.util.List;

public class SystemAnnModule extends MyServerModule {

	@Override
	protected String getModulePath() {
		return "SystemAnn";
	}

	/**
	 * 系统公告
	 * 
	 * @param page
	 * @param listener
	 * @param errorListener
	 * @return
	 */
	public Request GetSystemAnnList(int page,
			Response.Listener<List<SystemAnnResModel>> listener, Response.ErrorListener errorListener) {
		// The page number goes into SystemAnnListModel unchecked. The reply is parsed as a list of
		// SystemAnnResModel, whose generic type the anonymous TypeToken keeps past erasure.
		SystemAnnListModel model = new SystemAnnListModel();
		model.setPage(page);
		Type dataType = new TypeToken<List<SystemAnnResModel>>() {
		}.getType();
		return addJsonRequest(Request.Method.POST, "GetSystemAnnList", model, dataType,
				listener, errorListener);
	}

	/**
	 * 获取官方通知
	 * 
	 * @param EffectiveTime
	 * @param listener
	 * @param errorListener
	 * @return
	 */
	public Request GetOfficialAnnList(String EffectiveTime,
			Response.Listener<OfficialAnnListModel> listener, Response.ErrorListener errorListener) {
		OfficialAnnBindingModel model = new OfficialAnnBindingModel();
		// EffectiveTime is written straight into a public field of the model, with no setter, and
		// is sent as the caller's string with no parsing or format check.
		model.EffectiveTime = EffectiveTime;
		return addJsonRequest(Request.Method.POST, "GetOfficialAnnList", model,
				OfficialAnnListModel.class, listener, errorListener);
	}
}
