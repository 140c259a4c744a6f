package com.prirator.base.server.progress;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.SSLSocketFactory;

/**
 * Volley's HurlStack whose connections are opened by the subclass through openConnection.
 */
public abstract class BaseHttpStack extends HurlStack
{
	public BaseHttpStack(UrlRewriter urlRewriter, SSLSocketFactory sslSocketFactory)
	{
		super(urlRewriter, sslSocketFactory);
	}

	protected abstract HttpURLConnection openConnection(URL url) throws IOException;

	@Override
	protected HttpURLConnection createConnection(URL url) throws IOException
	{
		return openConnection(url);
	}
}
