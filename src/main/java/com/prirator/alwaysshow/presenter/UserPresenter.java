/*
 * Backs a user profile screen. It loads the account's user info, validates and saves edits to
 * nickname, email and introduction, and uploads a profile picture. Results go to one user info
 * callback, and validateUserInput checks the same three fields that editUser sends. Every network
 * call writes the shared request field, so cancel() stops only the latest.
 */
package com.prirator.alwaysshow.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.prirator.alwaysshow.callback.UserInfoCallback;
import com.prirator.alwaysshow.event.Message2;
import com.prirator.alwaysshow.localdb.entity.UserInfoViewModel;
import com.prirator.alwaysshow.server.AccountModule;
import com.prirator.alwaysshow.server.UserModule;
import com.prirator.alwaysshow.server.model.GetUserPictureViewModel;
import com.prirator.alwaysshow.server.model.UserSampleViewModel;
import com.prirator.alwaysshow.service.AccountValidator;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.base.util.EventBus;

import java.io.File;

public class UserPresenter extends BasePresenter {

    private UserInfoCallback view;

    public UserPresenter(UserInfoCallback callback) {
        this.view = callback;
    }

    /**
     * The three fields go to the server as given; this method does not call validateUserInput. The
     * updated sample model comes back through onUserSampleLoaded.
     */
    public void editUser(String nickname, String email, String introduce){
        request = AppManager.getLoggedInServer().getModule(UserModule.class).Edit(nickname, email, introduce, new Response.Listener<UserSampleViewModel>() {
            @Override
            public void onResponse(UserSampleViewModel res) {
                view.onUserSampleLoaded(res);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onError(error);
            }
        });
    }

    /**
     * The file is handed to the account module's upload call, and the picture model it returns
     * goes to onUserPictureLoaded.
     */
    public void uploadUserPicture(File file){
        request = AppManager.getLoggedInServer().getModule(AccountModule.class).UploadUserPicture(file, new Response.Listener<GetUserPictureViewModel>() {
            @Override
            public void onResponse(GetUserPictureViewModel res) {
                view.onUserPictureLoaded(res);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onError(error);
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure: nickname under the external login rules,
     * email under the registration rules, then the introduction. Only the introduction failure is
     * reported here, by posting an Alert Message2 to the EventBus rather than the callback.
     * introduce is not trimmed, so a string of spaces passes.
     */
    public boolean validateUserInput(Context context, String nickname, String email, String introduce) {
        if (!AccountValidator.validateNickname(context, AccountValidator.AccountScene.ExternalLogin, nickname)) {
            return false;
        }
        if (!AccountValidator.validateEmail(context, AccountValidator.AccountScene.Register, email)) {
            return false;
        }
        if (TextUtils.isEmpty(introduce)){
            EventBus.getDefault().post(new Message2(Message2.MessageType2.Alert,"请输入个人简介"));
            return false;
        }
        return true;
    }

    public void loadUserInfo(){
        request = AppManager.getLoggedInServer().getModule(AccountModule.class).UserInfo(new Response.Listener<UserInfoViewModel>() {
            @Override
            public void onResponse(UserInfoViewModel response) {
                view.onUserInfoLoaded(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onError(error);
            }
        });
    }
}
