/*
 * Downloads a response body into a file and delivers that File to the listener. The constructor
 * stores the server, target folder and optional name, and turns off Volley caching. getHeaders
 * adds auth and client tags. parseNetworkResponse works out the name, writes the bytes and builds
 * the result. The resolved name is stored back into fileName, so a later parse reuses it.
 */
package com.prirator.base.server.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.prirator.base.util.Logger;
import com.prirator.base.util.StringUtils2;
import com.prirator.base.server.BaseServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class FileDownloadRequest<T> extends Request<T> {

	private BaseServer server;
	private final Response.Listener<T> listener;
	private String saveDirectory;
	private String fileName;

	public FileDownloadRequest(BaseServer server,
			int method, String url,String saveDirectory,String fileName,
			Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		setShouldCache(false);
		this.server = server;
		this.listener = listener;
		this.saveDirectory = saveDirectory;
		this.fileName = fileName;
	}



	//设置请求头部分参数
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = new HashMap<String, String>();

		// Authorization is added only when isNullOrEmpty returns false for the server's token;
		// fromApp and Lang are always sent.
		if(!StringUtils2.isNullOrEmpty(server.getAccessToken()))
			headers.put("Authorization", "bearer " + server.getAccessToken());

		headers.put("fromApp", "android");
		headers.put("Lang",server.getLanguage());

		return headers;
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			String url = getUrl();
			URL furl=new URL(url);
			// With no name given, the last URL path segment is used: a path /files/report.pdf
			// yields report.pdf, since getPath already drops any query.
			if(fileName==null||fileName.isEmpty()){
				String path= furl.getPath();
				File file = new File(path);
				fileName = file.getName();
			}
			//当获取的文件名带扩展名如txt?t=12345678 需要把t的参数干掉
			if(fileName.contains("?")){
				fileName = fileName.substring(0, fileName.indexOf('?'));
			}
			// For example, folder /sdcard/dl and name a.txt give /sdcard/dl/a.txt.
			String destination = saveDirectory + File.separator + fileName;

			File dst = new File(destination);
			File dir = dst.getParentFile();
			// The result of mkdirs is not checked; a directory that still is missing surfaces as
			// an IOException when the stream opens.
			if (!dir.exists()) {
				dir.mkdirs();
			}

			// The whole body is already in memory and is written in one call. An existing file of
			// that name is overwritten, and the stream is closed even if the write fails.
			FileOutputStream out=new FileOutputStream(dst);
			try {
				out.write(response.data);
			} finally {
				out.close();
			}
			Response oF =  Response.success(dst,HttpHeaderParser.parseCacheHeaders(response));
			Logger.log("res="+oF);
	        return oF;
		} catch (IOException e) {
			e.printStackTrace();
			Logger.log("IOException="+e.getMessage());
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(T response) {
		// A null listener drops the result.
		if (listener != null)
			listener.onResponse(response);
	}

}
