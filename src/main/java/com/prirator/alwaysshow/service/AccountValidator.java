/*
 * Static checks for account name, email, password, nickname, phone number and verification code
 * typed into account screens. Each method runs its rules in a fixed order: null or empty first,
 * then length, then format. It stops at the first rule that fails, posts one Alert Message2 on the
 * shared EventBus with a localized string, and returns false. Otherwise it returns true. The
 * AccountScene argument only picks which string is shown. Length bounds come from integer
 * resources, so the same rule can be tuned per build without code changes. Callers get only the
 * boolean; the failure reason reaches the user through whoever subscribes to Message2.
 */
package com.prirator.alwaysshow.service;

import android.content.Context;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.event.Message2;
import com.prirator.base.util.EventBus;
import com.prirator.base.util.ValidateUtils;

public class AccountValidator {

    /**
     * Validate account
     */
    public static boolean validateAccount(Context context, AccountScene scene, String account){

        // Null and empty are tested before anything else, so the later length() and ValidateUtils
        // calls never see a null account.
        if (account == null || account.isEmpty()){
            // Only Register gets register_account_empty. Login, ExternalLogin, ForgotPassword and
            // any other scene all end in login_account_empty.
            String errMsg = scene == AccountScene.Login ? context.getString(R.string.login_account_empty):
                    scene == AccountScene.Register ? context.getString(R.string.register_account_empty):
                    scene == AccountScene.ExternalLogin ? context.getString(R.string.login_account_empty):
                    scene == AccountScene.ForgotPassword ? context.getString(R.string.login_account_empty)
                                                : context.getString(R.string.login_account_empty);
            // The posted alert is the only report of why validation failed; the false return
            // carries no reason.
            EventBus.getInstance().post(new Message2(Message2.MessageType2.Alert, errMsg));
            return false;
        }

        // Bounds are read from resources on every call and are inclusive. With bounds of 4 and 16,
        // for example, lengths 4 through 16 pass and 3 or 17 fail here.
        int accountMinLength = context.getResources().getInteger(R.integer.account_min_length);
        int accountMaxLength = context.getResources().getInteger(R.integer.account_max_length);
        if (account.length() < accountMinLength || account.length() > accountMaxLength) {
            // For a length failure only Login keeps login_account_empty; every other scene,
            // including the default branch, gets register_account_empty.
            String errMsg = scene == AccountScene.Login ? context.getString(R.string.login_account_empty):
                    scene == AccountScene.Register ? context.getString(R.string.register_account_empty):
                            scene == AccountScene.ExternalLogin ? context.getString(R.string.register_account_empty):
                                    scene == AccountScene.ForgotPassword ? context.getString(R.string.register_account_empty)
                                                                : context.getString(R.string.register_account_empty);
            EventBus.getInstance().post(new Message2(Message2.MessageType2.Alert, errMsg));
            return false;
        }

        // The same resource bounds are passed to ValidateUtils.isAccount. This format check is
        // reached only after the length check has already passed.
        if (!ValidateUtils.isAccount(account, accountMinLength, accountMaxLength)) {
            // Login and Register report register_user_name_not_match; ExternalLogin,
            // ForgotPassword and all other scenes report register_name_equal.
            String errMsg = scene == AccountScene.Login ? context.getString(R.string.register_user_name_not_match):
                    scene == AccountScene.Register ? context.getString(R.string.register_user_name_not_match):
                            scene == AccountScene.ExternalLogin ? context.getString(R.string.register_name_equal):
                                    scene == AccountScene.ForgotPassword ? context.getString(R.string.register_name_equal)
                                                                : context.getString(R.string.register_name_equal);
            EventBus.getInstance().post(new Message2(Message2.MessageType2.Alert, errMsg));
            return false;
        }

        return true;
    }

    /**
     * Check for non-empty mailboxes and validate format
     */
    public static boolean validateEmail(Context context, AccountScene scene, String email){
        // The || chain short-circuits, so isEmail runs only on a non-empty string. Empty and badly
        // formed addresses produce the same single alert.
        if (email == null || email.isEmpty() || !ValidateUtils.isEmail(email)) {
            // ForgotPassword and BecomeAuthor share become_author_mail_error, and FeedBack has its
            // own string. Register, ExternalLogin, Login and any other scene fall to
            // register_mail_error.
            String errMsg = scene == AccountScene.Register ? context.getString(R.string.register_mail_error):
                    scene == AccountScene.ExternalLogin ? context.getString(R.string.register_mail_error):
                            scene == AccountScene.ForgotPassword ? context.getString(R.string.become_author_mail_error):
                                    scene == AccountScene.FeedBack ? context.getString(R.string.feed_back_email_error):
                                            scene == AccountScene.BecomeAuthor  ? context.getString(R.string.become_author_mail_error)
                                                                : context.getString(R.string.register_mail_error);
            EventBus.getInstance().post(new Message2(Message2.MessageType2.Alert, errMsg));
            return false;
        }

        return true;
    }

    /**
     * Validation password
     */
    public static boolean validatePassword(Context context, AccountScene scene, String password) {
        // For empty input, Login and ForgotPassword get login_password_empty, ChangePassword gets
        // change_pwd_error and ChangePasswordNew gets change_pwd_empty. Everything else gets
        // register_password_empty.
        if (password == null || password.isEmpty()) {
            String errMsg = scene == AccountScene.Login ? context.getString(R.string.login_password_empty):
                    scene == AccountScene.Register ? context.getString(R.string.register_password_empty):
                            scene == AccountScene.ChangePassword ? context.getString(R.string.change_pwd_error):
                                    scene == AccountScene.ChangePasswordNew ? context.getString(R.string.change_pwd_empty):
                                            scene == AccountScene.ForgotPassword ? context.getString(R.string.login_password_empty)
                                                                : context.getString(R.string.register_password_empty);
            EventBus.getInstance().post(new Message2(Message2.MessageType2.Alert, errMsg));
            return false;
        }

        // Standard password bounds, inclusive at both ends; validateFlPassword reads a separate
        // pair of resources instead.
        int passwordMinLength = context.getResources().getInteger(R.integer.password_min_length);
        int passwordMaxLength = context.getResources().getInteger(R.integer.password_max_length);
        if (password.length() < passwordMinLength || password.length() > passwordMaxLength) {
            // ForgotPassword has no branch of its own here and takes the default
            // login_password_empty, like Login.
            String errMsg = scene == AccountScene.Login ? context.getString(R.string.login_password_empty):
                    scene == AccountScene.Register ? context.getString(R.string.register_password_empty):
                            scene == AccountScene.ChangePassword ? context.getString(R.string.change_pwd_error):
                                    scene == AccountScene.ChangePasswordNew ? context.getString(R.string.change_pwd_empty)
                                                                : context.getString(R.string.login_password_empty);
            EventBus.getInstance().post(new Message2(Message2.MessageType2.Alert, errMsg));
            return false;
        }

        // For a format failure, only the two change-password scenes get change_pwd_type_error.
        // Every other scene, Register included, gets login_password_empty.
        if (!ValidateUtils.isPassword(password, passwordMinLength, passwordMaxLength)) {
            String errMsg = scene == AccountScene.Login ? context.getString(R.string.login_password_empty):
                    scene == AccountScene.Register ? context.getString(R.string.login_password_empty):
                            scene == AccountScene.ChangePassword ? context.getString(R.string.change_pwd_type_error):
                                    scene == AccountScene.ChangePasswordNew ? context.getString(R.string.change_pwd_type_error)
                                                                : context.getString(R.string.login_password_empty);
            EventBus.getInstance().post(new Message2(Message2.MessageType2.Alert, errMsg));
            return false;
        }

        return true;
    }

    /**
     * Validation password against the fl password length limits.
     */
    public static boolean validateFlPassword(Context context, AccountScene scene, String password) {
        // Empty handling matches validatePassword string for string.
        if (password == null || password.isEmpty()) {
            String errMsg = scene == AccountScene.Login ? context.getString(R.string.login_password_empty):
                    scene == AccountScene.Register ? context.getString(R.string.register_password_empty):
                            scene == AccountScene.ChangePassword ? context.getString(R.string.change_pwd_error):
                                    scene == AccountScene.ChangePasswordNew ? context.getString(R.string.change_pwd_empty):
                                            scene == AccountScene.ForgotPassword ? context.getString(R.string.login_password_empty)
                                                    : context.getString(R.string.register_password_empty);
            EventBus.getInstance().post(new Message2(Message2.MessageType2.Alert, errMsg));
            return false;
        }

        // Unlike validatePassword, this method reads the fl_password bounds. Its length and format
        // failures report fllogin_password_empty, except in the two change-password scenes.
        int passwordMinLength = context.getResources().getInteger(R.integer.fl_password_min_length);
        int passwordMaxLength = context.getResources().getInteger(R.integer.fl_password_max_length);
        if (password.length() < passwordMinLength || password.length() > passwordMaxLength) {
            String errMsg = scene == AccountScene.Login ? context.getString(R.string.fllogin_password_empty):
                    scene == AccountScene.Register ? context.getString(R.string.fllogin_password_empty):
                            scene == AccountScene.ChangePassword ? context.getString(R.string.change_pwd_error):
                                    scene == AccountScene.ChangePasswordNew ? context.getString(R.string.change_pwd_empty)
                                            : context.getString(R.string.fllogin_password_empty);
            EventBus.getInstance().post(new Message2(Message2.MessageType2.Alert, errMsg));
            return false;
        }

        // isPassword receives the fl bounds, so the format rule is checked against the same range
        // as the length test above.
        if (!ValidateUtils.isPassword(password, passwordMinLength, passwordMaxLength)) {
            String errMsg = scene == AccountScene.Login ? context.getString(R.string.fllogin_password_empty):
                    scene == AccountScene.Register ? context.getString(R.string.fllogin_password_empty):
                            scene == AccountScene.ChangePassword ? context.getString(R.string.change_pwd_type_error):
                                    scene == AccountScene.ChangePasswordNew ? context.getString(R.string.change_pwd_type_error)
                                            : context.getString(R.string.fllogin_password_empty);
            EventBus.getInstance().post(new Message2(Message2.MessageType2.Alert, errMsg));
            return false;
        }

        return true;
    }

    /**
     * Validate Nickname
     */
    public static boolean validateNickname(Context context, AccountScene scene, String nickname){

        // An empty nickname is accepted only in Register, which returns true at once and skips the
        // length, blacklist and format checks.
        if (nickname == null || nickname.isEmpty()){
            if (scene == AccountScene.Register){
                return true;
            } else {
                // Every scene reaching this branch gets register_nickname_empty.
                String errMsg = scene == AccountScene.ExternalLogin ? context.getString(R.string.register_nickname_empty):
                                            scene == AccountScene.ForgotPassword ? context.getString(R.string.register_nickname_empty) : context.getString(R.string.register_nickname_empty);
                EventBus.getInstance().post(new Message2(Message2.MessageType2.Alert, errMsg));
                return false;
            }
        }

        // Nickname bounds are inclusive and also passed on to isNickname below.
        int nicknameMinLength = context.getResources().getInteger(R.integer.nickname_min_length);
        int nicknameMaxLength = context.getResources().getInteger(R.integer.nickname_max_length);
        if (nickname.length() < nicknameMinLength || nickname.length() > nicknameMaxLength) {
            String errMsg = scene == AccountScene.Register ? context.getString(R.string.register_nickname_empty):
                                    scene == AccountScene.ExternalLogin ? context.getString(R.string.register_nickname_empty):
                                            scene == AccountScene.ForgotPassword ? context.getString(R.string.register_nickname_empty): context.getString(R.string.register_nickname_empty);
            EventBus.getInstance().post(new Message2(Message2.MessageType2.Alert, errMsg));
            return false;
        }

        // The blacklist is a comma-separated string resource. A nickname is rejected if it
        // contains any entry as a case-sensitive substring. With entries "ab,cd", for example,
        // "xcdy" fails because it contains "cd".
        String nickNameBlackList = context.getString(R.string.check_nick_name_black_list);
        String[] stringArray = nickNameBlackList.split(",");
        for (String item: stringArray){
            if (nickname.contains(item)){
                String errMsg = scene == AccountScene.Register ? context.getString(R.string.register_name_equal):
                        scene == AccountScene.ExternalLogin ? context.getString(R.string.register_name_equal):
                                scene == AccountScene.ForgotPassword ? context.getString(R.string.register_name_equal) : context.getString(R.string.register_name_equal);
                EventBus.getInstance().post(new Message2(Message2.MessageType2.Alert, errMsg));
                return false;
            }
        }


        // The format check runs last, so a blacklisted nickname is always reported by the
        // blacklist branch even if its format is also invalid.
        if (!ValidateUtils.isNickname(nickname, nicknameMinLength, nicknameMaxLength)) {
            String errMsg = scene == AccountScene.Register ? context.getString(R.string.register_name_equal):
                                    scene == AccountScene.ExternalLogin ? context.getString(R.string.register_name_equal):
                                            scene == AccountScene.ForgotPassword ? context.getString(R.string.register_name_equal) : context.getString(R.string.register_name_equal);

            EventBus.getInstance().post(new Message2(Message2.MessageType2.Alert, errMsg));
            return false;
        }

        return true;
    }

    /**
     * Validate Cellphone
     */
    public static boolean validatePhone(Context context, AccountScene scene, String phone){
        // Empty and invalid numbers are reported together, and every scene gets
        // register_phone_error.
        if (phone == null || phone.isEmpty() || !ValidateUtils.isPhone(phone)) {

            String errMsg = scene == AccountScene.Register ? context.getString(R.string.register_phone_error):
                                    scene == AccountScene.Login ? context.getString(R.string.register_phone_error):
                                         scene == AccountScene.ExternalLogin ? context.getString(R.string.register_phone_error):
                                              scene == AccountScene.ForgotPassword ? context.getString(R.string.register_phone_error) : context.getString(R.string.register_phone_error);
            EventBus.getInstance().post(new Message2(Message2.MessageType2.Alert, errMsg));
            return false;
        }

        return true;
    }

    /**
     * 验证验证码
     */
    public static boolean validateVerifyCode(Context context, AccountScene scene, String verifyCode){
        // Every scene maps to Account_ValidateCodeInvalid, the same string the format failure
        // below uses.
        if (verifyCode == null || verifyCode.isEmpty()) {
            String errMsg = scene == AccountScene.Login ? context.getString(R.string.Account_ValidateCodeInvalid):
                                    scene == AccountScene.Register ? context.getString(R.string.Account_ValidateCodeInvalid):
                                        scene == AccountScene.ExternalLogin ? context.getString(R.string.Account_ValidateCodeInvalid):
                                            scene == AccountScene.ForgotPassword ? context.getString(R.string.Account_ValidateCodeInvalid) : context.getString(R.string.Account_ValidateCodeInvalid);
            EventBus.getInstance().post(new Message2(Message2.MessageType2.Alert, errMsg));
            return false;
        }

        // Reached only for a non-empty code, so isVerifyCode never receives null.
        if (!ValidateUtils.isVerifyCode(verifyCode)) {
            String errMsg = context.getString(R.string.Account_ValidateCodeInvalid);
            EventBus.getInstance().post(new Message2(Message2.MessageType2.Alert, errMsg));
            return false;
        }
        return true;
    }

    /**
     * Scenes only choose message strings. Each method handles a subset of them, and any scene it
     * does not list takes that method's default branch. For example, FeedBack passed to
     * validatePassword with an empty password yields register_password_empty.
     */
    public enum AccountScene {
        Login,
        Register,
        ForgotPassword,
        ExternalLogin,
        ChangePassword,
        ChangePasswordNew,
        FeedBack,
        BecomeAuthor
    }
}
