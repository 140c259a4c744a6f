/*
 * Lets the user choose chapters of one work to download for offline reading and start the
 * download. The work info and candidate chapters arrive as BundleData. initViews fills the
 * adapter, binds DownloadService and sets the counters. Taps toggle a selection, and
 * refreshSelectionState redraws the select-all label and selected count. Starting a download hands
 * the selected chapter ids to the session manager and shows a mask over the screen. Service
 * listener callbacks hide that mask, deselect chapters as they are added or completed, and refresh
 * the badge counting unfinished chapters across all works.
 */
package com.prirator.alwaysshow.ui.activity.offline;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.offline.DownloadChapterTaskBean;
import com.prirator.alwaysshow.offline.DownloadService;
import com.prirator.alwaysshow.offline.DownloadWorkTaskBean;
import com.prirator.alwaysshow.server.model.WorksChapterViewModel;
import com.prirator.alwaysshow.server.model.WorksInfoToApi;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.alwaysshow.ui.adapter.OfflineSelectChapterAdapter;
import com.prirator.base.util.PermissionUtils;
import com.prirator.base.widget.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class OfflineSelectListActivity extends BaseActivity implements DownloadService.DownloadListener {

    @BindView(R.id.textView_downloading)
    TextView textViewDownloading;
    @BindView(R.id.textView_num)
    TextView textViewNum;
    @BindView(R.id.textView_total_select_count)
    TextView textViewTotalSelectCount;
    @BindView(R.id.textView_select_all)
    TextView textViewSelectAll;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.textView_has_select_count)
    TextView textViewHasSelectCount;
    @BindView(R.id.textView_start_download)
    TextView textViewStartDownload;
    /**
     * Shown while a download request is pending; onChapterAdded, onChapterCompleted,
     * onChapterFailed and onError hide it.
     */
    @BindView(R.id.view_mask_frame)
    View viewMask;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_offline_select_list;
    }

    @Override
    protected void onCreateToolBar() {
        setToolbar(getString(R.string.offline_select_list), true);
    }

    private BundleData bundleData;

    @Override
    protected void loadBundle() {
        // Must be present with a non-null chapterList, since initViews reads it without checks.
        bundleData = getIntent().getParcelableExtra("bundleKey");
    }

    private OfflineSelectChapterAdapter chapterAdapter;

    @Override
    protected void initViews() {
        super.initViews();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        chapterAdapter = new OfflineSelectChapterAdapter(this);
        recyclerView.setAdapter(chapterAdapter);
        chapterAdapter.addAll(bundleData.chapterList);

        // The total comes from the bundled list size; 20 chapters format the string with 20.
        textViewTotalSelectCount.setText(getString(R.string.offline_select_list_total, bundleData.chapterList.size()));
        // This text is overwritten by refreshSelectionState at the end of initViews, which shows
        // the plain list title when nothing is selected.
        textViewHasSelectCount.setText(getString(R.string.offline_select_list_has_select, 0));

        chapterAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter parent, int position) {
                // Each tap toggles one row, then the labels are recomputed so the select-all text
                // and count stay consistent with the adapter.
                if (chapterAdapter.isItemSelected(position)) {
                    chapterAdapter.deselectItem(position);
                } else {
                    chapterAdapter.selectItem(position);
                }
                refreshSelectionState();
            }
        });
        // Registers this activity as a download listener once connected; binder stays null until
        // then.
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binder = (DownloadService.DownloadController) service;
                binder.addListener(OfflineSelectListActivity.this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        Intent intent = new Intent(this, DownloadService.class);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        refreshSelectionState();
        refreshUnfinishedCount();
    }

    private ServiceConnection serviceConnection;
    private DownloadService.DownloadController binder;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips listener removal when the service never connected, but the unbind still runs to
        // pair with bindService.
        if (binder != null) {
            binder.removeListener(this);
        }
        unbindService(serviceConnection);
    }

    private void refreshSelectionState() {
        // With 3 of 10 chapters selected, the button reads select all and the count string is
        // formatted with 3; when all 10 are selected, it reads unselect all.
        if (chapterAdapter.isAllSelected()) {
            textViewSelectAll.setText(R.string.btn_unselect_all);
        } else {
            textViewSelectAll.setText(R.string.btn_select_all);
        }
        if (chapterAdapter.getSelectedCount() == 0) {
            textViewHasSelectCount.setText(getString(R.string.offline_select_list));
        } else {
            textViewHasSelectCount.setText(getString(R.string.offline_select_list_has_select, chapterAdapter.getSelectedCount()));
        }
    }

    @OnClick({R.id.textView_downloading, R.id.textView_select_all, R.id.textView_start_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_downloading:
                Intent intent = new Intent(this, OfflineWorkActivity.class);
                // Opens the work list with the integer 1 under the same "bundleKey" extra used by
                // these screens.
                intent.putExtra("bundleKey", 1);
                startActivity(intent);
                break;
            case R.id.textView_select_all:
                if (chapterAdapter.isAllSelected()) {
                    chapterAdapter.deselectAll();
                } else {
                    chapterAdapter.selectAll();
                }
                refreshSelectionState();
                break;
            case R.id.textView_start_download:
                // The download starts immediately only if the permission check passes; the request
                // result goes through onRequestPermissionsResult.
                if (PermissionUtils.checkPermission(this, REQUEST_CODE_PERMISSION)) {
                    startDownload();
                }
                break;
        }
    }

    private void startDownload() {
        // An empty selection only shows a toast; no request is sent and the mask stays hidden.
        if (chapterAdapter.getSelectedItems().size() == 0) {
            showToast(getString(R.string.offline_select_list_empty));
            return;
        }

        List<Integer> chapterIds = new ArrayList<>();
        List<WorksChapterViewModel> selectedItems = chapterAdapter.getSelectedItems();
        // Chapter ids are collected in the order getSelectedItems returns them.
        for (int index = 0; index < selectedItems.size(); index++) {
            chapterIds.add(selectedItems.get(index).getChapterId());
        }
        AppManager.getSessionManager().notifyWorksInfo(bundleData.workInfo, chapterIds);
        viewMask.setVisibility(View.VISIBLE);
        // Clearing the selection right after queueing lets later callbacks deselect individual
        // rows without conflicting with a stale selection.
        chapterAdapter.deselectAll();
    }

    @Override
    public void onWorkAdded(DownloadWorkTaskBean task) {
        recyclerView.setEnabled(true);
        showToast(getString(R.string.btn_start_download));
    }

    @Override
    public void onWorkUpdated(DownloadWorkTaskBean task) {

    }

    @Override
    public void onChapterAdded(DownloadChapterTaskBean chapterTask) {
        // Only chapters of this work hide the mask and deselect their row; the unfinished badge is
        // refreshed for any work's chapter.
        if (chapterTask.getCoverId() == bundleData.workInfo.getId()) {
            viewMask.setVisibility(View.GONE);
            int position = chapterAdapter.findPositionByChapterId(chapterTask.getChapterId());
            chapterAdapter.deselectItem(position);
            refreshSelectionState();
        }
        refreshUnfinishedCount();
    }

    @Override
    public void onChapterUpdated(DownloadChapterTaskBean chapterTask) {
        if (chapterTask.getCoverId() == bundleData.workInfo.getId()) {
            // Status 5 changes only the selection labels here, while the badge is refreshed on
            // every update.
            if (chapterTask.getDownloadStatus() == 5) {
                refreshSelectionState();
            }
        }
        refreshUnfinishedCount();
    }

    @Override
    public void onChapterCompleted(int chapterId) {
        int position = chapterAdapter.findPositionByChapterId(chapterId);
        // A negative position means the chapter is not in this list, so only the badge is
        // refreshed.
        if (position >= 0) {
            viewMask.setVisibility(View.GONE);
            chapterAdapter.deselectItem(position);
            chapterAdapter.notifyItemChanged(position);
            refreshSelectionState();
        }
        refreshUnfinishedCount();
    }

    @Override
    public void onChapterFailed(int workId) {
        // A failure is matched by work id rather than chapter id, so the whole list is redrawn.
        if (bundleData.workInfo.getId() == workId) {
            viewMask.setVisibility(View.GONE);
            chapterAdapter.notifyDataSetChanged();
            refreshSelectionState();
            refreshUnfinishedCount();
        }
    }

    @Override
    public void onError(String message) {
        viewMask.setVisibility(View.GONE);
    }

    private void refreshUnfinishedCount() {
        // The query spans all works' unfinished chapters; 0 hides the badge while keeping its
        // layout space, and 4 shows "4".
        List<DownloadChapterTaskBean> allUnfinishedChapters = AppManager.getLocalDataManager().getAllDownloadChapterTaskUnfinished();
        textViewNum.setVisibility(allUnfinishedChapters.size() == 0 ? View.INVISIBLE : View.VISIBLE);
        textViewNum.setText(String.valueOf(allUnfinishedChapters.size()));
    }

    // permission

    public static final int REQUEST_CODE_PERMISSION = 1001;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which dispatches it to this activity's
        // permission callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Parcelable carrier for the work info and its chapter list, passed under "bundleKey". The
     * constructor reading from a Parcel must read fields in the same order writeToParcel writes
     * them: the work info first, then the typed chapter list.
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

        public WorksInfoToApi workInfo;
        public List<WorksChapterViewModel> chapterList;

        /**
         * Lets callers create the object and then assign the public fields directly before putting
         * it in an intent.
         */
        public BundleData() {
        }

        public BundleData(Parcel in) {
            workInfo = in.readParcelable(WorksInfoToApi.class.getClassLoader());
            // Rebuilds the list with WorksChapterViewModel.CREATOR, matching the writeTypedList
            // call below.
            chapterList = in.createTypedArrayList(WorksChapterViewModel.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(workInfo, flags);
            dest.writeTypedList(chapterList);
        }
    }
}
