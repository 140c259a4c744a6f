/*
 * An abstract screen for editing a work's name, description, tags and cover, with subclasses
 * supplying validation, submission, tag storage and cover handling. Each keystroke in the two text
 * fields and each tag result from the editor re-run isInputValid to enable the send view, and a
 * send click checks it once more before submitWork. A cover click opens an action sheet that leads
 * to either a default-cover activity or a crop-and-compress image picker, both sized by integer
 * resources read in initViews. Both cover routes return through onActivityResult and end by
 * passing a local file path to onCoverSelected. Tag changes, whether from the editor or from a
 * tag's cross, go through updateTags.
 */
package com.prirator.alwaysshow.ui.activity.contribute;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.base.util.BitmapLoader;
import com.prirator.base.util.ImageSaveUtils;
import com.prirator.base.util.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Subclasses must keep tags non-null whenever the container shows tags, because a cross click
 * copies it with addAll.
 */
public abstract class BaseWorkDataActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.textView_send)
    TextView textViewSend;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.et_work_name)
    EditText etWorkName;
    @BindView(R.id.et_work_description)
    EditText etWorkDescription;
    @BindView(R.id.view_tag_goto)
    RelativeLayout viewTagGoto;
    @BindView(R.id.tagContainer)
    TagContainerLayout tagContainer;
    @BindView(R.id.radioButton_visible)
    RadioButton radioButtonVisible;
    @BindView(R.id.radioButton_invisible)
    RadioButton radioButtonInvisible;
    @BindView(R.id.radioGroup_status)
    RadioGroup radioGroupStatus;
    @BindView(R.id.radioButton_unfinished)
    RadioButton radioButtonUnfinished;
    @BindView(R.id.btn_work_finished)
    RadioButton btnWorkFinished;
    @BindView(R.id.radioGroup_finish)
    RadioGroup radioGroupFinish;
    @BindView(R.id.view_edit_work)
    LinearLayout viewEditWork;

    /**
     * permissionRequestCode is handed to PermissionUtils and matched in onPermissionsGranted;
     * cover and tag codes tell default-cover and tag-editor results apart in onActivityResult,
     * while the album picker uses the literal 188 instead.
     */
    private int permissionRequestCode = 110;
    private int coverRequestCode = 111;
    private int tagRequestCode = 112;
    private int unusedRequestCode = 113;

    /**
     * Rebuilt on every showCoverDialog call, so it only refers to the most recent sheet.
     */
    protected AlertView actionSheet;

    /**
     * Left for subclasses; this class never assigns it, and onActivityResult's local of the same
     * name is a separate variable.
     */
    protected String coverPath;
    /**
     * Treated as read-only here: removing a tag builds a new list and hands it to updateTags,
     * which decides how tags changes.
     */
    protected List<String> tags;
    /**
     * Cover limits are zero until initViews reads them, so both pickers depend on initViews having
     * run first.
     */
    private int maxCoverSize;
    private int coverWidth;
    private int coverHeight;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_work_contribute2;
    }

    @Override
    protected void initViews() {
        super.initViews();

        coverWidth = getResources().getInteger(R.integer.work_cover_width);
        coverHeight = getResources().getInteger(R.integer.work_cover_height);
        maxCoverSize = getResources().getInteger(R.integer.work_cover_max_size);

        // Both watchers re-evaluate the send button on every change, so validity follows the text
        // without waiting for focus loss.
        etWorkName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                textViewSend.setEnabled(isInputValid());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        etWorkDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                textViewSend.setEnabled(isInputValid());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // List.remove(Object) drops only the first equal string, so with tags [a, b, a], crossing
        // either "a" yields [b, a].
        tagContainer.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagCrossClick(int i) {
                String tag = tagContainer.getTagText(i);
                List<String> newTags = new ArrayList<>();
                newTags.addAll(tags);
                newTags.remove(tag);
                updateTags(newTags);
            }

            @Override
            public void onTagClick(int i, String s) {

            }

            @Override
            public void onTagLongClick(int i, String s) {

            }
        });
    }

    /**
     * Send re-checks isInputValid itself, so a click that lands while input is invalid does
     * nothing even if the enabled state is stale.
     */
    @OnClick({R.id.textView_send, R.id.iv_cover, R.id.view_tag_goto})
    public void onViewClicked(View view) {
        hideKeyboard();
        switch (view.getId()) {
            case R.id.textView_send:
                if (!isInputValid())
                    return;
                submitWork();
                break;
            case R.id.iv_cover:
                showCoverDialog();
                break;
            case R.id.view_tag_goto:
                openTagPage();
                break;
        }
    }

    /**
     * 打开标签编辑页面
     */
    protected abstract void openTagPage();

    /**
     * 显示剧集的封面生成方式选择弹框
     */
    private void showCoverDialog() {
        // Both choices are passed as destructive items and there are no others, so the listener
        // sees 0 for the default cover, 1 for the album and -1 for cancel.
        actionSheet = new AlertView.Builder()
                .setContext(this)
                .setStyle(AlertView.Style.ActionSheet)
                .setDestructive(getString(R.string.contribute_select_default_cover), getString(R.string.contribute_select_from_album))
                .setOthers(null)
                .setCancelText(getString(R.string.btn_cancel))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // -1 is the cancel button
                        if (position != -1) {
                            if (position == 0) {
                                openDefaultCoverPicker();
                            } else {
                                openAlbumPicker();
                            }
                        }
                    }
                }).build();
        actionSheet.setCancelable(true);
        actionSheet.show();
    }

    /**
     * 打开相册选择页面
     */
    private void openAlbumPicker() {
        // Without storage permission the picker is not opened; a later grant under
        // permissionRequestCode shows the cover sheet again, so the user picks a route a second
        // time.
        if (!PermissionUtils.checkStoragePermission(this, permissionRequestCode))
            return;
        // A single image is picked, its crop is locked to the coverWidth:coverHeight ratio, and it
        // is compressed toward maxCoverSize KB and coverWidth x coverHeight; the result comes back
        // under 188.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .compressGrade(4)
                .isCamera(true)
                .setOutputCameraPath("/CustomPath")
                .enableCrop(true)
                .compress(true)
                .compressMode(1)
                .glideOverride(200, 200)
                .withAspectRatio(coverWidth, coverHeight)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(true)
                .cropCompressQuality(90)
                .compressMaxKB(maxCoverSize)
                .compressWH(coverWidth, coverHeight)
                .cropWH(coverWidth, coverHeight)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(188);
    }

    /**
     * 打开默认封面选择页面
     */
    private void openDefaultCoverPicker() {
        showLoading(false);
        // The default-cover page gets the target dimensions and answers under coverRequestCode
        // with a path string in "resultKey".
        SelectorDefaultCoverImageActivity.BundleData bundleData = new SelectorDefaultCoverImageActivity.BundleData();
        bundleData.height = coverHeight;
        bundleData.width = coverWidth;
        Intent i = new Intent(this, SelectorDefaultCoverImageActivity.class);
        i.putExtra("bundleKey", bundleData);
        this.startActivityForResult(i, coverRequestCode);
    }

    /**
     * 启动标签编辑页面
     *
     * @param tags 作品已有的标签
     */
    protected void openTagEditor(List<String> tags) {
        // The current tags go out in the bundle; the edited list returns as a string ArrayList in
        // "resultKey" under tagRequestCode.
        EditTagActivity.BundleData bundleData = new EditTagActivity.BundleData();
        bundleData.tags = tags;
        Intent i = new Intent(this, EditTagActivity.class);
        i.putExtra("bundleKey", bundleData);
        this.startActivityForResult(i, tagRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chosen default cover is shown straight from its path, then loaded again as a bitmap;
        // CoverSaveTask writes that bitmap to the cache, and the cached path, not the returned
        // one, reaches onCoverSelected.
        if (requestCode == coverRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            String coverPath = data.getStringExtra("resultKey");
            AppManager.getReadingRecords().loadImage(ivCover, coverPath);
            AppManager.getReadingRecords().loadBitmap(coverPath, new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                    new CoverSaveTask().execute(resource);
                }
            });
        } else if (requestCode == tagRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            // Tags can affect validity, so the send button is re-evaluated after updateTags has
            // applied them.
            List<String> newtags = data.getStringArrayListExtra("resultKey");
            updateTags(newtags);
            textViewSend.setEnabled(isInputValid());
        } else if (requestCode == 188 && resultCode == Activity.RESULT_OK && data != null) {
            // The picker allows one image, but every entry in the list is processed and reported
            // to onCoverSelected.
            List<LocalMedia> selectList = (List<LocalMedia>) data.getSerializableExtra("extra_result_media");
            for (LocalMedia meadia : selectList) {
                // 如果裁剪并压缩了，
                // 以最终压缩过的图片为准
                String cropPath = meadia.getPath();
                if (meadia.isCut())
                    cropPath = meadia.getCutPath();
                if (meadia.isCompressed())
                    cropPath = meadia.getCompressPath();

                // 准备裁剪好的封面
                Bitmap cropBitmap = BitmapLoader.loadBitmap(cropPath);
                // An image that is not exactly the cover size, for example 1080x608 against
                // 720x405, is stretched to size without filtering and saved under the same file
                // name in internal cache, so the picker's file is not overwritten.
                if (cropBitmap.getWidth() != coverWidth || cropBitmap.getHeight() != coverHeight) {
                    cropBitmap = Bitmap.createScaledBitmap(cropBitmap, coverWidth, coverHeight, false);
                    File fileCrop = new File(cropPath);
                    cropPath = new File(getApplication().getCacheDir(), fileCrop.getName()).getPath();
                    ImageSaveUtils.saveBitmap(cropBitmap, cropPath);
                }
                // The preview shows whichever path was settled on, either the picker's file or its
                // resized copy.
                AppManager.getReadingRecords().loadImage(ivCover, cropPath);

                onCoverSelected(cropPath);
            }
        }
    }

    /**
     * Receives a local file path from either route: the picker's file, its resized cache copy, or
     * the cached default cover.
     */
    protected abstract void onCoverSelected(String cropPath);

    /**
     * 输入内容是否有效
     */
    protected abstract boolean isInputValid();

    /**
     * 提交当前数据
     */
    protected abstract void submitWork();

    /**
     * 更新标签
     */
    protected abstract void updateTags(List<String> newtags);

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what makes onPermissionsGranted and onPermissionsDenied
        // get called.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Only the album picker's request code reopens the cover dialog.
        if (requestCode == permissionRequestCode) {
            showCoverDialog();
        }
    }

    /**
     * A denial leaves the picker closed and shows nothing.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {

    }

    /**
     * Writes only the first bitmap passed to execute and hands the saved file to onCoverSelected
     * on the UI thread.
     */
    public class CoverSaveTask extends AsyncTask<Bitmap, Integer, Object> {

        @Override
        protected Object doInBackground(Bitmap... bitmaps) {
            return saveBitmapToCache(bitmaps);
        }

        @Override
        protected void onPostExecute(Object o) {
            // The background result is cast to File, matching what saveBitmapToCache returns.
            onCoverFileSaved((File) o);
        }

        /**
         * 保存图片到缓存目录中
         */
        protected File saveBitmapToCache(Bitmap... data) {
            // The name is fixed, so each default cover saved overwrites the previous cover.jpg in
            // external cache.
            String imageFilePath = getExternalCacheDir() + "/cover.jpg";
            return ImageSaveUtils.saveBitmap(data[0], imageFilePath);
        }

        /**
         * 封面缓存已完成
         *
         * @param o 图片的本地缓存文件
         */
        protected void onCoverFileSaved(File o) {
            super.onPostExecute(o);
            // Calls the enclosing activity's onCoverSelected with the cached file's path.
            BaseWorkDataActivity.this.onCoverSelected(o.getPath());
        }
    }
}
