/*
 * Lets a logged-in user report one target with a reason picked from an action sheet. The target
 * can be a chapter, a works message, a chapter message, a personal message or a reply to one of
 * these. It arrives as a parcelable BundleData holding a ReportTarget ordinal and an id, and the
 * chosen reason is stored as its 1-based position in the reason array. A text box and its
 * character counter appear only for the Other reason. The submit label is enabled once a reason is
 * chosen and, for Other, the text meets the minimum length. Submitting sends the matching
 * ReportModule request; on success a toast is shown and the activity closes.
 */
package com.prirator.alwaysshow.ui.activity.mine;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.ReportModule;
import com.prirator.alwaysshow.server.type.EnumReportType;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.base.server.response.IHttpActionResult;

public class ReportActivity extends BaseActivity implements Response.Listener<IHttpActionResult> {

    @BindView(R.id.tv_report_type)
    TextView tvReportType;
    @BindView(R.id.et_report_content)
    EditText etReportContent;
    @BindView(R.id.tv_content_length)
    TextView tvContentLength;
    @BindView(R.id.textView_feedback_sub)
    TextView textViewFeedbackSub;

    /**
     * Filled in loadBundle from the "bundleKey" extra; submitReport reads its fields without a
     * null check, so the caller must supply it.
     */
    private BundleData data;

    private AlertView alertView;
    private int maxInputLength;
    private int reportType = -1; //举报类型，-1 表示未选择

    @Override
    protected int getContentLayout() {
        return R.layout.activity_report;
    }

    @Override
    protected void loadBundle() {
        data = getIntent().getParcelableExtra("bundleKey");
    }

    @Override
    protected void onCreateToolBar() {
        setToolbar(getString(R.string.btn_report), true);
    }

    @Override
    public void initViews() {
        super.initViews();

        // Used here only to build the counter label; this listener does not cut the input at this
        // length.
        maxInputLength = getResources().getInteger(R.integer.report_input_lenght);

        etReportContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // For example, after 12 characters the label reads 12 followed by a slash and the
                // maximum. Submit is rechecked on every edit because the Other reason depends on
                // text length.
                tvContentLength.setText( etReportContent.length() + "/" + maxInputLength);
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Both run once at start with no reason chosen, so the box begins hidden and submit
        // disabled.
        updateInputVisibility();
        updateSubmitState();
    }

    //仅“其他”类型显示输入框
    private void updateInputVisibility() {
        if(reportType == EnumReportType.Other.value() ) {
            tvContentLength.setVisibility(View.VISIBLE);
            etReportContent.setVisibility(View.VISIBLE);
        }else {
            tvContentLength.setVisibility(View.GONE);
            etReportContent.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_report_type, R.id.textView_feedback_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_report_type:
                showReportTypePicker();
                break;
            case R.id.textView_feedback_sub:
                submitReport();
                break;
        }
    }

    
    /**
     * Computes, applies and returns whether submitting is allowed. A type of 0 or below disables
     * it. Other needs at least report_input_min_lenght characters, and every other reason enables
     * it at once.
     */
    private boolean updateSubmitState() {
        boolean enable = false;
        if (reportType > 0) {
            String reportText = etReportContent.getText().toString();
            if(reportType == EnumReportType.Other.value() ) {
                enable = reportText.length() >= getResources().getInteger(R.integer.report_input_min_lenght);
            }else {
                enable = true;
            }
        }
        textViewFeedbackSub.setEnabled(enable);
        return enable;
    }


    //举报类型选择弹窗
    private void showReportTypePicker() {
        // A new sheet is built on every click, reading the reason labels from resources each time.
        final String[] items = getResources().getStringArray(R.array.reportType);
        alertView = new AlertView.Builder()
                .setContext(this)
                .setStyle(AlertView.Style.ActionSheet)
                .setCancelText(getResources().getString(R.string.btn_cancel))
                .setOthers(items)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Turns the 0-based sheet position into the 1-based report type; for
                        // example, the first reason gives 1. A negative position clears the label.
                        reportType = position + 1;
                        if (position >= 0) {
                            tvReportType.setText(items[position]);
                        }else {
                            tvReportType.setText("");
                        }
                        updateInputVisibility();
                        updateSubmitState();
                    }
                })
                .build();
        alertView.show();
    }

    private void submitReport() {
        if(reportType < 0) {
            return;
        }
        String reportText = etReportContent.getText().toString();
        // The minimum length is checked again here. Only Other sends the typed text; for every
        // other reason the text is replaced with null.
        if(reportType == EnumReportType.Other.value() ) {
            if(reportText.length() < getResources().getInteger(R.integer.report_input_min_lenght)) {
                showFailedToast(getString(R.string.report_reason_count_message));
                return;
            }
        }else {
            reportText = null;
        }

    	// 上传报告内容
        if (data.targetType == ReportTarget.ReportChapter.ordinal()) {
            // The returned request is kept in mRequest, the field inherited from BaseActivity.
            this.mRequest = AppManager.getLoggedInServer().getModule(ReportModule.class).ReportChapter(data.targetId, reportType, reportText, this, this);
        } else if (data.targetType == ReportTarget.ReportWorksMessage.ordinal()) {
            this.mRequest = AppManager.getLoggedInServer().getModule(ReportModule.class).ReportWorksMessage(data.targetId, reportType, reportText, this, this);
        } else if (data.targetType == ReportTarget.ReportChapterMessage.ordinal()) {
            this.mRequest = AppManager.getLoggedInServer().getModule(ReportModule.class).ReportChapterMessage(data.targetId, reportType, reportText, this, this);
        } else if (data.targetType == ReportTarget.ReportPersonalMessage.ordinal()) {
            this.mRequest = AppManager.getLoggedInServer().getModule(ReportModule.class).ReportPersonalMessage(data.targetId, reportType, reportText, this, this);
        } else if (data.targetType == ReportTarget.ReportWorksMessageReply.ordinal()) {
            this.mRequest = AppManager.getLoggedInServer().getModule(ReportModule.class).ReportWorksMessageReply(data.targetId, reportType, reportText, this, this);
        } else if (data.targetType == ReportTarget.ReportChapterMessageReply.ordinal()) {
            this.mRequest = AppManager.getLoggedInServer().getModule(ReportModule.class).ReportChapterMessageReply(data.targetId, reportType, reportText, this, this);
        } else if (data.targetType == ReportTarget.ReportPersonalMessageReply.ordinal()) {
            this.mRequest = AppManager.getLoggedInServer().getModule(ReportModule.class).ReportPersonalMessageReply(data.targetId, reportType, reportText, this, this);
        }

    }

    @Override
    public void onResponse(IHttpActionResult response) {
        onReportSucceeded(response);
    }

    public void onReportSucceeded(IHttpActionResult response) {
        showSuccessToast(getString(R.string.report_success));
        finish();
    }



    /**
     * Declaration order is the contract with callers, because BundleData.targetType carries
     * ordinal() rather than the constant.
     */
    public enum ReportTarget {
        ReportChapter,
        ReportWorksMessage,
        ReportChapterMessage,
        ReportPersonalMessage,
        ReportWorksMessageReply,
        ReportChapterMessageReply,
        ReportPersonalMessageReply,
    }


    /**
     * Carries the report target between activities; the Parcel constructor must read the two ints
     * in the same order writeToParcel writes them.
     */
    public static class BundleData implements Parcelable {
        public int targetType; // ReportActivity.ReportTarget
        public int targetId;

        public BundleData(Parcel p) {
            targetType = p.readInt();
            targetId = p.readInt();
        }

        /**
         * Empty constructor for callers that set targetType and targetId directly before putting
         * the object in an Intent.
         */
        public BundleData() {}

        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(targetType);
            parcel.writeInt(targetId);
        }

        public int describeContents() {
            return 0;
        }

        public static final Creator<BundleData> CREATOR = new Creator<BundleData>() {
            @Override
            public BundleData createFromParcel(Parcel p) {
                return new BundleData(p);
            }

            @Override
            public BundleData[] newArray(int size) {
                return new BundleData[size];
            }
        };

    }
}
