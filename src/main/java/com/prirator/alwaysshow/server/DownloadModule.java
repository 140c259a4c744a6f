/*
 * Downloads files with GET through the inherited addDownloadRequest. The methods differ only in
 * how they choose the target directory and file name. When no name is given, the last path segment
 * of the URL is used.
 */
package com.prirator.alwaysshow.server;

import com.android.volley.Request;
import com.android.volley.Response;
import com.prirator.alwaysshow.server.base.MyServerModule;

import java.io.File;

public class DownloadModule extends MyServerModule {


    public Request downloadTempFile(String url, Response.Listener<File> response, Response.ErrorListener errorListener){
        // Temporary downloads go to the app's cache directory, which the context supplies through
        // mBaseServer.
        File file = mBaseServer.getContext().getCacheDir();
        String s = org.apache.commons.io.FilenameUtils.getName(url);
        return addDownloadRequest(Request.Method.GET,url,file.getAbsolutePath(),s,response,errorListener);
    }

    public Request downloadFileServerName(String url,String savepath, Response.Listener<File> response, Response.ErrorListener errorListener){
        String s = org.apache.commons.io.FilenameUtils.getName(url);
        return addDownloadRequest(Request.Method.GET,url,savepath,s,response,errorListener);
    }

    public Request downloadFileNoName(String url,String fileServerName, Response.Listener<File> response, Response.ErrorListener errorListener){
        // The second argument, despite its name, fills the save-path position; the file name still
        // comes from the URL.
        return addDownloadRequest(Request.Method.GET,url,fileServerName,org.apache.commons.io.FilenameUtils.getName(url),response,errorListener);
    }
    public Request downloadFile(String url,String path,String fileName, Response.Listener<File> response, Response.ErrorListener errorListener){
        return addDownloadRequest(Request.Method.GET,url,path,fileName,response,errorListener);
    }

    @Override
    protected String getModulePath() {
        return "";
    }



}
