/*
 * Loads an existing chapter for editing, lets the author change its title, text and visibility,
 * and sends the edit to the server. The intent extra "bundleKey" carries a BundleData that must be
 * read before initViews, because initViews fills the form from it. onFirstRefreshInit fetches the
 * chapter's content URL and downloads the file. The page loader then parses that file, and its
 * finish callback puts the text into the description field. isFormValid and hasUnsavedInput
 * compare the form with the original chapter and with the loader's text. submitChapter may ask for
 * confirmation first, and a successful edit posts a ChapterItem2 event and closes the screen.
 */
package com.prirator.alwaysshow.ui.activity.contribute;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.android.volley.Response;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.event.ChapterItem2;
import com.prirator.alwaysshow.reader.loader.ChapterPageLoader;
import com.prirator.alwaysshow.reader.loader.MyChapterPageLoader;
import com.prirator.alwaysshow.server.DownloadModule;
import com.prirator.alwaysshow.server.WorksModule;
import com.prirator.alwaysshow.server.model.GetWorksChapterContentViewModel;
import com.prirator.alwaysshow.server.model.WorksChapterViewModel;
import com.prirator.alwaysshow.server.model.WorksContentViewModel;
import com.prirator.alwaysshow.server.type.EnumChapterDisplayStatus;
import com.prirator.alwaysshow.server.type.EnumChapterVisableStatus;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.base.util.EventBus;
import com.prirator.base.util.StringUtils2;
import com.prirator.base.server.response.IHttpActionResult;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class EditChapterActivity extends BaseChapterActivity {
    private MyChapterPageLoader pageLoader;
    private BundleData bundleData;
    private boolean pendingFlag = false;

    @Override
    protected void onCreateToolBar() {
        setToolbar(getString(R.string.my_work_edit_chapter), true);
    }

    @Override
    protected void loadBundle() {
        // Every other method reads bundleData without a null check, except hasUnsavedInput, so a
        // missing "bundleKey" extra only shows up later, when those methods run.
        bundleData = getIntent().getParcelableExtra("bundleKey");
    }

    @Override
    public void initViews() {
        super.initViews();
        etChapterName.setText(bundleData.chapter.getChapterName());
        // The saved reservation time is taken even when the chapter is not reserved, so
        // hasUnsavedInput compares against the same value the form started with.
        publishDate = bundleData.chapter.getReservationTime();
        // Maps the server's display status to a visibility choice. Reservation and Private have
        // their own branches, and every other status, such as Normal or New, is treated as Open.
        if (bundleData.chapter.getDisplayStatus() == EnumChapterDisplayStatus.Reservation.value()) {
            radioGroupPublish.check(R.id.radioButton_reservation);
            this.visibleStatus = EnumChapterVisableStatus.Reservation;
            textViewPublishDate.setVisibility(View.VISIBLE);
        } else if (bundleData.chapter.getDisplayStatus() == EnumChapterDisplayStatus.Private.value()) {
            radioGroupPublish.check(R.id.radioButton_invisible);
            this.visibleStatus = EnumChapterVisableStatus.Closed;
        } else {
            radioGroupPublish.check(R.id.radioButton_visible);
            this.visibleStatus = EnumChapterVisableStatus.Open;
        }
        // A chapter that is already published cannot be switched to a reservation.
        radioButtonReservation.setEnabled(!bundleData.published);
        updatePublishDateText();
        pageLoader = new MyChapterPageLoader();
        pageLoader.setOnPageChangeListener(new ChapterPageLoader.OnPageChangeListener() {
            @Override
            public void onChapterChange() {

            }

            @Override
            public void onLoadChapterFinish() {
                // The loaded text becomes the editable description, and getAllContentText is also
                // the baseline that isFormValid and hasUnsavedInput compare against.
                etChapterDescription.setText(pageLoader.getAllContentText());
                showLoading(false);
            }

            @Override
            public void onLoadError(String message) {
                showLoading(false);
            }

            @Override
            public void onPageChange(int pos) {

            }

            @Override
            public void onPageCountChange(int count) {

            }
        });
    }

    @Override
    public void onFirstRefreshInit() {
        showLoading(true);
        AppManager.getLoggedInServer().getModule(WorksModule.class)
                .GetWorksContentByManager(bundleData.worksId, bundleData.chapter.getChapterId(), new Response.Listener<GetWorksChapterContentViewModel>() {
                    @Override
                    public void onResponse(GetWorksChapterContentViewModel response) {
                        // Only the first entry of the content list is used, and it is cast to
                        // WorksContentViewModel to get its content URL.
                        WorksContentViewModel vm = (WorksContentViewModel) response.getContentList().get(0);
                        downloadContent(vm.getContentUrl());
                    }
                }, this);
    }

    private void downloadContent(String url) {
        AppManager.getLoggedInServer().getModule(DownloadModule.class)
                .downloadTempFile(url, new Response.Listener<File>() {
                    @Override
                    public void onResponse(File response) {
                        try {
                            // Parsing the downloaded file ends in the listener's
                            // onLoadChapterFinish or onLoadError, and both of those hide the
                            // loading view. This catch hides it when opening the file fails.
                            pageLoader.openFile("", response);
                        } catch (IOException e) {
                            e.printStackTrace();
                            showLoading(false);
                        }
                    }
                }, this);
    }

    @Override
    protected boolean isFormValid() {
        String chapterName = etChapterName.getText().toString();
        String description = etChapterDescription.getText().toString();
        // The title and the text are both required, and a reservation also needs a date.
        if (StringUtils2.isEmpty(chapterName) || StringUtils2.isEmpty(description)) return false;
        if (visibleStatus == EnumChapterVisableStatus.Reservation && publishDate == null) return false;
        // Unchanged text: only valid if the publish status differs from the current one
        if (chapterName.equals(bundleData.chapter.getChapterName())
                && pageLoader.getAllContentText().equals(description)) {
            // Example: for a Private chapter with the same title and text, keeping Closed is
            // rejected. Switching to Open or Reservation counts as a change and passes.
            if (bundleData.chapter.getDisplayStatus() == EnumChapterDisplayStatus.Private.value()
                    && visibleStatus == EnumChapterVisableStatus.Closed) return false;
            if (bundleData.chapter.getDisplayStatus() == EnumChapterDisplayStatus.Normal.value()
                    || bundleData.chapter.getDisplayStatus() == EnumChapterDisplayStatus.New.value()) {
                if (visibleStatus == EnumChapterVisableStatus.Open) return false;
            } else if (bundleData.chapter.getDisplayStatus() == EnumChapterDisplayStatus.Reservation.value()
                    && visibleStatus == EnumChapterVisableStatus.Reservation
                    && publishDate != null
                    && publishDate.equals(bundleData.chapter.getReservationTime())) return false;
        }
        return true;
    }

    /**
     * Returns true when any form value differs from the original chapter: the title, the text, the
     * reservation date (where two nulls count as equal) or the visibility mapped from the display
     * status. A null bundleData also returns true.
     */
    @Override
    protected boolean hasUnsavedInput() {
        if (bundleData == null) {
            return true;
        } else {
            String chapterName = etChapterName.getText().toString();
            String description = etChapterDescription.getText().toString();
            if (!chapterName.equals(bundleData.chapter.getChapterName())) return true;
            if (!pageLoader.getAllContentText().equals(description)) return true;
            if (publishDate == null
                    ? bundleData.chapter.getReservationTime() != null
                    : !publishDate.equals(bundleData.chapter.getReservationTime())) return true;
            if (bundleData.chapter.getDisplayStatus() == EnumChapterDisplayStatus.Reservation.value()
                    && visibleStatus != EnumChapterVisableStatus.Reservation) return true;
            if (bundleData.chapter.getDisplayStatus() == EnumChapterDisplayStatus.Private.value()
                    && visibleStatus != EnumChapterVisableStatus.Closed) return true;
            return (bundleData.chapter.getDisplayStatus() == EnumChapterDisplayStatus.Normal.value()
                    || bundleData.chapter.getDisplayStatus() == EnumChapterDisplayStatus.New.value())
                    && visibleStatus != EnumChapterVisableStatus.Open;
        }
    }

    @Override
    protected void submitChapter() {
        // Only a chapter that is already published and will stay visible (Open or Reservation)
        // needs confirmation. Closing a chapter, or editing one that was never published, is sent
        // at once.
        if (bundleData.published && visibleStatus != EnumChapterVisableStatus.Closed) {
            askDialog = new AlertView.Builder()
                    .setContext(this)
                    .setStyle(AlertView.Style.Alert)
                    .setTitle("")
                    .setMessage(getString(R.string.work_contribute_ask_message))
                    .setCancelText(getString(R.string.btn_cancel))
                    .setDestructive(new String[]{getString(R.string.btn_confirm)})
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int pos) {
                            // Any dialog position other than -1 sends the edit, and -1 leaves the
                            // form as it is.
                            if (pos != -1) {
                                updateCountText();
                            }
                        }
                    }).build();
            askDialog.show();
        } else {
            updateCountText();
        }
    }

    /**
     * Sends the edited title, text, visibility and date to EditWorksChapterNovel. On success it
     * posts a ChapterItem2 event with the original chapter and the new visibility, then closes the
     * screen. Errors go to this activity as the error listener.
     */
    private void updateCountText() {
        showLoading(true);
        final String chapterName = etChapterName.getText().toString();
        final String description = etChapterDescription.getText().toString();
        Date date = publishDate;
        // A date is sent only for a reservation. Open and Closed send null, so a reservation time
        // left over from earlier is not submitted.
        if (visibleStatus != EnumChapterVisableStatus.Reservation) date = null;
        AppManager.getLoggedInServer().getModule(WorksModule.class)
                .EditWorksChapterNovel(bundleData.worksId, bundleData.chapter.getChapterId(),
                        chapterName, visibleStatus, date, description,
                        new Response.Listener<IHttpActionResult>() {
                            @Override
                            public void onResponse(IHttpActionResult response) {
                                showLoading(false);
                                EventBus.getDefault().post(new ChapterItem2(bundleData.published, bundleData.chapter, visibleStatus));
                                finish();
                            }
                        }, this);
    }

    /**
     * Launch data for this screen: whether the chapter is already published, the chapter itself
     * and the id of its work. The parcel constructor reads the fields in the same order that
     * writeToParcel writes them: published byte, chapter, worksId.
     */
    public static class BundleData implements Parcelable {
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
        public boolean published;
        public WorksChapterViewModel chapter;
        public int worksId;

        public BundleData() {
        }

        protected BundleData(Parcel in) {
            this.published = in.readByte() != 0;
            this.chapter = in.readParcelable(WorksChapterViewModel.class.getClassLoader());
            this.worksId = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (this.published ? 1 : 0));
            dest.writeParcelable(this.chapter, flags);
            dest.writeInt(this.worksId);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
