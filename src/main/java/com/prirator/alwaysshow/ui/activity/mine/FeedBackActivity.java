/*
 * Runs the feedback form, which collects an email, a question type picked from an action sheet,
 * free text, and up to five gallery screenshots, then hands them to FeedbackPresenter. Each text
 * change and each type pick passes the current fields and the submit view to
 * presenter.updateSubmitState. A submit click checks that state again, then validateFeedback, then
 * shows loading and calls submitFeedback. The activity is also the presenter's ResultCallback:
 * onComplete and onError clear the loading state. Screenshots come back from PictureSelector
 * through onActivityResult into ScreenshotAdapter, whose list is both preselected in the picker
 * and sent with the feedback.
 */
package com.prirator.alwaysshow.ui.activity.mine;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.bigkoo.alertview.AlertView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.callback.ResultCallback;
import com.prirator.alwaysshow.presenter.FeedbackPresenter;
import com.prirator.alwaysshow.server.base.ServerErrorHandler;
import com.prirator.alwaysshow.server.type.BrowserType;
import com.prirator.alwaysshow.server.type.InternetType;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.alwaysshow.ui.adapter.ScreenshotAdapter;
import com.prirator.base.widget.SpaceItemDecoration;
import com.prirator.base.util.KeyboardUtils;
import com.prirator.base.util.PermissionUtils;

import java.util.List;

/**
 * 提交反馈
 */
public class FeedBackActivity extends BaseActivity implements ResultCallback {
    @BindView(R.id.textView_feedback_sub) TextView mTextViewFeedbackSub;
    @BindView(R.id.et_email) EditText mEtEmail;
    @BindView(R.id.tv_question_type) TextView mTvQuestionType;
    @BindView(R.id.et_feedback_content) EditText mEtFeedbackContent;
    @BindView(R.id.tv_content_length) TextView mTvContentLength;
    @BindView(R.id.ll_all) LinearLayout mLlAll;
    @BindView(R.id.rv_screenshot) RecyclerView mRvScreenshot;
    /**
     * Loaded from a resource array in initViews; the action sheet lists it in the same order, so a
     * sheet position is also an index into this array.
     */
    private String[] questionTypes;
    private AlertView alertView;
    /**
     * 选中的问题类型下标，-1 表示未选择
     */
    private int questionTypeIndex = -1;
    /**
     * Built at field initialisation with this activity as its callback, so it exists before
     * initViews adds the listeners that call it.
     */
    private FeedbackPresenter presenter = new FeedbackPresenter(this);
    /**
     * Passed to PermissionUtils.checkPermission when the user taps to add screenshots.
     */
    private int permissionRequestCode = 110;
    //截图
    private ScreenshotAdapter screenshotAdapter;
    /**
     * Caps how many images the picker lets the user select in one session.
     */
    private int maxSelectNum = 5;//可选择相册的数目

    @Override
    protected void onCreateToolBar() {
        setToolbar(getResources().getString(R.string.feed_back_title), true);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Keeps the soft keyboard closed when the screen opens, even though the layout has
        // editable fields.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        questionTypes = getResources().getStringArray(R.array.feed_back_question_types);

        mEtFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's full length rather than the changed span, so 42 characters
                // show "42/300"; 300 appears here only as label text.
                mTvContentLength.setText(mEtFeedbackContent.length() + "/300");
                // Runs on every keystroke because the submit state depends on both texts and the
                // chosen type together.
                presenter.updateSubmitState(mEtEmail, mEtFeedbackContent, questionTypeIndex, mTextViewFeedbackSub);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The email text is the other input to the submit state, so it is re-evaluated
                // here as well.
                presenter.updateSubmitState(mEtEmail, mEtFeedbackContent, questionTypeIndex, mTextViewFeedbackSub);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 输入框失去焦点时
        mEtEmail.setOnFocusChangeListener((v, hasFocus) -> {
            // The email check runs only when the field loses focus, not on each keystroke.
            if (!hasFocus) {
                presenter.validateFeedbackText(this, mEtEmail);
            }
        });
        // Screenshots are laid out four per row, with a 20 spacing decoration between cells.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        mRvScreenshot.setLayoutManager(manager);
        SpaceItemDecoration decoration = new SpaceItemDecoration(this, 20);
        mRvScreenshot.addItemDecoration(decoration);
        screenshotAdapter = new ScreenshotAdapter(this);
        mRvScreenshot.setAdapter(screenshotAdapter);
        screenshotAdapter.setOnItemClickListener((v, position) -> {
            // Only a tap on an empty list, or at or past the last selected image, opens the
            // picker; with 2 images, positions 0 and 1 do nothing and position 2 opens it.
            if (screenshotAdapter.getDataSize() == 0 || position >= screenshotAdapter.getDataSize()) {
                // 选择照片
                if (!PermissionUtils.checkPermission(this, permissionRequestCode)) {
                    return;
                }
                // Opens an image-only, multi-select gallery with compression on; selectionMedia
                // preselects the current list, so the result is the whole new selection.
                // forResult(188) must match the case in onActivityResult.
                PictureSelector.create(FeedBackActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_default_style)
                        .maxSelectNum(maxSelectNum)// 最大图片选择数量
                        .minSelectNum(0)// 最小选择数量
                        .imageSpanCount(3)// 每行显示个数
                        .selectionMode(2)// 多选
                        .previewImage(true)// 是否可预览图片
                        .previewVideo(false)// 是否可预览视频
                        .enablePreviewAudio(false) // 是否可播放音频
                        .compressGrade(4)// luban压缩档次
                        .isCamera(false)// 是否显示拍照按钮
                        .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                        .enableCrop(false)// 是否裁剪
                        .compress(true)// 是否压缩
                        .compressMode(1)
                        .glideOverride(200, 200)// glide加载长宽
                        .withAspectRatio(1, 1)// 裁剪比例
                        .hideBottomControls(false)// 是否隐藏uCrop工具栏
                        .isGif(false)// 是否显示gif图片
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .showCropFrame(false)// 是否显示裁剪矩形边框
                        .showCropGrid(false)// 是否显示裁剪矩形网格
                        .openClickSound(false)// 是否开启点击声音
                        .selectionMedia(screenshotAdapter.getData())// 已选择的图片
                        .previewEggs(true)// 预览图片时是否增强左右滑动图片体验
                        .cropCompressQuality(90)// 裁剪压缩质量
                        .compressMaxKB(1000)// 压缩最大值kb
                        .compressWH(200, 200) // 压缩宽高
                        .cropWH(200, 200)// 裁剪宽高
                        .rotateEnabled(false) // 裁剪是否可旋转图片
                        .scaleEnabled(false)// 裁剪是否可放大缩小图片
                        .forResult(188);// 结果回调onActivityResult code
            }

        });

    }

    @OnClick({R.id.textView_feedback_sub, R.id.tv_question_type})
    public void onClick(View v) {

        switch (v.getId()) {
            //提交
            case R.id.textView_feedback_sub:
                // Re-checks the submit state first, so a click that arrives while the form is
                // incomplete does nothing.
                if (!presenter.updateSubmitState(mEtEmail, mEtFeedbackContent, questionTypeIndex, mTextViewFeedbackSub)) {
                    return;
                }
                String content = mEtFeedbackContent.getText().toString();
                // The email is trimmed but the content is sent as typed.
                String email = mEtEmail.getText().toString()
                        .trim();
                if (!presenter.validateFeedback(this, email, content, questionTypeIndex)) {
                    return;
                }
                // The loading state is cleared again in onComplete or onError.
                showLoading(true);
                // Browser and internet type are always sent as the fixed Android and Wifi values.
                presenter.submitFeedback(email, content, questionTypeIndex, BrowserType.Android.value(), InternetType.Wifi.value(), screenshotAdapter.getData());
                break;
            //问题类型
            case R.id.tv_question_type:
                // Both keyboards are hidden so the action sheet is not covered.
                KeyboardUtils.hideKeyboard(mEtEmail);
                KeyboardUtils.hideKeyboard(mEtFeedbackContent);
                showQuestionTypePicker();
                break;
        }
    }


    /**
     * Builds a new cancelable action sheet on each call; position -1 leaves the earlier choice as
     * it was, while a real pick updates the label, questionTypeIndex and the submit state.
     */
    public void showQuestionTypePicker() {
        AlertView.Builder builder = new AlertView.Builder();
        builder.setContext(this).setStyle(AlertView.Style.ActionSheet)
                .setCancelText(getString(R.string.btn_cancel))
                .setOthers(questionTypes)
                .setOnItemClickListener((alertView1, position) -> {
                    if (position != -1) {
                        mTvQuestionType.setText(questionTypes[position]);
                        questionTypeIndex = position;
                        presenter.updateSubmitState(mEtEmail, mEtFeedbackContent, questionTypeIndex, mTextViewFeedbackSub);
                    }
                });
        alertView = builder.build();
        alertView.setCancelable(true);
        alertView.show();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void loadBundle() {

    }

    @Override
    public void onComplete() {
        // Skips the UI work if the activity is already closing when the result arrives.
        if (isFinishing()) {
            return;
        }
        showLoading(false);
        showSuccessToast(getResources().getString(R.string.feed_back_success));
        // The picture cache is cleared only after a successful submit, just before the screen
        // closes.
        PictureFileUtils.deleteCacheDirFile(this);//清除图片缓存
        finish();
    }

    @Override
    public void onMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(VolleyError error) {
        showLoading(false);
        ServerErrorHandler.showError(error);
    }

    @Override
    protected void onDestroy() {
        // Cancels the presenter before base teardown, so its work is stopped while the activity is
        // still intact.
        presenter.cancel();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only the picker's code 188 is handled; a cancelled pick or null data leaves the
            // current list untouched.
            case 188:
                // 图片选择结果回调
                if (resultCode == RESULT_OK && data != null) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Replaces the adapter data with the full returned selection rather than
                    // appending, which matches the preselection passed to the picker.
                    screenshotAdapter.setData(selectList);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
