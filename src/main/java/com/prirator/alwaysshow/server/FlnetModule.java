/*
 * Handles the phone-number account flow under the "Flnet" module path: phone login, sending a
 * validation code, and changing the bound phone. Login stores the access token through AppManager
 * before notifying the caller, just as the account login does. UpdatePhone updates the locally
 * held phone number on success before its listener runs.
 */
package com.prirator.alwaysshow.server;

import com.android.volley.Request;
import com.android.volley.Response;
import com.prirator.alwaysshow.server.base.MyServerModule;
import com.prirator.alwaysshow.server.model.FlnetLoginBinding;
import com.prirator.alwaysshow.server.model.FlnetLoginModel;
import com.prirator.alwaysshow.server.model.FlnetUpdatePhoneBinding;
import com.prirator.alwaysshow.server.model.SendValidateCodeBinding;
import com.prirator.alwaysshow.server.model.SendValidateCodeModel;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.base.server.response.IHttpActionResult;

public class FlnetModule extends MyServerModule {

    public Request Login(String PhoneNumber, String Password,String deviceToken,
                         final Response.Listener<FlnetLoginModel> listener, Response.ErrorListener errorListener)
    {
        FlnetLoginBinding loginBindingModel = new FlnetLoginBinding();
        loginBindingModel.setPhoneNumber(PhoneNumber);
        loginBindingModel.setPassword(Password);
        loginBindingModel.setDeviceToken(deviceToken);
        // The wrapper runs first on success, so the token is set before the caller's listener sees
        // the response.
        return addJsonRequest(com.android.volley.Request.Method.POST,"Login",loginBindingModel, FlnetLoginModel.class, new Response.Listener<FlnetLoginModel>() {
            @Override
            public void onResponse(FlnetLoginModel response) {
                AppManager.setTempLoginToken(response.getAccessToken());
                // Null listeners are tolerated here, but not in UpdatePhone below.
                if(listener != null){
                    listener.onResponse(response);
                }
            }
        }, errorListener);
    }

    public Request UpdatePhone(String PhoneNumber,String ValidateCode,
                               final Response.Listener<IHttpActionResult> listener, Response.ErrorListener errorListener)
    {
        FlnetUpdatePhoneBinding updatePhoneBinding = new FlnetUpdatePhoneBinding();
        updatePhoneBinding.setPhoneNumber(PhoneNumber);
        updatePhoneBinding.setValidateCode(ValidateCode);
        return addJsonRequest(com.android.volley.Request.Method.POST,"UpdatePhone",updatePhoneBinding, IHttpActionResult.class, new Response.Listener<IHttpActionResult>() {
            @Override
            public void onResponse(IHttpActionResult response) {
                // The local copy of the phone number is changed only after the server accepts the
                // change. It uses the number passed in, not data from the response.
                AppManager.getDownloadManager().updatePhone(PhoneNumber);
                // Called without a null check, so callers of UpdatePhone must pass a listener.
                listener.onResponse(response);
            }
        }, errorListener);
    }

    public Request SendValidateCode(String PhoneNumber,
                                    final Response.Listener<SendValidateCodeModel> listener, Response.ErrorListener errorListener)
    {
        SendValidateCodeBinding validateCodeBinding = new SendValidateCodeBinding();
        validateCodeBinding.setPhoneNumber(PhoneNumber);
        // The code is only requested here. Whatever the server returns is passed to the caller,
        // and its value is later handed to UpdatePhone as ValidateCode.
        return addJsonRequest(com.android.volley.Request.Method.POST,"SendValidateCode",validateCodeBinding, SendValidateCodeModel.class, listener,errorListener);
    }



    @Override
    protected String getModulePath() {
        return "Flnet";
    }


}
