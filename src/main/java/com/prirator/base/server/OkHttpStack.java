/*
 * Overrides openConnection so each URL is opened through OkHttp's OkUrlFactory wrapping the given
 * client. HTTPS connections also get the supplied SSLSocketFactory and the platform default
 * hostname verifier.
 */
package com.prirator.base.server;

import com.prirator.base.server.progress.BaseHttpStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;
import okhttp3.OkUrlFactory;

public class OkHttpStack extends BaseHttpStack
{
	private SSLSocketFactory sslSocketFactory;
	private String host;

	private HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

	private OkHttpClient client;

	public OkHttpStack(SSLSocketFactory sslSocketFactory, String host)
	{
		// Builds a fresh client with OkHttp's default settings.
		this(new OkHttpClient(), sslSocketFactory, host);
	}

	public OkHttpStack(OkHttpClient client, SSLSocketFactory sslSocketFactory, String host)
	{
		// Passes null and the factory up to BaseHttpStack; this class also keeps its own copy for
		// use in openConnection.
		super(null, sslSocketFactory);
		this.client = client;
		this.sslSocketFactory = sslSocketFactory;
		this.host = host;
	}

	@Override
	protected HttpURLConnection openConnection(URL url) throws IOException
	{
		HttpURLConnection connection;
		if ("https".equals(url.getProtocol()))
		{
			connection = new OkUrlFactory(client).open(url);
			// OkUrlFactory returns an HttpsURLConnection for https URLs, so the cast holds. The
			// verifier and factory must be set before the connection connects.
			HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
			httpsConnection.setHostnameVerifier(hostnameVerifier);
			httpsConnection.setSSLSocketFactory(sslSocketFactory);
		}
		else
		{
			connection = new OkUrlFactory(client).open(url);
		}

		return connection;
	}

	public OkHttpClient getClient()
	{
		return client;
	}
}
