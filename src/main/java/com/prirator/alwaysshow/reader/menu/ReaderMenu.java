/*
 * Builds a reader overlay menu from a layout, sends clicks from its buttons to its own onClick,
 * and forwards each choice to one OnClickActionButtonListener. show slides the top and bottom bars
 * in. hide slides them out and calls onClose once the bottom slide ends. The settings button
 * toggles a second panel locally, tracked by mIsSecondMenuVisible, which hide also resets.
 * showAndDelayClose schedules a hide that any click cancels by clearing mIsAutoClose. setWorkInfo
 * and setSetting copy stored state into the views; radio state is driven by click listeners, and
 * RadioGroup.check fires none, so these calls trigger no listener callbacks.
 */
package com.prirator.alwaysshow.reader.menu;

import android.animation.Animator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.localdb.entity.ReaderSetting;

public class ReaderMenu implements View.OnClickListener {
    /**
     * May be null; every callback is guarded, so clicks before setOnListener do nothing.
     */
    private OnClickActionButtonListener mListener;

    /**
     * Milliseconds used by every slide animation, including the delay before hide's onClose.
     */
    private static final int ANI_DURING = 500;
    private ViewGroup mParent;
    private ViewGroup mRootViewGroup;
    private Context mContext;
    private ViewGroup mTopMenuViewGroup;
    private ImageView mBackView;
    private ImageView mCollectView;
    private ImageView mLikeView;
    private ImageView mShareView;
    private TextView mTitleTextView;
    private View mBottomBar;
    private View mSecondViewGroup;
    private RadioGroup mShowModeRadioGroup;
    private RadioButton mShowModePortraitRadioButton;
    private RadioButton mShowModeLandscapeRadioButton;
    private RadioGroup mQualityRadioGroup;
    private RadioButton mQualityHDRadioButton;
    private RadioButton mQualityNormalRadioButton;
    private RadioGroup mFlipModeRadioGroup;
    private RadioButton mFlipModeLRRadioButton;
    private RadioButton mFlipModeUDRadioButton;
    private View mLineView1;
    private View mLineView2;
    private ImageView mEyeModeView;
    private ImageView mDownloadView;
    private ImageView mReportView;
    private ImageView mChapterView;
    private ImageView mMessageView;
    private ImageView mSettingView;
    private Button mFontSizeAddView;
    private Button mFontSizeReduceView;

    private boolean mIsSecondMenuVisible = false;
    private boolean mIsShow = false;
    /**
     * Starts true; any click clears it so a pending delayed close is skipped.
     */
    private boolean mIsAutoClose = true;

    /**
     * Handles kept so toggleSecondMenu and hide can test whether a slide is running and stop it.
     */
    private YoYo.YoYoString mTopMenuAni;
    private YoYo.YoYoString mSecondMenuAni;
    private YoYo.YoYoString mBottonMenuAni;

    /**
     * Inflates at once, so the layout must already contain every required id.
     */
    public ReaderMenu(Context context, ViewGroup parent, int layoutId) {
        mContext = context;
        mParent = parent;
        init(layoutId);
    }

    private void init(int layoutId) {
        // With a non-null root, inflate attaches the layout to mParent and returns mParent itself.
        // mRootViewGroup is therefore the parent, and the root click listener and setClickable
        // calls act on it.
        mRootViewGroup = (ViewGroup) LayoutInflater.from(mContext).inflate(layoutId, mParent);

        mTopMenuViewGroup = mRootViewGroup.findViewById(R.id.view_top_bar);
        mBackView = mRootViewGroup.findViewById(R.id.imageView_back);
        mCollectView = mRootViewGroup.findViewById(R.id.imageView_collect);
        mLikeView = mRootViewGroup.findViewById(R.id.imageView_like);
        mShareView = mRootViewGroup.findViewById(R.id.imageView_share);
        mTitleTextView = mRootViewGroup.findViewById(R.id.textView_title);


        mBottomBar = mRootViewGroup.findViewById(R.id.view_bottom_bar);
        mSecondViewGroup = mRootViewGroup.findViewById(R.id.menu_second);

        mShowModeRadioGroup = mRootViewGroup.findViewById(R.id.radioGroup_show_mode);
        mShowModePortraitRadioButton = mRootViewGroup.findViewById(R.id.radioButton_portrait);
        mShowModeLandscapeRadioButton = mRootViewGroup.findViewById(R.id.radioButton_landscape);
        mQualityRadioGroup = mRootViewGroup.findViewById(R.id.radioGroup_quality);
        mQualityNormalRadioButton = mRootViewGroup.findViewById(R.id.radioButton_normal);
        mQualityHDRadioButton = mRootViewGroup.findViewById(R.id.radioButton_hd);
        mFlipModeRadioGroup = mRootViewGroup.findViewById(R.id.radioGroup_flip);
        mFlipModeLRRadioButton = mRootViewGroup.findViewById(R.id.radioButton_left_right);
        mFlipModeUDRadioButton = mRootViewGroup.findViewById(R.id.radioButton_up_down);
        mLineView1 = mRootViewGroup.findViewById(R.id.view_line1);
        mLineView2 = mRootViewGroup.findViewById(R.id.view_line2);
        mEyeModeView = mRootViewGroup.findViewById(R.id.imageView_eye_mode);
        mDownloadView = mRootViewGroup.findViewById(R.id.imageView_offline);
        mReportView = mRootViewGroup.findViewById(R.id.imageView_report);
        mChapterView = mRootViewGroup.findViewById(R.id.imageView_chapter);
        mMessageView = mRootViewGroup.findViewById(R.id.imageView_message);
        mSettingView = mRootViewGroup.findViewById(R.id.imageView_setting);
        mFontSizeAddView = mRootViewGroup.findViewById(R.id.button_add_text_size);
        mFontSizeReduceView = mRootViewGroup.findViewById(R.id.button_reduce_text_size);

        // A click on the root itself arrives in onClick as mRootViewGroup and hides the menu.
        mRootViewGroup.setOnClickListener(this);
        mBackView.setOnClickListener(this);
        mCollectView.setOnClickListener(this);
        mLikeView.setOnClickListener(this);
        mShareView.setOnClickListener(this);
        mEyeModeView.setOnClickListener(this);
        mDownloadView.setOnClickListener(this);
        mReportView.setOnClickListener(this);
        mChapterView.setOnClickListener(this);
        mMessageView.setOnClickListener(this);
        mSettingView.setOnClickListener(this);

        // The font-size and radio buttons are null-checked, so a layout may omit them. The views
        // wired above must exist, or setOnClickListener throws NullPointerException.
        if (mFontSizeAddView != null) {
            mFontSizeAddView.setOnClickListener(this);
        }
        if (mFontSizeReduceView != null) {
            mFontSizeReduceView.setOnClickListener(this);
        }
        if (mShowModePortraitRadioButton != null) {
            mShowModePortraitRadioButton.setOnClickListener(this);
        }
        if (mShowModeLandscapeRadioButton != null) {
            mShowModeLandscapeRadioButton.setOnClickListener(this);
        }
        if (mQualityHDRadioButton != null) {
            mQualityHDRadioButton.setOnClickListener(this);
        }
        if (mQualityNormalRadioButton != null) {
            mQualityNormalRadioButton.setOnClickListener(this);
        }
        if (mFlipModeLRRadioButton != null) {
            mFlipModeLRRadioButton.setOnClickListener(this);
        }
        if (mFlipModeUDRadioButton != null) {
            mFlipModeUDRadioButton.setOnClickListener(this);
        }

        // Invisible rather than gone until the first show; hide later leaves them GONE.
        mTopMenuViewGroup.setVisibility(View.INVISIBLE);
        mBottomBar.setVisibility(View.INVISIBLE);
        mSecondViewGroup.setVisibility(View.INVISIBLE);
    }

    public void setOnListener(OnClickActionButtonListener listener) {
        mListener = listener;
    }

    /**
     * Making the root clickable lets a tap outside the bars close the menu. The second panel is
     * not touched, so it stays hidden after an earlier hide.
     */
    public void show() {
        mIsShow = true;
        mRootViewGroup.setClickable(true);
        mTopMenuViewGroup.setVisibility(View.VISIBLE);
        mTopMenuAni = YoYo.with(Techniques.SlideInDown)
                .duration(ANI_DURING)
                .onEnd(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {

                    }
                })
                .playOn(mTopMenuViewGroup);

        mBottomBar.setVisibility(View.VISIBLE);
        mBottonMenuAni = YoYo.with(Techniques.SlideInUp)
                .duration(ANI_DURING)
                .onEnd(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {

                    }
                })
                .playOn(mBottomBar);
    }

    /**
     * Only schedules the close; callers must call show themselves. The posted runnable is never
     * removed. For example, after showAndDelayClose(3000), a click at 1000 ms stops the hide at
     * 3000 ms, but a later call sets the flag true again, which also lets that earlier runnable
     * hide the menu.
     */
    public void showAndDelayClose(long during) {
        mIsAutoClose = true;
        ASApplication.instance.getMainHandler().postDelayed(() -> {
            if (mIsAutoClose) hide();
        }, during);
    }

    /**
     * Flags and clickability change at once, while the bars only go GONE when their slides end.
     * onClose fires from the bottom bar's end callback, ANI_DURING ms after this call.
     */
    public void hide() {
        mIsShow = false;
        mIsSecondMenuVisible = false;
        mRootViewGroup.setClickable(false);
        mTopMenuAni = YoYo.with(Techniques.SlideOutUp)
                .duration(ANI_DURING)
                .onEnd(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        mTopMenuViewGroup.setVisibility(View.GONE);
                        mRootViewGroup.setClickable(false);
                    }
                })
                .playOn(mTopMenuViewGroup);

        // Stops a running panel slide before forcing the panel GONE without animation.
        if (mSecondMenuAni != null && mSecondMenuAni.isRunning()) {
            mSecondMenuAni.stop();
        }
        mSecondViewGroup.setVisibility(View.GONE);
        mBottonMenuAni = YoYo.with(Techniques.SlideOutDown)
                .duration(ANI_DURING)
                .onEnd(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        mBottomBar.setVisibility(View.GONE);
                        mRootViewGroup.setClickable(false);
                        if (mListener != null) mListener.onClose();
                    }
                })
                .playOn(mBottomBar);
    }

    /**
     * Selected state on the two icons marks whether the work is collected and liked.
     */
    public void setWorkInfo(String title, boolean isCollect, boolean isLike) {
        mTitleTextView.setText(title);
        mCollectView.setSelected(isCollect);
        mLikeView.setSelected(isLike);
    }


    public void setSetting(ReaderSetting setting, boolean isEbook) {
        // isEbook picks the novel or the comic night-mode flag; both bars, the panel and the two
        // divider lines are then coloured from that one choice.
        boolean isEyeMode = isEbook ? setting.isNovelNightMode : setting.isComicNightMode;
        mEyeModeView.setSelected(isEyeMode);
        mTopMenuViewGroup.setBackgroundResource(isEyeMode ? R.color.reader_menu_background_eye_mode_on : R.color.reader_menu_background_eye_mode_off);
        mBottomBar.setBackgroundResource(isEyeMode ? R.color.reader_menu_background_eye_mode_on : R.color.reader_menu_background_eye_mode_off);
        mSecondViewGroup.setBackgroundResource(isEyeMode ? R.color.reader_menu_background_eye_mode_on : R.color.reader_menu_background_eye_mode_off);
        mLineView1.setBackgroundResource(isEyeMode ? R.color.reader_frame_color_eye_mode_on : R.color.reader_frame_color_eye_mode_off);
        mLineView2.setBackgroundResource(isEyeMode ? R.color.reader_frame_color_eye_mode_on : R.color.reader_frame_color_eye_mode_off);


        // Each group may be absent from the layout. check runs only when the selection differs,
        // and it fires no click listener, so onRotate, onQuality and onFlip are not called from
        // here.
        if (mShowModeRadioGroup != null) {
            int id_show_mode = setting.isPortrait ? R.id.radioButton_portrait : R.id.radioButton_landscape;
            if (id_show_mode != mShowModeRadioGroup.getCheckedRadioButtonId()) {
                mShowModeRadioGroup.check(id_show_mode);
            }
        }
        if (mQualityRadioGroup != null) {
            int id_quality = setting.isComicHD ? R.id.radioButton_hd : R.id.radioButton_normal;
            if (mQualityRadioGroup.getCheckedRadioButtonId() != id_quality) {
                mQualityRadioGroup.check(id_quality);
            }
        }
        if (mFlipModeRadioGroup != null) {
            // novelPageMode 4 selects up-down; every other value selects left-right.
            int id_flip_mode = setting.novelPageMode == 4 ? R.id.radioButton_up_down : R.id.radioButton_left_right;
            if (mFlipModeRadioGroup.getCheckedRadioButtonId() != id_flip_mode) {
                mFlipModeRadioGroup.check(id_flip_mode);
            }
        }
    }

    @Override
    public void onClick(View v) {
        mIsAutoClose = false;
        if (v == mRootViewGroup) {
            hide();
        } else if (v == mCollectView) {
            if (mListener != null) mListener.onCollect();
        } else if (v == mLikeView) {
            if (mListener != null) mListener.onLike();
        } else if (v == mShareView) {
            if (mListener != null) mListener.onShare();
        } else if (v == mEyeModeView) {
            if (mListener != null) mListener.onEyeMode();
        } else if (v == mDownloadView) {
            if (mListener != null) mListener.onDownload();
        } else if (v == mReportView) {
            if (mListener != null) mListener.onReport();
        } else if (v == mChapterView) {
            if (mListener != null) mListener.onChapter();
        } else if (v == mMessageView) {
            if (mListener != null) mListener.onLeaveMessage();
        } else if (v == mSettingView) {
            // The settings button is handled locally and sends nothing to the listener.
            toggleSecondMenu();
        } else if (v == mFontSizeAddView) {
            if (mListener != null) mListener.onTextSizeAdd();
        } else if (v == mFontSizeReduceView) {
            if (mListener != null) mListener.onTextSizeReduce();
        } else if (v == mBackView) {
            if (mListener != null) mListener.onBackPress();
        } else if (v == mShowModePortraitRadioButton) {
            // The boolean passes the choice: portrait, HD and left-right send true; the other
            // buttons send false.
            if (mListener != null) mListener.onRotate(true);
        } else if (v == mShowModeLandscapeRadioButton) {
            if (mListener != null) mListener.onRotate(false);
        } else if (v == mQualityHDRadioButton) {
            if (mListener != null) mListener.onQuality(true);
        } else if (v == mQualityNormalRadioButton) {
            if (mListener != null) mListener.onQuality(false);
        } else if (v == mFlipModeLRRadioButton) {
            if (mListener != null) mListener.onFlip(true);
        } else if (v == mFlipModeUDRadioButton) {
            if (mListener != null) mListener.onFlip(false);
        }
    }

    /**
     * Does nothing while the bottom bar is sliding, so a tap within ANI_DURING ms of show or hide
     * is ignored. Any running panel slide is stopped, and the panel is made visible so that both
     * directions animate from a drawn view.
     */
    private void toggleSecondMenu() {
        if (mBottonMenuAni != null && mBottonMenuAni.isRunning()) {
            return;
        }
        if (mSecondMenuAni != null && mSecondMenuAni.isRunning()) {
            mSecondMenuAni.stop();
        }
        mSecondViewGroup.setVisibility(View.VISIBLE);
        if (mIsSecondMenuVisible) {
            mSecondMenuAni = YoYo.with(Techniques.SlideOutDown)
                    .duration(ANI_DURING)
                    .onEnd(new YoYo.AnimatorCallback() {
                        @Override
                        public void call(Animator animator) {
                            // After sliding out, the panel is INVISIBLE, which differs from the
                            // GONE that hide sets.
                            mSecondViewGroup.setVisibility(View.INVISIBLE);
                        }
                    })
                    .playOn(mSecondViewGroup);
        } else {
            mSecondMenuAni = YoYo.with(Techniques.SlideInUp)
                    .duration(ANI_DURING)
                    .onEnd(new YoYo.AnimatorCallback() {
                        @Override
                        public void call(Animator animator) {

                        }
                    })
                    .playOn(mSecondViewGroup);
        }
        // The flag flips when the slide starts, not when it ends, so the next tap animates in the
        // opposite direction.
        mIsSecondMenuVisible = !mIsSecondMenuVisible;
    }

    /**
     * Unlike init, this has no null check, so the layout in use must contain both font-size
     * buttons.
     */
    public void setAddTextSizeEnable(boolean b) {
        mFontSizeAddView.setEnabled(b);
    }

    public void setReduceTextSizeEnable(boolean b) {
        mFontSizeReduceView.setEnabled(b);
    }

    /**
     * Each method matches one button in onClick, except onClose, which fires at the end of hide's
     * bottom slide.
     */
    public interface OnClickActionButtonListener {
        void onCollect();

        void onLike();

        void onShare();

        void onEyeMode();

        void onDownload();

        void onReport();

        void onChapter();

        void onLeaveMessage();

        void onTextSizeAdd();

        void onTextSizeReduce();

        void onBackPress();

        void onRotate(boolean isPortrait);

        void onQuality(boolean isHD);

        void onFlip(boolean isLR);

        void onClose();
    }
}
