/*
 * Wraps the server's User actions as POST requests through MyServerModule.addJsonRequest: profile
 * lookup, following, profile edits, the push switch, clearing an unread count and reading
 * settings. Each method copies its arguments into a binding model and hands the parsed reply
 * straight to the caller's listener, with no local state changed.
 */
package com.prirator.alwaysshow.server;

import com.android.volley.Response;
import com.android.volley.Request;
import com.prirator.alwaysshow.server.base.MyServerModule;
import com.prirator.alwaysshow.server.model.ClearNoticeCountBindingModel;
import com.prirator.alwaysshow.server.model.FollowAuthorBindingModel;
import com.prirator.alwaysshow.server.model.GetSettingDetailModel;
import com.prirator.alwaysshow.server.model.UserEditBindingModel;
import com.prirator.alwaysshow.server.model.UserProfileBindingModel;
import com.prirator.alwaysshow.server.model.UserSampleViewModel;
import com.prirator.alwaysshow.server.model.UserSwitchPushBinding;
import com.prirator.base.server.response.IHttpActionResult;

public class UserModule extends MyServerModule {

    @Override
    protected String getModulePath() {
        return "User";
    }

    /**
     * 获取用户简要信息
     * @param userId
     * @param listener
     * @param errorListener
     * @return
     */
    public Request Profile(int userId, Response.Listener<UserSampleViewModel> listener, Response.ErrorListener errorListener) {
        // Profile and Edit both parse their reply as UserSampleViewModel, so a caller can handle a
        // fetched profile and an edited one the same way.
        UserProfileBindingModel model = new UserProfileBindingModel();
        model.setUserId(userId);

        return addJsonRequest(Request.Method.POST, "Profile", model, UserSampleViewModel.class, listener, errorListener);
    }

    /**
     * 关注作者
     * @param authorId
     * @param isFollow
     * @param listener
     * @param errorListener
     * @return
     */
    public Request FollowAuthor(int authorId, boolean isFollow, Response.Listener<IHttpActionResult> listener, Response.ErrorListener errorListener) {
        // isFollow picks the direction, so one action covers both; authorId is sent in the
        // followUserID field.
        FollowAuthorBindingModel model = new FollowAuthorBindingModel();
        model.setFollowUserID(authorId);
        model.setIsFollow(isFollow);

        return addJsonRequest(Request.Method.POST, "FollowAuthor", model, IHttpActionResult.class, listener, errorListener);
    }

    /**
     * 修改用户基本信息(昵称、邮箱、个人简介)
     * @param nickName
     * @param email
     * @param profile
     * @param listener
     * @param errorListener
     * @return
     */
    public Request Edit(String nickName, String email, String profile, Response.Listener<UserSampleViewModel> listener, Response.ErrorListener errorListener) {
        // All three values are copied on every call; nothing here checks the email format or trims
        // the nickname.
        UserEditBindingModel model = new UserEditBindingModel();
        model.setEmail(email);
        model.setNickName(nickName);
        model.setProfile(profile);

        return addJsonRequest(Request.Method.POST, "Edit", model, UserSampleViewModel.class, listener, errorListener);
    }

    /**
     * 推送开关
     * @param isEnabled
     * @param listener
     * @param errorListener
     * @return
     */
    public Request SwitchPush(boolean isEnabled, Response.Listener<IHttpActionResult> listener, Response.ErrorListener errorListener) {
        // Only isEnabled is sent, and the reply is a plain IHttpActionResult with no settings
        // data.
        UserSwitchPushBinding model = new UserSwitchPushBinding();
        model.setIsEnabled(isEnabled);

        return addJsonRequest(Request.Method.POST, "SwitchPush", model, IHttpActionResult.class, listener, errorListener);
    }

    /**
     * 消除未读数量显示
     * @param noticeMainType
     * @param listener
     * @param errorListener
     * @return
     */
    public Request ClearNoticeCount(int noticeMainType, Response.Listener<IHttpActionResult> listener, Response.ErrorListener errorListener) {
        // Unlike NoticeModule.SetUserNoticeCount, which zeroes the local count on success, this
        // passes the listener straight through, so the counts held by AppManager's download
        // manager stay as they were.
        ClearNoticeCountBindingModel model = new ClearNoticeCountBindingModel();
        model.setNoticemaintype(noticeMainType);

        return addJsonRequest(Request.Method.POST, "ClearNoticeCount", model, IHttpActionResult.class, listener, errorListener);
    }

    /**
     * 获取设置详情
     * @param listener
     * @param errorListener
     * @return
     */
    public Request SwitchDetail(Response.Listener<GetSettingDetailModel> listener, Response.ErrorListener errorListener) {
        // The body is null because the action takes no arguments; the reply is parsed as
        // GetSettingDetailModel.
        return addJsonRequest(Request.Method.POST, "SwitchDetail", null, GetSettingDetailModel.class, listener, errorListener);
    }
}
