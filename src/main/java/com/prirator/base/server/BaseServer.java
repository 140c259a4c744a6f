/*
 * Holds one backend's connection settings (base URL, app id, timeouts, language, access token) and
 * hands out service modules bound to it. getModule creates or reuses a BaseService2 subclass and
 * points it back at this server. The module then reads these settings as it builds each request
 * and submits the request through addRequest to the shared ServerRequestManager. The token and
 * base URL can change after construction, and modules read them at request time, so later requests
 * pick up the new values.
 */
package com.prirator.base.server;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

public class BaseServer
{
	private String baseUrl;
	private String appId;
	private String accessToken;
	private int connectTimeout;
	private int readTimeout;
	private Context context;
	private ServerRequestManager network;
	private String language;
	/**
	 * One service instance per class for this server; each BaseServer keeps its own.
	 */
	private Map<Class, Object> serviceCache = new ConcurrentHashMap<Class, Object>();

	/**
	 * The single timeout is used for both connect and read.
	 */
	public BaseServer(Context context, String baseUrl, ServerRequestManager network, String appId, int timeout, String language)
	{
		this(context, baseUrl, network, appId, timeout, timeout, language);
	}

	public BaseServer(Context context, String baseUrl, ServerRequestManager network, String appId, int connectTimeout, int readTimeout, String language)
	{
		this.baseUrl = baseUrl;
		this.context = context;
		this.appId = appId;
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
		this.language = language;
		this.network = network;
	}

	public void setAccessToken(String accessToken)
	{
		this.accessToken = accessToken;
	}

	/**
	 * Returns this server's cached instance of clazz, or builds one with its no-arg constructor
	 * and binds it to this server.
	 * Returns null when clazz is not a BaseService2 or cannot be created.
	 */
	public <T> T getModule(Class<T> clazz)
	{
		try
		{
			T service = null;
			// A cached instance is reused, but it still passes through setBaseServer and put
			// below.
			if (serviceCache.containsKey(clazz) && serviceCache.get(clazz) != null)
				service = (T) serviceCache.get(clazz);

			if (service == null)
				service = clazz.newInstance();

			// A class that is not a BaseService2 is neither cached nor returned, so the caller
			// gets null.
			if (service instanceof BaseService2)
			{
				((BaseService2) service).setBaseServer(this);
				serviceCache.put(clazz, service);
				return service;
			}
		}
		catch (InstantiationException | IOException | IllegalAccessException e)
		{
			e.printStackTrace();
		}

		return null;
	}

	public Context getContext()
	{
		return context;
	}

	public String getAppId()
	{
		return appId;
	}

	public int getConnectTimeout()
	{
		return connectTimeout;
	}

	public int getReadTimeout()
	{
		return readTimeout;
	}

	public String getAccessToken()
	{
		return accessToken;
	}

	public String getBaseUrl()
	{
		return baseUrl;
	}

	public boolean hasBaseUrl()
	{
		return (baseUrl != null && !baseUrl.isEmpty());
	}

	public void setServerUrl(String baseUrl)
	{
		this.baseUrl = baseUrl;
	}

	/**
	 * An empty token counts as logged out, the same as null.
	 */
	public boolean isLoggedIn()
	{
		return (accessToken != null && !accessToken.isEmpty());
	}

	public void setLanguage(String language)
	{
		this.language = language;
	}

	public String getLanguage()
	{
		return language;
	}

	public void addRequest(Request request)
	{
		network.addToRequestQueue(request);
	}

	public RequestQueue getRequestQueue()
	{
		return network.getRequestQueue();
	}

	public OkHttpClient getHttpClient()
	{
		return network.getHttpClient();
	}

	public void release()
	{

	}

	public class Language
	{
		public static final String TRADITIONAL_CHINESE = "zh-tw";
		public static final String SIMPLIFIED_CHINESE = "zh-cn";
	}

}
