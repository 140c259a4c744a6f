/*
 * Builds the account requests sent to the server. Each public method packs its arguments into a
 * binding model or a parameter map, passes it to the inherited addJsonRequest or
 * addMultipartRequest under an endpoint name, and returns the Volley Request so the caller can
 * keep or cancel it. Login, ExternalLoginAction and ExternalRegister wrap the caller's listener so
 * the access token in the response is stored through AppManager.setTempLoginToken before the
 * caller sees success. UserInfo does the same with the user profile, storing it in the download
 * manager first. Errors go straight to the caller's error listener, with no extra handling.
 */
package com.prirator.alwaysshow.server;

import com.android.volley.Request;
import com.android.volley.Response;
import com.prirator.alwaysshow.localdb.entity.UserInfoViewModel;
import com.prirator.alwaysshow.server.base.MyServerModule;
import com.prirator.alwaysshow.server.model.AccountToBeAuthorBindingModel;
import com.prirator.alwaysshow.server.model.ExternalLoginBinding;
import com.prirator.alwaysshow.server.model.ExternalRegisterBinding;
import com.prirator.alwaysshow.server.model.ForgetPasswordBindingModel;
import com.prirator.alwaysshow.server.model.GetUserPictureViewModel;
import com.prirator.alwaysshow.server.model.LoginBindingModel;
import com.prirator.alwaysshow.server.model.LoginModel;
import com.prirator.alwaysshow.server.model.LogoutBinding;
import com.prirator.alwaysshow.server.model.RegisterDeviceTokenBinding;
import com.prirator.alwaysshow.server.model.RegisterViewModel;
import com.prirator.alwaysshow.server.model.UpdateUserEmailBindingModel;
import com.prirator.alwaysshow.server.model.UpdateUserNicknameBindingModel;
import com.prirator.alwaysshow.server.model.UpdateUserPassWordBindingModel;
import com.prirator.alwaysshow.server.model.UpdateUserPhoneNumberBindingModel;
import com.prirator.alwaysshow.server.model.UpdateUserProfileBindingModel;
import com.prirator.alwaysshow.server.type.EnumGenderType;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.base.server.ErrorCode;
import com.prirator.base.server.response.IHttpActionResult;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AccountModule extends MyServerModule {

    /**
     * Signs in with a user name and password. The device token travels in the same binding model,
     * so the server receives it together with the credentials.
     */
    public Request Login(String userName, String password, String deviceToken, final
    Response.Listener<LoginModel> listener, Response.ErrorListener errorListener)
    {
        LoginBindingModel loginBindingModel = new LoginBindingModel();
        loginBindingModel.setUserName(userName);
        loginBindingModel.setPassword(password);
        loginBindingModel.setDeviceToken(deviceToken);
        // The anonymous listener runs on success and always comes first. The caller's listener is
        // only reached through it.
        return addJsonRequest(com.android.volley.Request.Method.POST,"Login",loginBindingModel, LoginModel.class, new Response.Listener<LoginModel>() {
            @Override
            public void onResponse(LoginModel response) {
                // The token is stored before the caller is notified, so code in the caller's
                // listener can already rely on AppManager holding it. A response without a token
                // would store null here.
                AppManager.setTempLoginToken(response.getAccessToken());
                // A null listener is allowed; the token is still stored, which makes a
                // fire-and-forget login possible.
                if(listener != null){
                    listener.onResponse(response);
                }
            }
        }, errorListener);
    }

    /**
     * Registers through a multipart request instead of JSON because an optional photo file may
     * ride along with the text fields.
     */
    public Request Register(String userName, String email, String password,
                            String confirmPassword, EnumGenderType gender, Date birthday,
                            File photo, Response.Listener<GetUserPictureViewModel> listener,
                            Response.ErrorListener errorListener)
    {
        // Values are mixed on purpose: Strings, a Date and a File share one map, and the base
        // class decides how each part is encoded.
        HashMap<String,Object> map = new HashMap<>();
        map.put("UserName",userName);
        map.put("Email",email);
        map.put("Password",password);
        map.put("ConfirmPassword",confirmPassword);
        // The gender is sent as its enum position turned into text, so the first constant becomes
        // "0" and the second "1". Reordering EnumGenderType changes what the server receives, and
        // a null gender throws here.
        map.put("Gender",String.valueOf(gender.ordinal()));
        // Optional fields are left out of the map when absent, so the server gets no Birthday or
        // Photo part at all rather than an empty one.
        if(birthday != null){
            map.put("Birthday",birthday);
        }
        if(photo != null){
            map.put("Photo",photo);
        }
        // ErrorCode.class is handed over next to the success type GetUserPictureViewModel, so the
        // two kinds of reply are parsed into different classes.
        return addMultipartRequest(Request.Method.POST,"Register",map,ErrorCode.class,GetUserPictureViewModel.class,
                listener,errorListener);
    }

    public Request UserInfo(final Response.Listener<UserInfoViewModel> listener, Response.ErrorListener errorListener)
    {
        // The request has no body; the server identifies the user without any parameters from this
        // method.
        return addJsonRequest(com.android.volley.Request.Method.POST,"UserInfo", null, UserInfoViewModel.class, new Response.Listener<UserInfoViewModel>(){
            @Override
            public void onResponse(UserInfoViewModel response) {
                // The profile is cached in the download manager before the caller's listener runs,
                // so listeners may read it from there.
                AppManager.getDownloadManager().setUserInfo(response);
                if (listener != null) {
                    listener.onResponse(response);
                }
            }
        }, errorListener);
    }

    /**
     * Signs in with a third-party provider. Note the mapping: providerKey goes into the UserId
     * field and userName into Extra.
     */
    public Request ExternalLoginAction(int provider,String providerKey, String externalAccessToken
            ,String userName, String deviceToken,
            final Response.Listener<LoginModel> listener, Response.ErrorListener errorListener)
    {
        ExternalLoginBinding loginBindingModel = new ExternalLoginBinding();
        loginBindingModel.setProvider(provider);
        loginBindingModel.setExternalAccessToken(externalAccessToken);
        loginBindingModel.setUserId(providerKey);
        loginBindingModel.setExtra(userName);
        loginBindingModel.setDeviceToken(deviceToken);
        return addJsonRequest(com.android.volley.Request.Method.POST,"ExternalLoginAction",loginBindingModel, LoginModel.class, new Response.Listener<LoginModel>() {
            @Override
            public void onResponse(LoginModel response) {
                AppManager.setTempLoginToken(response.getAccessToken());
                if(listener != null){
                    listener.onResponse(response);
                }
            }
        }, errorListener);
    }

    /**
     * Creates an account from a third-party login. Unlike Register, gender arrives here as a plain
     * int and is sent as is.
     */
    public Request ExternalRegister( int provider
            ,String externalAccessToken,String userName
            ,int gender, String email ,String deviceToken,
            final Response.Listener<RegisterViewModel> listener, Response.ErrorListener errorListener)
    {
        ExternalRegisterBinding loginBindingModel = new ExternalRegisterBinding();
        loginBindingModel.setProvider(provider);
        loginBindingModel.setExternalAccessToken(externalAccessToken);
        loginBindingModel.setExtra(userName);
        loginBindingModel.setGender(gender);
        loginBindingModel.setDeviceToken(deviceToken);
        // A null email is replaced so the binding always carries a string for this field.
        email=(email==null?"":email);
        loginBindingModel.setEmail(email);
        return addJsonRequest(com.android.volley.Request.Method.POST,"ExternalRegister",loginBindingModel, RegisterViewModel.class, new Response.Listener<RegisterViewModel>() {
            @Override
            public void onResponse(RegisterViewModel response) {
                // As with Login, a successful registration also logs the user in: its token is
                // stored before the caller is notified.
                AppManager.setTempLoginToken(response.getAccessToken());
                if(listener != null){
                    listener.onResponse(response);
                }
            }
        }, errorListener);
    }

    /**
     * Sends a device token on its own, without credentials. The listener is passed through
     * unwrapped.
     */
    public Request RegisterDeviceToken(String deviceToken,Response.Listener<IHttpActionResult> listener, Response.ErrorListener errorListener)
    {
        RegisterDeviceTokenBinding bindingModel = new RegisterDeviceTokenBinding();
        bindingModel.setDeviceToken(deviceToken);
        return addJsonRequest(com.android.volley.Request.Method.POST,"RegisterDeviceToken",bindingModel, IHttpActionResult.class, listener, errorListener);
    }

    /**
     * These binding models expose public fields, so values are assigned directly instead of
     * through setters.
     */
    public Request ForgetPassword(String UserName,String Email,Response.Listener<IHttpActionResult> listener, Response.ErrorListener errorListener)
    {
        ForgetPasswordBindingModel bindingModel = new ForgetPasswordBindingModel();
        bindingModel.Email = Email;
        bindingModel.UserName = UserName;
        return addJsonRequest(com.android.volley.Request.Method.POST,"ForgetPassword",bindingModel, IHttpActionResult.class, listener, errorListener);
    }

    /**
     * Uploads only a picture, under the same "Photo" part name that Register uses, and reuses the
     * multipart path and result type.
     */
    public Request UploadUserPicture(File file,Response.Listener<GetUserPictureViewModel> listener, Response.ErrorListener errorListener)
    {
        Map<String,Object> param = new HashMap<>();
        param.put("Photo",file);
        return addMultipartRequest(Request.Method.POST,"UploadUserPicture",param,ErrorCode.class,GetUserPictureViewModel.class,listener,errorListener);
    }

    /**
     * Sends the old and new password together in one binding model.
     */
    public Request UpdateUserPassWord(String oldPwd,String newPwd,Response.Listener<IHttpActionResult> listener, Response.ErrorListener errorListener)
    {
        UpdateUserPassWordBindingModel bindingModel = new UpdateUserPassWordBindingModel();
        bindingModel.OldPassword = oldPwd;
        bindingModel.NewPassword = newPwd;
        return addJsonRequest(com.android.volley.Request.Method.POST,"UpdateUserPassWord",bindingModel, IHttpActionResult.class, listener, errorListener);
    }

    public Request UpdateUserEmail(String email,Response.Listener<IHttpActionResult> listener, Response.ErrorListener errorListener)
    {
        UpdateUserEmailBindingModel bindingModel = new UpdateUserEmailBindingModel();
        bindingModel.Email = email;
        return addJsonRequest(com.android.volley.Request.Method.POST,"UpdateUserEmail",bindingModel, IHttpActionResult.class, listener, errorListener);
    }

    public Request UpdateUserProfile(String prof,Response.Listener<IHttpActionResult> listener, Response.ErrorListener errorListener)
    {
        UpdateUserProfileBindingModel bindingModel = new UpdateUserProfileBindingModel();
        bindingModel.Profile = prof;
        return addJsonRequest(com.android.volley.Request.Method.POST,"UpdateUserProfile",bindingModel, IHttpActionResult.class, listener, errorListener);
    }

    /**
     * The area code and number are separate fields; they are not joined here.
     */
    public Request UpdateUserPhoneNumber(String areaCode,String phone,Response.Listener<IHttpActionResult> listener, Response.ErrorListener errorListener)
    {
        UpdateUserPhoneNumberBindingModel bindingModel = new UpdateUserPhoneNumberBindingModel();
        bindingModel.AreaCode = areaCode;
        bindingModel.Phone = phone;
        return addJsonRequest(com.android.volley.Request.Method.POST,"UpdateUserPhoneNumber",bindingModel, IHttpActionResult.class, listener, errorListener);
    }

    public Request UpdateUserNickname(String nickname,Response.Listener<IHttpActionResult> listener, Response.ErrorListener errorListener)
    {
        UpdateUserNicknameBindingModel bindingModel = new UpdateUserNicknameBindingModel();
        bindingModel.Nickname = nickname;
        return addJsonRequest(com.android.volley.Request.Method.POST,"UpdateUserNickname",bindingModel, IHttpActionResult.class, listener, errorListener);
    }

    /**
     * Sends the device token to the Logout endpoint. Unlike the login methods, nothing local is
     * changed here on success.
     */
    public Request Logout(String device,final Response.Listener<IHttpActionResult> listener, Response.ErrorListener errorListener)
    {
        LogoutBinding bindingModel = new LogoutBinding();
        bindingModel.setDeviceToken(device);
        return addJsonRequest(com.android.volley.Request.Method.POST,"Logout",bindingModel, IHttpActionResult.class, listener,errorListener);
    }

    /**
     * Sends only an email address to the ToBeAuthor endpoint.
     */
    public Request ToBeAuthor(String email, Response.Listener<IHttpActionResult> listener, Response.ErrorListener errorListener){
        AccountToBeAuthorBindingModel binding = new AccountToBeAuthorBindingModel();
        binding.setEmail(email);
        return addJsonRequest(Request.Method.POST,"ToBeAuthor",binding, IHttpActionResult.class,listener, errorListener);
    }



    /**
     * Hook the base class calls to get this module's path; every endpoint name above is used
     * together with it.
     */
    @Override
    protected String getModulePath() {
        return "Account";
    }
}
