/*
 * Screen for adding a new chapter to a work. It reads the work id and a published flag from the
 * launching intent, and supplies the validation, unsaved-input check and submit steps that the
 * base chapter activity calls. Sending may first ask for confirmation, then calls the works server
 * module. On a successful response it posts a ChapterVisibility event and closes.
 */
package com.prirator.alwaysshow.ui.activity.contribute;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.volley.Response;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.event.ChapterVisibility;
import com.prirator.alwaysshow.server.WorksModule;
import com.prirator.alwaysshow.server.type.EnumChapterVisableStatus;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.base.util.EventBus;
import com.prirator.base.util.StringUtils2;
import com.prirator.base.server.response.IHttpActionResult;

import java.util.Date;

public class AddNewChapterActivity extends BaseChapterActivity {
    /**
     * Filled by loadBundle from the intent extra. initViews and the send path read it without a
     * null check, so the extra must be present when this screen opens.
     */
    private BundleData bundleData;

    @Override
    protected void onCreateToolBar() {
        setToolbar(getString(R.string.my_work_add_chapter), true);
    }

    @Override
    protected void loadBundle() {
        // This key must match the one the launching code uses when it puts a BundleData into the
        // intent.
        bundleData = getIntent().getParcelableExtra("bundleKey");
    }

    @Override
    public void initViews() {
        super.initViews();
        // Scheduling is offered only while the work is unpublished, so for a published work the
        // Reservation option is disabled.
        radioButtonReservation.setEnabled(!bundleData.published);
    }

    @Override
    protected boolean isFormValid() {
        String chapterName = etChapterName.getText().toString();
        String chapterDescription = etChapterDescription.getText().toString();
        if (StringUtils2.isNullOrEmpty(chapterName) || StringUtils2.isNullOrEmpty(chapterDescription)) {
            return false;
        } else if (visibleStatus == EnumChapterVisableStatus.Reservation && publishDate == null) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected boolean hasUnsavedInput() {
        String chapterName = etChapterName.getText().toString();
        String chapterDescription = etChapterDescription.getText().toString();

        if (!StringUtils2.isNullOrEmpty(chapterName)) {
            return true;
        } else if (!StringUtils2.isNullOrEmpty(chapterDescription)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void submitChapter() {
        // Confirmation is required unless the chapter is sent as closed
        if (bundleData.published && visibleStatus != EnumChapterVisableStatus.Closed) {
            // For example, a published work sent as Open or Reservation shows this dialog. Any
            // unpublished work, or a published one sent as Closed, goes straight to sendChapter.
            askDialog = new AlertView.Builder().setContext(this).setStyle(AlertView.Style.Alert).setTitle("").setMessage(getString(R.string.work_contribute_ask_message))
                    .setCancelText(getString(R.string.btn_cancel)).setDestructive(new String[]{getString(R.string.btn_confirm)}).setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Any button other than cancel, here only the confirm button, triggers
                            // the send.
                            if (position != AlertView.CANCELPOSITION) {
                                sendChapter();
                            }
                        }
                    }).build();
            askDialog.show();
        } else {
            sendChapter();
        }
    }

    private void sendChapter() {
        // The loading state is cleared only in the success listener. Failures go to this activity,
        // which is passed as the last argument.
        showLoading(true);
        String chapterName = etChapterName.getText().toString();
        String chapterDescription = etChapterDescription.getText().toString();

        // A local copy lets the sent date be cleared without touching the stored pick. Any status
        // other than Reservation sends a null date, so a date reaches the server only for
        // scheduled chapters.
        Date publishDate = this.publishDate;
        if (visibleStatus != EnumChapterVisableStatus.Reservation) {
            publishDate = null;
        }

        AppManager.getLoggedInServer().getModule(WorksModule.class).AddWorksChapterNovel(bundleData.workId, chapterName, visibleStatus,
                publishDate, chapterDescription, new Response.Listener<IHttpActionResult>() {
                    @Override
                    public void onResponse(IHttpActionResult response) {
                        showLoading(false);
                        // The published flag in the event comes from the intent, not from the
                        // server response.
                        EventBus.getInstance().post(new ChapterVisibility(bundleData.workId, bundleData.published, visibleStatus));
                        AddNewChapterActivity.this.finish();
                    }
                }, this);
    }

    /**
     * Parcelable holder for the two values passed into this screen through the intent.
     */
    public static class BundleData implements Parcelable {
        public boolean published;
        public int workId;

        /**
         * The read order must mirror writeToParcel: first the flag byte, then the work id.
         */
        protected BundleData(Parcel in) {
            published = in.readByte() != 0;
            workId = in.readInt();
        }

        public BundleData() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The boolean is stored as one byte, 1 for true and 0 for false.
            dest.writeByte((byte) (published ? 1 : 0));
            dest.writeInt(workId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<BundleData> CREATOR = new Creator<BundleData>() {
            @Override
            public BundleData createFromParcel(Parcel in) {
                return new BundleData(in);
            }

            @Override
            public BundleData[] newArray(int size) {
                return new BundleData[size];
            }
        };
    }
}
