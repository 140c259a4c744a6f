/*
 * Registers and unregisters this device for push through the server's Notification actions. Each
 * is a POST through MyServerModule.addJsonRequest, and its IHttpActionResult goes straight to the
 * caller's listener.
 */
package com.prirator.alwaysshow.server;

import com.android.volley.Response;
import com.android.volley.Request;
import com.prirator.alwaysshow.server.base.MyServerModule;
import com.prirator.alwaysshow.server.model.RegisterDeviceBindingModel;
import com.prirator.alwaysshow.server.model.UnregisterDeviceBindingModel;
import com.prirator.alwaysshow.server.type.EnumDevice;
import com.prirator.base.server.response.IHttpActionResult;

public class NotificationModule extends MyServerModule {
    @Override
    protected String getModulePath() {
        return "Notification";
    }

    /**
     * 注册推送
     * @param userId
     * @param registrationID
     * @param listener
     * @param errorListener
     * @return
     */
    public Request Register(int userId, String registrationID, Response.Listener<IHttpActionResult> listener, Response.ErrorListener errorListener) {
        // The registrationID is sent as the device token, and the device type is always the
        // Android value of EnumDevice, so this module only ever registers Android devices.
        RegisterDeviceBindingModel model = new RegisterDeviceBindingModel();
        model.setUserId(userId);
        model.setDeviceToken(registrationID);
        model.setDeviceType(EnumDevice.Android.value());

        return addJsonRequest(Request.Method.POST, "Register", model, IHttpActionResult.class, listener, errorListener);
    }

    /**
     * 注销推送
     * @param userId
     * @param registrationID
     * @param listener
     * @param errorListener
     * @return
     */
    public Request Unregister(int userId, String registrationID, Response.Listener<IHttpActionResult> listener, Response.ErrorListener errorListener) {
        // Unlike Register, no device type is set; the server gets only the user id and the token
        // passed as registrationID.
        UnregisterDeviceBindingModel model = new UnregisterDeviceBindingModel();
        model.setUserId(userId);
        model.setDeviceToken(registrationID);

        return addJsonRequest(Request.Method.POST, "Unregister", model, IHttpActionResult.class, listener, errorListener);
    }
}
