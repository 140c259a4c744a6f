/*
 * Sends a feedback report as a multipart request. The text and type fields go first, then one file
 * part for each picked media item.
 */
package com.prirator.alwaysshow.server;

import com.android.volley.Request;
import com.android.volley.Response;
import com.luck.picture.lib.entity.LocalMedia;
import com.prirator.alwaysshow.server.base.MyServerModule;
import com.prirator.base.server.ErrorCode;
import com.prirator.base.server.response.IHttpActionResult;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class ContactUsModule extends MyServerModule {

    public Request FeedbackQuestion(String email, String description, int questionType,int browserType,int internetType,
                                    List<LocalMedia> selectList, Response.Listener<IHttpActionResult> listener,
                                    Response.ErrorListener errorListener){
        // Integer fields are put in as boxed Integers, not Strings, so the multipart encoder in
        // the base class must handle both kinds.
        HashMap<String,Object> param = new HashMap<>();
        param.put("Email",email);
        param.put("Description",description);
        param.put("QuestionType",questionType);
        param.put("BrowserType",browserType);
        param.put("InternetType",internetType);
        // selectList must not be null, though it may be empty, in which case no file parts are
        // sent. The parts are indexed from zero: three items give HttpFile[0], HttpFile[1] and
        // HttpFile[2].
        for(int i=0;i<selectList.size();i++){
            // The compressed copy is preferred when one exists; otherwise the original path is
            // used. A null path here would make new File throw.
            String path = selectList.get(i).isCompressed() ? selectList.get(i).getCompressPath() : selectList.get(i).getPath();
            param.put("HttpFile["+i+"]",new File(path));
        }
        return addMultipartRequest(Request.Method.POST,"FeedbackQuestion",param,ErrorCode.class,IHttpActionResult.class,
                listener,errorListener);
    }

    @Override
    protected String getModulePath() {
        return "Contact";
    }


}
