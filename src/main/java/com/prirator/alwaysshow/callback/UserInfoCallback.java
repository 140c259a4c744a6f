/*
 * Receives three separate results through their own methods: a UserInfoViewModel from the localdb
 * entity package, a GetUserPictureViewModel and a UserSampleViewModel. It also receives text
 * messages and VolleyError failures.
 */
package com.prirator.alwaysshow.callback;

import com.android.volley.VolleyError;
import com.prirator.alwaysshow.localdb.entity.UserInfoViewModel;
import com.prirator.alwaysshow.server.model.GetUserPictureViewModel;
import com.prirator.alwaysshow.server.model.UserSampleViewModel;

public interface UserInfoCallback {
    void onUserInfoLoaded(UserInfoViewModel model);

    void onUserPictureLoaded(GetUserPictureViewModel model);

    void onUserSampleLoaded(UserSampleViewModel model);

    void onMessage(String message);

    void onError(VolleyError error);
}
