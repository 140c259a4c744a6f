/*
 * Base for API modules. A subclass names its path segment through getModulePath. The helpers turn
 * a path plus a body or parameters into a Volley request of the matching kind, address it, tag it
 * and hand it to the owning BaseServer's queue. Each helper reads the base URL, the timeouts and,
 * for file uploads, the access token from the server at call time. The server must be attached
 * through setBaseServer, which BaseServer.getModule does, before any helper runs.
 */
package com.prirator.base.server;

import com.android.volley.Request;
import com.android.volley.Response;
import com.prirator.base.server.progress.ProgressListener;
import com.prirator.base.server.request.FileDownloadRequest;
import com.prirator.base.server.request.FormRequest;
import com.prirator.base.server.request.JsonRequest;
import com.prirator.base.server.request.MultipartFileRequest;
import com.prirator.base.server.request.MultipartFormRequest;
import com.prirator.base.server.request.MultipartObjectRequest;
import com.prirator.base.util.GsonProvider;
import com.prirator.base.util.Logger;
import com.prirator.base.util.PerformanceTracer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class BaseService2
{
	protected BaseServer mBaseServer;
	/**
	 * Core size 0, at most 2 threads, and idle threads end after one second. Extra threads start
	 * only when the queue refuses a task, which the unbounded LinkedBlockingQueue does not do, so
	 * queuing does not by itself reach the maximum of 2.
	 */
	ThreadPoolExecutor executor;

	public BaseService2()
	{
		 LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
		executor = new ThreadPoolExecutor(0, 2, 1, TimeUnit.SECONDS, workQueue);
	}

	/**
	 * Package-private, so only code in this package, such as BaseServer.getModule, attaches the
	 * server. getURL and every helper dereference mBaseServer, so calls made before this throw
	 * NullPointerException.
	 */
	void setBaseServer(BaseServer baseServer) throws IOException
	{
		mBaseServer = baseServer;
	}

	protected <T> Request addJsonRequest(int method, String path, Object body, Class<T> clazz, boolean isShouldCache, Response.Listener<T> listener, Response.ErrorListener errorListener)
	{
		String url = getURL(path);
		Request request = null;
		// A null body is sent as an empty string rather than the JSON literal null.
		if (body != null)
		{
			String content = GsonProvider.getGson().toJson(body);
			Logger.debug("[" + url + "]" + content);
			// Uses the connect timeout; the multipart helpers below use the read timeout instead.
			request = (Request) new JsonRequest<T>(mBaseServer, method, url, content, clazz, mBaseServer.getConnectTimeout(), isShouldCache, listener, errorListener);
		}
		else
			request = (Request) new JsonRequest<T>(mBaseServer, method, url, "", clazz, mBaseServer.getConnectTimeout(), isShouldCache, listener, errorListener);

		return addRequest(request);
	}

	/**
	 * Same as the Class overload but takes a Type, so generic targets such as a list of a model
	 * can be named. It also times the Gson serialisation and logs the body at info level rather
	 * than debug.
	 */
	protected <T> Request addJsonRequest(int method, String path, Object body, Type clazz, boolean isShouldCache, Response.Listener<T> listener, Response.ErrorListener errorListener)
	{
		String url = getURL(path);
		Request request = null;
		if (body != null)
		{
			PerformanceTracer.start("addJsonRequest");
			String content = GsonProvider.getGson().toJson(body);
			PerformanceTracer.stop("addJsonRequest");
			Logger.info("[" + url + "]" + content);
			request = (Request) new JsonRequest<T>(mBaseServer, method, url, content, clazz, mBaseServer.getConnectTimeout(), isShouldCache, listener, errorListener);
		}
		else
			request = (Request) new JsonRequest<T>(mBaseServer, method, url, "", clazz, mBaseServer.getConnectTimeout(), isShouldCache, listener, errorListener);

		return addRequest(request);
	}

	protected <T> Request addJsonRequest(int method, String path, Object body, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener)
	{
		return addJsonRequest(method, path, body, clazz, false, listener, errorListener);
	}

	protected <T> Request addJsonRequest(int method, String path, Object body, Type clazz, Response.Listener<T> listener, Response.ErrorListener errorListener)
	{
		return addJsonRequest(method, path, body, clazz, false, listener, errorListener);
	}

	protected <T> Request addFileRequest(int method, String path, Map<String, Object> params, String name, List<File> files, boolean isShouldCache, Class<T> clazz, Response.Listener<T> listener,
			Response.ErrorListener errorListener)
	{
		String url = getURL(path);
		// Passes the access token read at this moment, so a token set later through BaseServer
		// does not change this request.
		MultipartFileRequest<T> request = new MultipartFileRequest<T>(mBaseServer, url, mBaseServer.getAccessToken(), params, name, files, isShouldCache, mBaseServer.getConnectTimeout(),
				clazz, listener, errorListener);
		return addRequest(request);
	}

	protected <T> Request addStringRequest(int method, String path, String content, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener)
	{
		String url = getURL(path);
		FormRequest<T> request = new FormRequest<T>(mBaseServer, method, url, content, clazz, mBaseServer.getConnectTimeout(), listener, errorListener);
		return addRequest(request);
	}

	protected <T> Request addStringRequest(int method, String path, String content, Type clazz, Response.Listener<T> listener, Response.ErrorListener errorListener)
	{
		String url = getURL(path);
		FormRequest<T> request = new FormRequest<T>(mBaseServer, method, url, content, clazz, mBaseServer.getConnectTimeout(), listener, errorListener);
		return addRequest(request);
	}

	protected <T> Request addDownloadRequest(int method, String url, String savePath, String saveFileName, Response.Listener<T> listener, Response.ErrorListener errorListener)
	{
		// Takes a full URL as given and does not go through getURL, unlike the other helpers, so
		// no base URL or module path is prefixed.
		FileDownloadRequest<T> request = new FileDownloadRequest<T>(mBaseServer, method, url, savePath, saveFileName, listener, errorListener);
		return addRequest(request);
	}

	protected <T> Request addMultipartRequest(int method, String path, Map<String, Object> params, Class<? extends Enum> codeClazz, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener)
	{
		String url = getURL(path);
		MultipartObjectRequest<T> request = new MultipartObjectRequest<T>(mBaseServer, url, params, mBaseServer.getReadTimeout(), codeClazz, clazz, listener, errorListener);
		return addRequest(request);
	}

	protected <T> Request addCountingMultipartRequest(int method, String path, Map<String, Object> params, Class<? extends Enum> codeClazz, Class<T> clazz, ProgressListener progressListener,
			Response.Listener<T> listener, Response.ErrorListener errorListener)
	{
		String url = getURL(path);
		// Like addMultipartRequest, but builds a MultipartFormRequest and also hands it
		// progressListener.
		MultipartFormRequest<T> request = new MultipartFormRequest<T>(mBaseServer, url, params, mBaseServer.getReadTimeout(), codeClazz, clazz, progressListener, listener, errorListener);
		return addRequest(request);

	}

	protected Request addRequest(Request request)
	{
		// Tagging every request with the module path lets the queue's cancelAll(tag) drop all of
		// one module's requests together.
		request.setTag(getModulePath());
		mBaseServer.addRequest(request);
		return request;
	}

	protected abstract String getModulePath();

	/**
	 * Joins the base URL, the module path and the optional path with slashes. For base "B", module
	 * "user" and path "login" the result is "B/user/login"; a null or empty path yields "B/user".
	 */
	protected String getURL(String path)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(getServerBaseURL());
		sb.append("/").append(getModulePath());

		if (path != null && !path.isEmpty())
			sb.append("/").append(path);

		return sb.toString();
	}

	protected String getServerBaseURL()
	{
		return mBaseServer.getBaseUrl();
	}
}
