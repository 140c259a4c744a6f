/*
 * Lets the signed-in user change their avatar, nickname, email and self-introduction. initViews
 * fills the form from the cached user info, and tapping the avatar opens a picker that crops one
 * square image, which onActivityResult scales to the head-icon size and keeps in headFile. The
 * toolbar's complete action saves the text fields directly; when a new avatar was picked, it
 * uploads the avatar first and saves the fields only after onUserPictureLoaded succeeds. Results
 * come back through the UserInfoCallback methods, and onUserInfoLoaded closes the screen after
 * posting a BlankFrame event.
 */
package com.prirator.alwaysshow.ui.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.event.BlankFrame;
import com.prirator.alwaysshow.callback.UserInfoCallback;
import com.prirator.alwaysshow.localdb.entity.UserInfoViewModel;
import com.prirator.alwaysshow.presenter.UserPresenter;
import com.prirator.alwaysshow.server.base.ServerErrorHandler;
import com.prirator.alwaysshow.server.model.GetUserPictureViewModel;
import com.prirator.alwaysshow.server.model.UserSampleViewModel;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.base.util.BitmapLoader;
import com.prirator.base.util.EventBus;
import com.prirator.base.util.ImageSaveUtils;
import com.prirator.base.util.PermissionUtils;

import java.io.File;
import java.util.List;

/**
 * 修改个人信息
 */

public class EditPersonalDataActivity extends BaseActivity implements UserInfoCallback {
    @BindView(R.id.iv_person_head)
    ImageView mIvPersonHead;
    @BindView(R.id.tv_account_number)
    TextView mTvAccountNumber;
    @BindView(R.id.et_nike_name)
    EditText mEtNikeName;
    @BindView(R.id.et_email)
    EditText mEtEmail;
    @BindView(R.id.et_introduction)
    EditText mEtIntroduction;
    /**
     * The presenter is given this activity as its callback, so its results arrive in the
     * UserInfoCallback methods below.
     */
    private UserPresenter presenter = new UserPresenter(this);
    /**
     * Request code passed to the storage permission check in onClick.
     */
    private int storagePermissionRequestCode = 110;
    private int cameraPermissionRequestCode = 120;
    private File headFile;
    /**
     * Width and height the chosen avatar is scaled to, read from resources in initViews.
     */
    private int headIconSize;

    @Override
    protected void onCreateToolBar() {
        setToolbar(getResources().getString(R.string.edit_data), true);
        mToolbar.inflateMenu(R.menu.menu_edit_complete);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_complete:
                        // A null headFile means no new avatar was picked, so only the text fields
                        // are saved; otherwise the upload runs first and saveProfile follows from
                        // onUserPictureLoaded.
                        if (headFile == null)
                            saveProfile();
                        else
                            uploadHead();
                        return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void loadBundle() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        UserInfoViewModel userInfoViewModel = AppManager.getDownloadManager().getUserInfo();
        if (userInfoViewModel != null) {
            AppManager.getReadingRecords().loadAvatar(mIvPersonHead, userInfoViewModel.UserPicutureUrl);
            // The first login kind that matches, in this fixed order, picks the account label; the
            // user name is shown only when none of them match.
            if (AppManager.getDownloadManager().isQQConnectLogin()) {
                mTvAccountNumber.setText(getString(R.string.edit_use_qq_login));
            } else if (AppManager.getDownloadManager().isWechatLogin()) {
                mTvAccountNumber.setText(getString(R.string.edit_use_wx_login));
            } else if (AppManager.getDownloadManager().isWeiboLogin()) {
                mTvAccountNumber.setText(getString(R.string.edit_use_wb_login));
            } else if (AppManager.getDownloadManager().isGoogleLogin()) {
                mTvAccountNumber.setText(getString(R.string.edit_use_google_login));
            } else if (AppManager.getDownloadManager().isFacebookLogin()) {
                mTvAccountNumber.setText(getString(R.string.edit_use_facebook_login));
            } else if (AppManager.getDownloadManager().isTwitterLogin()) {
                mTvAccountNumber.setText(getString(R.string.edit_use_twitter_login));
            } else if (AppManager.getDownloadManager().isFlnetLogin()) {
                mTvAccountNumber.setText(getString(R.string.edit_use_flnet_login));
            } else {
                mTvAccountNumber.setText(userInfoViewModel.UserName);
            }
            mEtEmail.setText(userInfoViewModel.Email);
            mEtNikeName.setText(userInfoViewModel.Nickname);
            // Puts the cursor after the nickname's last character; this is skipped for a null or
            // empty nickname.
            if (!TextUtils.isEmpty(userInfoViewModel.Nickname))
                mEtNikeName.setSelection(userInfoViewModel.Nickname.length());
            mEtIntroduction.setText(userInfoViewModel.Profile);
        }
        // Read even when no user info is cached, so onActivityResult always has a size to scale
        // to.
        headIconSize = getApplication().getResources().getInteger(R.integer.headicon_height);
    }

    @Override
    public void onUserSampleLoaded(UserSampleViewModel userSampleViewModel) {
        // Results that arrive after the activity has begun finishing are dropped.
        if (isFinishing())
            return;
        // Keeps the loading state on while the full user info is requested; onUserInfoLoaded
        // clears it.
        showLoading(true);
        presenter.loadUserInfo();
    }

    @Override
    public void onUserPictureLoaded(GetUserPictureViewModel userPictureViewModel) {
        if (isFinishing())
            return;
        showLoading(false);
        if (userPictureViewModel != null) {
            AppManager.getReadingRecords().loadAvatar(mIvPersonHead, userPictureViewModel.getUserPicutureUrl());
            // After a successful upload, the picker's cached files are deleted and the text fields
            // are saved as the second step.
            PictureFileUtils.deleteCacheDirFile(this);
            saveProfile();
        } else {
            showFailedToast(getResources().getString(R.string.edit_data_head_change_failure));
        }
    }

    @Override
    public void onMessage(String message) {
        Toast.makeText(EditPersonalDataActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(VolleyError volleyError) {
        // Any failed request, whether upload or save, lands here: a generic failure toast, the
        // loading state hidden, and then the error passed to ServerErrorHandler.
        showFailedToast(getString(R.string.edit_data_change_failure));
        showLoading(false);
        ServerErrorHandler.showError(volleyError);
    }

    @Override
    public void onUserInfoLoaded(UserInfoViewModel userInfoViewModel) {
        showLoading(false);
        showSuccessToast(getResources().getString(R.string.edit_data_change_success));
        // Posts a BlankFrame event on the shared bus before the screen closes.
        EventBus.getInstance().post(new BlankFrame());
        finish();
    }

    private void uploadHead() {

        presenter.uploadUserPicture(headFile);
        showLoading(true);
    }

    private void saveProfile() {
        String nickname = mEtNikeName.getText().toString().trim();
        String email = mEtEmail.getText().toString().trim();
        String profile = mEtIntroduction.getText().toString().trim();

        // When validateUserInput rejects the trimmed values, nothing is sent and no loading state
        // is shown.
        if (presenter.validateUserInput(EditPersonalDataActivity.this, nickname, email, profile)) {
            showLoading(true);
            presenter.editUser(nickname, email, profile);
        }
    }

    @OnClick(R.id.iv_person_head)
    public void onClick() {
        // When checkStoragePermission returns false, nothing opens here, and
        // onRequestPermissionsResult does not reopen the picker, so the user has to tap again.
        if (PermissionUtils.checkStoragePermission(this, storagePermissionRequestCode)) {
            // Picks one image from the gallery or the camera, cropped to a fixed 1:1 frame and
            // compressed, and returns it under request code 188 to onActivityResult.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(1)
                    .previewImage(false)
                    .compressGrade(4)
                    .isCamera(true)
                    .setOutputCameraPath("/CustomPath")
                    .enableCrop(true)
                    .compress(true)
                    .compressMode(1)
                    .glideOverride(200, 200)
                    .withAspectRatio(1, 1)
                    .hideBottomControls(true)
                    .isGif(false)
                    .freeStyleCropEnabled(false)
                    .circleDimmedLayer(true)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .previewEggs(true)
                    .cropCompressQuality(90)
                    .compressMaxKB(1024)
                    .compressWH(200, 200)
                    .cropWH(200, 200)
                    .rotateEnabled(false)
                    .scaleEnabled(false)
                    .forResult(188);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 188:
                // A cancelled pick or missing data leaves headFile unchanged.
                if (resultCode == RESULT_OK && data != null) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // maxSelectNum(1) gives at most one entry; if there were more, the last one
                    // would set headFile.
                    for (LocalMedia media : selectList) {
                        String headPath;
                        // The cropped file is preferred, and the original path is used only when
                        // no crop was made.
                        if (media.isCut()) {
                            headPath = media.getCutPath();
                        } else {
                            headPath = media.getPath();
                        }
                        Bitmap bitmap = BitmapLoader.loadBitmap(headPath);
                        // Scale the picked image to the head icon size and save it to the cache
                        if (bitmap.getWidth() != headIconSize || bitmap.getHeight() != headIconSize) {
                            Bitmap target = Bitmap.createScaledBitmap(bitmap, headIconSize, headIconSize, false);
                            File file = new File(headPath);
                            // The scaled copy keeps the source file's name inside the app cache
                            // directory; for example, a 200×200 crop with a head size of 150
                            // becomes a 150×150 file there, while an image already at that size is
                            // used where it is.
                            headPath = getApplication().getCacheDir() + File.separator + file.getName();
                            ImageSaveUtils.save(target, headPath);
                        }
                        // headFile now marks a pending upload, which the complete action checks.
                        headFile = new File(headPath);
                        AppManager.getReadingRecords().loadAvatar(mIvPersonHead, headPath);
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // Cancels the presenter's pending work before the base teardown runs.
        presenter.cancel();
        super.onDestroy();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_edit_personal_data;
    }

}
