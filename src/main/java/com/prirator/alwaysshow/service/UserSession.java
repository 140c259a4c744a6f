package com.prirator.alwaysshow.service;

import com.prirator.alwaysshow.localdb.entity.UserInfoViewModel;
import com.prirator.alwaysshow.server.model.GetSettingDetailModel;
import com.prirator.alwaysshow.server.model.NoticeCountsViewModel;
import com.prirator.alwaysshow.server.type.EnumExternalLoginProvider;
import com.prirator.alwaysshow.server.type.EnumNoticeMainType;

/**
 * Holds the signed-in user, notice counts and settings in memory. The account is mirrored to the
 * local store through setUserInfo and restoreAccount.
 */
public class UserSession {

    private UserInfoViewModel userInfo;
    private NoticeCountsViewModel noticeCounts;
    private GetSettingDetailModel settingDetail;

    public GetSettingDetailModel getSettingDetail() {
        return settingDetail;
    }

    public void setSettingDetail(GetSettingDetailModel settingDetail) {
        this.settingDetail = settingDetail;
    }

    /**
     * Restore user account
     */
    public void restoreAccount(){
        // Replaces the in-memory user with whatever the local store holds.
        userInfo = AppManager.getLocalDataManager().loadAccount();
    }

    /**
     * Set user information, if the user information is not empty, cache to the local database;
     * otherwise, delete the cache database information
     */
    public void setUserInfo(UserInfoViewModel userInfo) {
        // Passing null also deletes the stored account, but leaves the tokens that logout clears.
        this.userInfo = userInfo;
        if (this.userInfo != null){
            AppManager.getLocalDataManager().saveAccount(this.userInfo);
        } else {
            AppManager.getLocalDataManager().deleteAccount();
        }
    }

    /**
     * Get user information
     */
    public UserInfoViewModel getUserInfo() {
        return userInfo;
    }

    /**
     * Determine if it is the current logged in user
     */
    public boolean isCurrentUser(int userId) {
        return userInfo != null && userId == userInfo.UserId;
    }

    /**
     * Logout, clear user information
     */
    public void logout(){
        // Both token entries are cleared before the account is removed, and the in-memory user is
        // dropped last.
        AppManager.getLocalDataManager().saveLoginToken(null);
        AppManager.getLocalDataManager().clearToken();
        AppManager.getLocalDataManager().deleteAccount();
        this.userInfo = null;
    }

    /**
     * Set the number of messages
     */
    public void setNoticeCounts(NoticeCountsViewModel noticeCounts) {
        this.noticeCounts = noticeCounts;
    }

    /**
     * Set message number according to message type
     */
    public void setNoticeCount(int type, int number){
        // Requires setNoticeCounts to have been called with a non-null model. Unknown types are
        // ignored.
        if (type == EnumNoticeMainType.Author.value()){
            noticeCounts.setAuthorNoticeCount(number);
        } else if (type == EnumNoticeMainType.Dynamic.value()){
            noticeCounts.setDynamicNoticeCount(number);
        } else if (type == EnumNoticeMainType.Message.value()){
            noticeCounts.setMessageNoticeCount(number);
        } else if (type == EnumNoticeMainType.Official.value()){
            noticeCounts.setOfficalNoticeCount(number);
        }
    }

    /**
     * Get the number of messages according to the message type
     */
    public int getNoticeCount(int type){
        // Unknown types and a missing model both give 0.
        if (noticeCounts != null) {
            if (type == EnumNoticeMainType.Author.value()) {
                return noticeCounts.getAuthorNoticeCount();
            } else if (type == EnumNoticeMainType.Dynamic.value()) {
                return noticeCounts.getDynamicNoticeCount();
            } else if (type == EnumNoticeMainType.Message.value()) {
                return noticeCounts.getMessageNoticeCount();
            } else if (type == EnumNoticeMainType.Official.value()) {
                return noticeCounts.getOfficalNoticeCount();
            }
        }
        return 0;
    }

    /**
     * Get total number of messages
     */
    public int getTotalNoticeCount(){
        if (noticeCounts != null) {
            // Author notices are not part of the total.
            return noticeCounts.getOfficalNoticeCount()
                    + noticeCounts.getMessageNoticeCount()
                    + noticeCounts.getDynamicNoticeCount();
        }
        return 0;
    }

    /**
     * Get the message counts
     */
    public NoticeCountsViewModel getNoticeCounts() {
        return noticeCounts;
    }

    /**
     * Determine if it is a third-party login, true for third-party login, false for non-third-party login
     */
    public boolean hasExternalLogin(){
        // An external account is recognised by "<provider name>@" anywhere in the user name, for
        // example "Wechat@" for the Wechat provider. The user name must not be null.
        if (userInfo != null){
            String userName = userInfo.UserName;
            for (EnumExternalLoginProvider item : EnumExternalLoginProvider.values()) {
                if (userName.contains(item.name() + "@")){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Determine if it is QQ login
     */
    public boolean isQQConnectLogin(){
        // Same marker test as hasExternalLogin, limited to one provider.
        return userInfo != null && userInfo.UserName.contains(EnumExternalLoginProvider.QQConnect.name() + "@");
    }

    /**
     * Determine if it is a WeChat login
     */
    public boolean isWechatLogin(){
        return userInfo != null && userInfo.UserName.contains(EnumExternalLoginProvider.Wechat.name() + "@");
    }

    /**
     * Judging whether it is Weibo login
     */
    public boolean isWeiboLogin(){
        return userInfo != null && userInfo.UserName.contains(EnumExternalLoginProvider.WeiBo.name() + "@");
    }

    public boolean isFacebookLogin(){
        return userInfo != null && userInfo.UserName.contains(EnumExternalLoginProvider.Facebook.name() + "@");
    }

    public boolean isGoogleLogin(){
        return userInfo != null && userInfo.UserName.contains(EnumExternalLoginProvider.Google.name() + "@");
    }

    public boolean isTwitterLogin(){
        return userInfo != null && userInfo.UserName.contains(EnumExternalLoginProvider.Twitter.name() + "@");
    }

    public boolean isFlnetLogin(){
        return userInfo != null && userInfo.UserName.contains(EnumExternalLoginProvider.Flnet.name() + "@");
    }

    /**
     * Mark current user as author
     */
    public void markAsAuthor(){
        // Requires a signed-in user, because userInfo is used without a null check.
        userInfo.IsAuthor = true;
        userInfo.update();
    }

    /**
     * Update the current user's phone number
     */
    public void updatePhone(String phone){
        // Same precondition as markAsAuthor. Here save is called where markAsAuthor calls update.
        userInfo.Phone = phone;
        userInfo.save();
    }
}
