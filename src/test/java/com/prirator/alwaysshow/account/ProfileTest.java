/*
 * Robolectric tests of a logged-in user's account screens against TestBackend. setUp creates a
 * fresh account and logs it in, and each test then walks from the Mine tab through Settings or the
 * profile editor with the AccountScreens helpers. Screens opened for a result are fed back to
 * their parent with returnResult, and server-backed actions are awaited through TestBackend.await,
 * either on a screen finishing or on the AppManager login state. Assertions read both the screens
 * and AppManager's stored user info, so a change must reach the shared account state as well as
 * the view.
 */
package com.prirator.alwaysshow.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.luck.picture.lib.PictureSelectorActivity;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.localdb.entity.UserInfoViewModel;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.MainActivity;
import com.prirator.alwaysshow.ui.activity.account.BindPhoneActivity;
import com.prirator.alwaysshow.ui.activity.account.BindPhoneDataActivity;
import com.prirator.alwaysshow.ui.activity.mine.EditPersonalDataActivity;
import com.prirator.alwaysshow.ui.activity.mine.ModifyPasswordActivity;
import com.prirator.alwaysshow.ui.activity.mine.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static com.prirator.alwaysshow.account.AccountScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A logged-in user's account screens: J33 bind phone, J34 edit profile, J35 change password, J36 log out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * The user name of the account made in setUp. Tests compare it with the shown name and log in
     * with it again.
     */
    private String name;

    @Before
    public void setUp() throws Exception {
        start();
        // AppManager is initialized with the Robolectric application before the account is created
        // and logged in. Every test therefore starts logged in as a brand-new account with the
        // shared PASSWORD.
        AppManager.initialize(RuntimeEnvironment.getApplication());
        name = newAccount();
        assertTrue(logIn(name, PASSWORD));
    }

    @Test
    public void bindPhoneFromSettingsShowsTheNewNumber() throws Exception {
        MainActivity main = openMineTab();
        tap(main, R.id.rl_setting);
        SettingActivity settings = follow(SettingActivity.class);
        // A new account has no phone yet, so Settings shows the no-phone label before binding.
        assertEquals(string(R.string.no_mobile_phone), text(settings, R.id.textView_phone_number));
        tap(settings, R.id.rl_bind_phone);
        BindPhoneDataActivity data = follow(BindPhoneDataActivity.class);
        tap(data, R.id.login_button_bind);
        BindPhoneActivity bind = follow(BindPhoneActivity.class);
        String phone = uniquePhone();
        bindPhone(bind, phone);
        // The bind result goes to the BindPhoneDataActivity, and the assertion below reads that
        // screen, not Settings.
        returnResult(data, bind);

        // The number is shown masked as the first three digits, four stars, then everything from
        // index 7 on. For example, 0912000002 becomes 091****002.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(data, R.id.textView_phone_number));
        assertTrue(AppManager.isLoggedIn());
    }

    @Test
    public void editedProfileAndAvatarShowOnMine() throws Exception {
        MainActivity main = openMineTab();
        // The avatar URL before editing. The final check only requires the saved URL to differ
        // from it.
        String defaultAvatar = AppManager.getDownloadManager().getUserInfo().UserPicutureUrl;
        tap(main, R.id.iv_back_ground);
        EditPersonalDataActivity edit = follow(EditPersonalDataActivity.class);
        assertEquals(name, text(edit, R.id.tv_account_number));
        type(edit, R.id.et_nike_name, "New" + name);
        type(edit, R.id.et_introduction, "I like comics.");

        // the avatar: the picker (storage permission granted) opens the system's image chooser
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(edit, R.id.iv_person_head);
        PictureSelectorActivity picker = follow(PictureSelectorActivity.class);
        // The picker starts the system chooser, and the next started intent is that request.
        // Answering it with RESULT_OK and the file from picture() acts as the user's pick.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        // The picker's own result then goes back to the editor, which takes the chosen image as
        // the new avatar.
        returnResult(edit, picker);

        ((Toolbar) edit.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_complete, 0);
        TestBackend.await(edit::isFinishing);   // Account/UploadUserPicture, User/Edit, Account/UserInfo

        // main was opened before editing and is read without reopening, so the Mine tab must take
        // the new nickname and introduction once the editor finishes.
        assertEquals("New" + name, text(main, R.id.tv_nike_name));
        assertEquals("I like comics.", text(main, R.id.tv_user_profile));
        UserInfoViewModel saved = AppManager.getDownloadManager().getUserInfo();
        assertNotEquals(defaultAvatar, saved.UserPicutureUrl);
    }

    @Test
    public void changedPasswordIsTheOneThatWorks() throws Exception {
        MainActivity main = openMineTab();
        tap(main, R.id.rl_setting);
        SettingActivity settings = follow(SettingActivity.class);
        // The change-password row must be visible for this account before it can be tapped.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_modify_password).getVisibility());
        tap(settings, R.id.rl_modify_password);
        ModifyPasswordActivity modify = follow(ModifyPasswordActivity.class);
        type(modify, R.id.et_modify_old_password, PASSWORD);
        type(modify, R.id.et_modify_new_password, "newpass456");
        type(modify, R.id.et_modify_re_password, "newpass456");
        tap(modify, R.id.button_confirm);
        TestBackend.await(modify::isFinishing);

        assertEquals(string(R.string.modify_password_success), lastToast());
        // Both logins start from scratch against the backend. The new password must succeed and
        // the old one must now fail.
        assertTrue(logIn(name, "newpass456"));
        assertFalse(logIn(name, PASSWORD));
    }

    @Test
    public void logOutFromSettingsReturnsMineToTheLoginEntry() throws Exception {
        MainActivity main = openMineTab();
        assertEquals(name, text(main, R.id.tv_nike_name));
        tap(main, R.id.rl_setting);
        SettingActivity settings = follow(SettingActivity.class);
        tap(settings, R.id.btn_exit);
        // The exit button asks for confirmation; the dialog button labelled with the logout string
        // confirms it.
        tapInDialog(string(R.string.btn_logout));
        TestBackend.await(() -> !AppManager.isLoggedIn());   // after Account/Logout

        // Settings stays open but hides its exit button once logged out, and the Mine tab falls
        // back to the login label.
        assertEquals(View.GONE, settings.findViewById(R.id.btn_exit).getVisibility());
        assertEquals(string(R.string.login_and_register), text(main, R.id.tv_nike_name));
    }

    /**
     * Writes a 300x200 magenta PNG at quality 100 to camera.png in the app's cache directory,
     * replacing any earlier one, and returns it. Try-with-resources closes the stream before the
     * file is handed out.
     */
    private static File picture() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "camera.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
