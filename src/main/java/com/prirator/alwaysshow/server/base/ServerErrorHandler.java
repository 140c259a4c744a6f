/*
 * Maps server error codes to localized messages and posts them as Message2 events. init must run
 * before showError. Until then the table is empty, and every code that reaches the lookup gets the
 * generic message. showError acts only on ServerMessageError and posts nothing for a fixed set of
 * codes.
 */
package com.prirator.alwaysshow.server.base;

import android.util.SparseArray;

import com.android.volley.VolleyError;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.event.Message2;
import com.prirator.base.app.BaseApplication;
import com.prirator.base.util.EventBus;
import com.prirator.base.server.ErrorCode;

public class ServerErrorHandler {

	/**
	 * Keys are server error codes and values are string resource ids; putting a key again
	 * overwrites the earlier entry.
	 */
	private static SparseArray<Integer> mErrorMessage = new SparseArray<>();

	/**
	 * Calling init again only rewrites the same entries.
	 */
	public static void init() {
		mErrorMessage.put(ErrorCode.Account_UserNotExist.getCode(), R.string.error_Account_UserNotExist);
		mErrorMessage.put(ErrorCode.Account_UserNameExist.getCode(), R.string.error_Account_UserNameExist);
		mErrorMessage.put(ErrorCode.Account_EmailAddressExist.getCode(), R.string.error_Account_EmailAddressExist);
		mErrorMessage.put(ErrorCode.Account_EmailorPhoneNotMatch.getCode(), R.string.error_Account_EmailorPhoneNotMatch);
		mErrorMessage.put(ErrorCode.Account_EmailAddressExist.getCode(), R.string.error_Account_EmailAddressExist);
		mErrorMessage.put(ErrorCode.Report_Dupliacate.getCode(), R.string.error_Report_Dupliacate);
		mErrorMessage.put(ErrorCode.Account_PassWordError.getCode(), R.string.error_Account_PassWordError);
		mErrorMessage.put(ErrorCode.Account_NicknameExist.getCode(), R.string.account_nicknameexist);
		mErrorMessage.put(ErrorCode.Account_EditFail.getCode(), R.string.account_editfail);
		mErrorMessage.put(ErrorCode.Works_GivePollenAlready.getCode(), R.string.error_Works_GivePollenAlready);
		mErrorMessage.put(ErrorCode.Works_NoChapter.getCode(), R.string.Works_NoChapter);
		mErrorMessage.put(ErrorCode.Works_NoCollectWorksOneself.getCode(), R.string.Works_NoCollectWorksOneself);
		mErrorMessage.put(ErrorCode.Account_ValidateCodeInvalid.getCode(), R.string.Account_ValidateCodeInvalid);
		mErrorMessage.put(ErrorCode.Account_PhoneNumberExist.getCode(), R.string.Account_PhoneNumberExist);
		mErrorMessage.put(ErrorCode.Works_NameAlready.getCode(), R.string.Works_NameAlready);
		mErrorMessage.put(ErrorCode.User_NotExist.getCode(), R.string.User_NotExist);

	}

	public static void showError(VolleyError error) {
		if (error instanceof ServerMessageError) {
			ServerMessageError volleyError = (ServerMessageError) error;

			String message = "";
			Message2.MessageType2 type = Message2.MessageType2.Error;
			// These codes return before any event is posted.
			if (volleyError.ErrorCode == ErrorCode.OK.getCode())
				return;
			if (volleyError.ErrorCode == ErrorCode.Account_NeedUserExtension.getCode())
				return;
			if (volleyError.ErrorCode == ErrorCode.Account_ExternalLogin_NotRegister.getCode())
				return;
			if (volleyError.ErrorCode == ErrorCode.Coil_Common_NeedUpdate.getCode())
				return;
			if (volleyError.ErrorCode == ErrorCode.Coil_UserTag_Duplicate.getCode())
				return;
			// A blacklisted account posts a Black-type event with an empty message, and a mapped
			// code posts its localized string. Any other code, say 123, posts "[123]" followed by
			// the generic error string.
			if (volleyError.ErrorCode == ErrorCode.Account_In_Blacklist.getCode())
				type = Message2.MessageType2.Black;
			else if (mErrorMessage.get(volleyError.ErrorCode) != null)
				message = BaseApplication.getAppContext().getString(mErrorMessage.get(volleyError.ErrorCode));
			else
				message = "[" + volleyError.ErrorCode + "]" + BaseApplication.getAppContext().getString(R.string.error_common);
			// Each ServerMessageError that passes the early returns posts exactly one event.
			EventBus.getDefault().post(new Message2(type, message));
		}
	}
}
