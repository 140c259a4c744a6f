/*
 * Base service that builds the app's Volley requests and wraps the callers' listeners. Successes
 * go through MyListener, which can store the parsed result locally, keyed by request path and
 * request JSON. With the save flag set, the JSON addJsonRequest variants read that store back when
 * the network is down and answer from it without queuing anything. Failures go through
 * MyErrorListener, which turns HTTP status codes or Volley error classes into EventBus events,
 * logs the user out on 401 and then forwards the error to the caller.
 */
package com.prirator.alwaysshow.server.base;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.event.BlankBanner;
import com.prirator.alwaysshow.event.Message2;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.utils.NetworkHelper;
import com.prirator.base.util.EventBus;
import com.prirator.base.util.GsonProvider;
import com.prirator.base.util.Logger;
import com.prirator.base.util.StringUtils2;
import com.prirator.base.server.BaseService2;
import com.prirator.base.server.progress.ProgressListener;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public abstract class MyServerModule extends BaseService2 {

	/**
	 * Class-based JSON request; with isSaveLocalData the parsed reply is saved on success and
	 * replayed while offline.
	 */
	@Override
	protected <T> Request addJsonRequest(int method, String url, Object requestData, Class<T> clazz, boolean isSaveLocalData, Response.Listener<T> listener, Response.ErrorListener errorListener) {
		// getURL gives the full address to send to, while the raw url stays the key for stored
		// replies and is what MyListener receives.
		String serverURL = getURL(url);
		// A null requestData sends an empty body, and "" is then also the body part of the storage
		// key.
		String jsonBody = "";
		Gson gson = GsonProvider.getGson();
		if (requestData != null)
			jsonBody = gson.toJson(requestData);

		// Offline with saving on: a stored reply for the same url and body is parsed straight into
		// clazz and handed to the listener synchronously. It was stored as the already-parsed
		// model, so no envelope is unwrapped here. The returned request is never passed to
		// addRequest, so nothing reaches the network. If nothing is stored, control falls through
		// and a normal request is queued.
		if (!NetworkHelper.isNetworkAvailable() && isSaveLocalData) {
			String responseString = AppManager.getLocalDataManager().getServerResponseData(url, jsonBody);
			if (responseString != null) {
				T localData = gson.fromJson(responseString, clazz);
				listener.onResponse(localData);
				return new MyJsonRequest(mBaseServer, method, serverURL, responseString, clazz, mBaseServer.getConnectTimeout(), isSaveLocalData, new MyListener<T>(url, isSaveLocalData, jsonBody, listener, errorListener), new MyErrorListener(getURL(url),
						errorListener));
			}
		}

		String urlAndBody = "[" + serverURL + "]" + jsonBody;
		Logger.d(urlAndBody);
		return addRequest(new MyJsonRequest(mBaseServer, method, serverURL, jsonBody, clazz, mBaseServer.getConnectTimeout(), isSaveLocalData, new MyListener<T>(url, isSaveLocalData, jsonBody, listener, errorListener), new MyErrorListener(getURL(url),
				errorListener)));
	}

	@Override
	protected <T> Request addJsonRequest(int method, String url, Object requestData, Type type, boolean isSaveLocalData, final Response.Listener<T> listener, final Response.ErrorListener errorListener) {
		String serverURL = getURL(url);
		String jsonBody = "";
		Gson gson = GsonProvider.getGson();
		if (requestData != null)
			jsonBody = gson.toJson(requestData);

		if (!NetworkHelper.isNetworkAvailable() && isSaveLocalData) {
			String responseString = AppManager.getLocalDataManager().getServerResponseData(url, jsonBody);
			if (responseString != null) {
				T localData = gson.fromJson(responseString, type);
				listener.onResponse(localData);
				return new MyJsonRequest(mBaseServer, method, serverURL, responseString, type, mBaseServer.getConnectTimeout(), isSaveLocalData, new MyListener<T>(url, isSaveLocalData, "", listener, errorListener), new MyErrorListener(getURL(url),
						errorListener));
			}
		}

		String urlAndBody = "[" + serverURL + "]" + jsonBody;
		Logger.i(urlAndBody);
		return addRequest(new MyJsonRequest(mBaseServer, method, serverURL, jsonBody, type, mBaseServer.getConnectTimeout(), isSaveLocalData, new MyListener<T>(url, isSaveLocalData, jsonBody, listener, errorListener), new MyErrorListener(getURL(url),
				errorListener)));
	}

	/**
	 * Without the flag, nothing is saved and nothing is read from local storage.
	 */
	@Override
	protected <T> Request addJsonRequest(int method, String url, Object requestData, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
		return addJsonRequest(method, url, requestData, clazz, false, listener, errorListener);
	}

	@Override
	protected <T> Request addJsonRequest(int method, String url, Object requestData, Type type, final Response.Listener<T> listener, final Response.ErrorListener errorListener) {
		return addJsonRequest(method, url, requestData, type, false, listener, errorListener);
	}

	/**
	 * The string, download, file and counting multipart requests are built by the parent; only the
	 * listeners are swapped for the wrapping ones.
	 */
	@Override
	protected <T> Request addStringRequest(int method, String url, String requestData, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
		return super.addStringRequest(method, url, requestData, clazz, new MyListener<T>(url, listener, errorListener), new MyErrorListener(getURL(url), errorListener));
	}

	@Override
	protected <T> Request addStringRequest(int method, String url, String requestData, Type type, Response.Listener<T> listener, Response.ErrorListener errorListener) {
		return super.addStringRequest(method, url, requestData, type, new MyListener<T>(url, listener, errorListener), new MyErrorListener(getURL(url), errorListener));
	}

	@Override
	protected <T> Request addDownloadRequest(final int method, final String url, final String tag, final String responseString, final Response.Listener<T> listener, final Response.ErrorListener errorListener) {
		// This error listener gets the raw url rather than getURL(url), so only the label in its
		// log line differs.
		return super.addDownloadRequest(method, url, tag, responseString, new MyListener<T>(url, listener, errorListener), new MyErrorListener(url, errorListener));
	}

	@Override
	protected <T> Request addFileRequest(final int method, final String url, Map<String, Object> params, String fileName, List<File> files, boolean isSaveCache, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
		return super.addFileRequest(method, url, params, fileName, files, isSaveCache, clazz, new MyListener<T>(url, listener, errorListener), new MyErrorListener(getURL(url), errorListener));
	}

	@Override
	protected <T> Request addMultipartRequest(final int method, final String url, final Map<String, Object> params, final Class<? extends Enum> keyEnumClass, final Class<T> clazz, final Response.Listener<T> listener, final Response.ErrorListener errorListener) {
		// Built here instead of by the parent, so the reply goes through MyMultipartRequest's
		// envelope parsing; the read timeout is used as its timeout.
		return addRequest(new MyMultipartRequest(mBaseServer, getURL(url), mBaseServer.getAccessToken(), params, mBaseServer.getReadTimeout(), keyEnumClass, clazz, new MyListener<T>(url, listener, errorListener), new MyErrorListener(getURL(url), errorListener)));
	}

	@Override
	protected <T> Request addCountingMultipartRequest(final int method, final String url, final Map<String, Object> params, final Class<? extends Enum> keyEnumClass, final Class<T> clazz, ProgressListener progressListener, final Response.Listener<T> listener,
			final Response.ErrorListener errorListener) {
		return super.addCountingMultipartRequest(method, url, params, keyEnumClass, clazz, progressListener, new MyListener(url, listener, errorListener), new MyErrorListener(getURL(url), errorListener));
	}

	/**
	 * Success wrapper: it optionally stores the result, then forwards it to the caller's listener.
	 */
	private class MyListener<T> implements Response.Listener<T> {

		private Response.Listener<T> mOriginalListener;
		private Response.ErrorListener mErrorListener;
		private String mUrl;
		/**
		 * Stays false with the three-argument constructor, which also leaves mRequestJson null, so
		 * those requests never store anything.
		 */
		private boolean mIsSaveLocal = false;
		private String mRequestJson;

		public MyListener(String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
			mOriginalListener = listener;
			mErrorListener = errorListener;
			mUrl = url;
		}

		public MyListener(String url, boolean isSaveLocal, String requestJson, Response.Listener<T> listener, Response.ErrorListener errorListener) {
			mOriginalListener = listener;
			mErrorListener = errorListener;
			mUrl = url;
			mIsSaveLocal = isSaveLocal;
			mRequestJson = requestJson;
		}

		@Override
		public void onResponse(T response) {
			if (mIsSaveLocal) {
				Gson gson = GsonProvider.getGson();
				// The result is stored re-serialized, keyed by the raw url and the request JSON,
				// the same pair addJsonRequest looks up while offline. Storing happens before
				// forwarding, so a throwing listener does not prevent the save.
				String responseString = gson.toJson(response);
				AppManager.getLocalDataManager().saveServerResponseData(mUrl, mRequestJson, responseString);
			}
			sendResponse(response);
		}

		public void sendResponse(T response) {
			// A null caller listener is allowed; the result is then dropped after any save.
			if (mOriginalListener != null)
				mOriginalListener.onResponse(response);
		}
	}

	/**
	 * Error wrapper: it posts a user-facing event for the failure, then forwards the error to the
	 * caller's listener.
	 */
	private class MyErrorListener implements Response.ErrorListener {
		private Response.ErrorListener mOriginalErrorListener;
		private String mUrl;

		public MyErrorListener(String url, Response.ErrorListener originalErrorListener) {
			mOriginalErrorListener = originalErrorListener;
			mUrl = url;
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			String errorMessage = "";
			int statusCode = 0;
			// When a response is attached, its decoded body becomes the default message and its
			// status picks the event.
			if (error.networkResponse != null) {
				try {
					// Decoding uses UTF-8 unless Content-Type mentions utf-16, which switches to
					// little-endian UTF-16; a decoding failure leaves the message empty.
					String characters = "utf-8";
					//Content-Type: application/json; charset=utf-16
					String contentType = error.networkResponse.headers.get("Content-Type");
					if (contentType != null && contentType.contains("utf-16"))
						characters = "UTF-16LE";
					errorMessage = new String(error.networkResponse.data, characters);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				statusCode = error.networkResponse.statusCode;
				// 400 and unlisted statuses show the body; 403 posts a BlankBanner with no text;
				// 401 shows the body and then logs out; 500 replaces the body with a localized
				// server-error string.
				if (error.networkResponse.statusCode == 400)//Bad Request
					EventBus.getDefault().post(new Message2(errorMessage));
				else if (error.networkResponse.statusCode == 403)//Forbidden
					EventBus.getDefault().post(new BlankBanner());
				else if (error.networkResponse.statusCode == 401) {//Unauthorized
					EventBus.getDefault().post(new Message2(errorMessage));
					onLogout();
				} else if (error.networkResponse.statusCode == 500) {//Internal Server Error
					errorMessage = mBaseServer.getContext().getString(R.string.error_message_server_error);
					EventBus.getDefault().post(new Message2(errorMessage));
				} else
					EventBus.getDefault().post(new Message2(errorMessage));
			} else {
				// With no response attached, the message comes from the error's class.
				// NoConnectionError is tested before NetworkError, its Volley superclass, so it
				// keeps its own message. ServerMessageError is built by the parse step without a
				// response and gets no message here.
				if (error instanceof TimeoutError) {
					Logger.d("TimeoutError");
					errorMessage = mBaseServer.getContext().getString(R.string.error_message_timeout);
				} else if (error instanceof NoConnectionError) {
					Logger.d("NoConnectionError");
					errorMessage = mBaseServer.getContext().getString(R.string.error_message_error_connection);
				} else if (error instanceof AuthFailureError) {
					Logger.d("AuthFailureError");
					errorMessage = mBaseServer.getContext().getString(R.string.error_message_auth_failure);
				} else if (error instanceof ServerError) {
					Logger.d("ServerMessageError");
					errorMessage = mBaseServer.getContext().getString(R.string.error_message_server_error);
				} else if (error instanceof NetworkError) {
					Logger.d("NetworkError");
					errorMessage = mBaseServer.getContext().getString(R.string.error_message_net_work_error);
				} else if (error instanceof ParseError) {
					Logger.d("ParseError");
					errorMessage = mBaseServer.getContext().getString(R.string.error_message_parse_error);
				} else if (error instanceof ServerMessageError) {
					// no generic message for server message errors
				} else {
					Logger.d("else");
					errorMessage = mBaseServer.getContext().getString(R.string.error_message_module_exception);
				}
				// An empty message, as with ServerMessageError, posts no event.
				if (!StringUtils2.isEmpty(errorMessage))
					EventBus.getDefault().post(new Message2(errorMessage));
			}
			// In both branches the caller's listener runs after any event has been posted.
			if (mOriginalErrorListener != null)
				mOriginalErrorListener.onErrorResponse(error);
			// statusCode stays 0 when no response was attached.
			Logger.d("onErrorResponse:(" + statusCode + ")[" + mUrl + "]" + errorMessage);
		}
	}

	/**
	 * Called for a 401 reply; because it is public and non-final, a subclass may override it.
	 */
	public void onLogout() {
		AppManager.logout();
	}

}
