/*
 * Shows one downloaded work and its locally stored chapters, and keeps that view in step with a
 * bound DownloadService. loadBundle reads the work task from the intent. initViews builds the
 * chapter adapter and binds the service, and the connection callback registers this activity as a
 * download listener. refresh rebuilds the header, the toolbar count and the list from the local
 * data manager. After that, listener callbacks adjust them in place. A chapter tap opens the
 * reader from local records, and "download more" fetches the cover from the server to open the
 * selection screen.
 */
package com.prirator.alwaysshow.ui.activity.offline;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.offline.DownloadChapterTaskBean;
import com.prirator.alwaysshow.offline.DownloadService;
import com.prirator.alwaysshow.offline.DownloadWorkTaskBean;
import com.prirator.alwaysshow.server.WorksModule;
import com.prirator.alwaysshow.server.model.GetWorksCoverPageViewModel;
import com.prirator.alwaysshow.server.model.WorksChapterViewModel;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.alwaysshow.ui.adapter.OfflineChapterAdapter;
import com.prirator.base.widget.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class OfflineDetailActivity extends BaseActivity implements DownloadService.DownloadListener {

    @BindView(R.id.viewGroup_work)
    ViewGroup viewGroupWork;
    @BindView(R.id.view_picture)
    ImageView viewPicture;
    @BindView(R.id.textView_workname)
    TextView textViewWorkname;
    @BindView(R.id.textView_info)
    TextView textViewInfo;
    @BindView(R.id.view_author_head)
    ImageView viewAuthorHead;
    @BindView(R.id.textView_author)
    TextView textViewAuthor;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.textView_empty_message)
    TextView textViewEmptyMessage;
    @BindView(R.id.view_empty)
    RelativeLayout viewEmpty;
    @BindView(R.id.view_author)
    LinearLayout viewAuthor;
    @BindView(R.id.textView_download_more)
    TextView textViewDownloadMore;

    /**
     * Used only to bind in initViews and unbind in onDestroy, so both calls get the same
     * connection object.
     */
    private ServiceConnection serviceConnection;
    /**
     * Stays null until onServiceConnected runs, because binding completes asynchronously after
     * initViews returns.
     */
    private DownloadService.DownloadController downloadBinder;

    private OfflineChapterAdapter adapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_offline_detail;
    }

    @Override
    protected void onCreateToolBar() {
        setToolbar("", true);
    }

    private DownloadWorkTaskBean workTask;

    @Override
    protected void loadBundle() {
        // Every other method dereferences workTask, so the launching intent must carry this
        // parcelable under "bundleKey".
        workTask = getIntent().getParcelableExtra("bundleKey");
    }

    @Override
    protected void initViews() {
        super.initViews();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The delete callback maps the row position back to its chapter task and asks the service
        // controller to cancel it; it depends on downloadBinder having been set by
        // onServiceConnected, and the row is not removed from the adapter here.
        adapter = new OfflineChapterAdapter(this, new OfflineChapterAdapter.ChapterDeleteListener() {
            @Override
            public void onDelete(int position) {
                DownloadChapterTaskBean taskBean = adapter.getItem(position);
                downloadBinder.cancelChapter(taskBean);
            }
        });
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);

        // On connect the binder is cast to the controller and this activity is registered as a
        // listener; nothing is cleared on disconnect.
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                downloadBinder = (DownloadService.DownloadController) service;
                downloadBinder.addListener(OfflineDetailActivity.this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        Intent intent = new Intent(this, DownloadService.class);
        // BIND_AUTO_CREATE starts the service if it is not running, so the controller can be
        // obtained even when no download is active.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter parent, int position) {
                // Builds a cover model locally, without a server call: it takes work info from the
                // task and a chapter list from the same status 5 query used by refresh, then opens
                // the reader at the tapped chapter's id.
                DownloadChapterTaskBean taskBean = adapter.getItem(position);
                GetWorksCoverPageViewModel cover = new GetWorksCoverPageViewModel();
                cover.setWork(workTask.getWorksInfo());
                List<WorksChapterViewModel> chapters = new ArrayList<>();
                List<DownloadChapterTaskBean> all = AppManager.getLocalDataManager().getAllDownloadChapterTask(workTask.getWorkId(), 5);
                for (int index = 0; index < all.size(); index++) {
                    DownloadChapterTaskBean chapter = all.get(index);
                    WorksChapterViewModel model = new WorksChapterViewModel();
                    // Order is the index in the queried list, not a stored chapter order; three
                    // local records get orders 0, 1 and 2.
                    model.setOrder(index);
                    model.setChapterName(chapter.getChapterName());
                    model.setChapterId(chapter.getChapterId());
                    chapters.add(model);
                }
                cover.setWorksChapterList(chapters);
                ASApplication.openWorksReader(OfflineDetailActivity.this, cover, taskBean.getChapterId(), true);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The service may never have connected, in which case there is no listener to remove.
        if (downloadBinder != null) {
            downloadBinder.removeListener(this);
        }
        // Matches the bindService in initViews; each bind here is paired with exactly one unbind.
        unbindService(serviceConnection);
    }

    @Override
    public void refresh() {
        // The list is fully replaced by clear then addAll, so calling refresh again does not
        // duplicate rows.
        bindWorkInfo();
        showDownloadCount();

        List<DownloadChapterTaskBean> all = AppManager.getLocalDataManager().getAllDownloadChapterTask(workTask.getWorkId(), 5);
        adapter.clear();
        adapter.addAll(all);
    }

    private void bindWorkInfo() {
        // Assumes worksInfo and its author are non-null; the picture and avatar are loaded through
        // the reading records manager.
        textViewWorkname.setText(workTask.getWorksInfo().getWorksName());
        textViewInfo.setText(workTask.getWorksInfo().getDescription());
        textViewAuthor.setText(workTask.getWorksInfo().getAuthor().getNickname());
        AppManager.getReadingRecords().loadImage(viewPicture, workTask.getWorksInfo().getPictureUrl());
        AppManager.getReadingRecords().loadAvatar(viewAuthorHead, workTask.getWorksInfo().getAuthor().getPortraitUrl());
    }

    private void showDownloadCount() {
        // status 5: chapters whose download has finished
        List<DownloadChapterTaskBean> all = AppManager.getLocalDataManager().getAllDownloadChapterTask(workTask.getWorkId(), 5);
        // The count is the number of returned records; for example, 12 finished chapters format
        // the toolbar string with 12.
        setToolbar(getString(R.string.offline_has_download_count, all.size()), true);
    }

    @Override
    public void onWorkAdded(DownloadWorkTaskBean task) {

    }

    @Override
    public void onWorkUpdated(DownloadWorkTaskBean task) {
        // Events for other works are ignored; for this work only the header and count are redrawn,
        // and the list is left as is.
        if (task.getWorksInfo().getId() == workTask.getWorksInfo().getId()) {
            bindWorkInfo();
            showDownloadCount();
        }
    }

    @Override
    public void onChapterAdded(DownloadChapterTaskBean chapterTask) {

    }

    @Override
    public void onChapterUpdated(DownloadChapterTaskBean chapterTask) {
        // A chapter belongs to this screen when its cover id equals the work's id; it is appended
        // only once its status is 5, so the list grows as downloads finish.
        if (chapterTask.getCoverId() == workTask.getWorksInfo().getId()) {
            if (chapterTask.getDownloadStatus() == 5) {
                adapter.add(chapterTask);
            }
        }
    }

    @Override
    public void onChapterCompleted(int chapterId) {
        // A negative position means no row has that chapter id, and then nothing is removed.
        int position = adapter.findPositionById(chapterId);
        if (position >= 0) {
            adapter.removeAt(position);
        }
    }

    @Override
    public void onChapterFailed(int workId) {

    }

    @Override
    public void onError(String message) {

    }

    @OnClick({R.id.viewGroup_work, R.id.textView_download_more})
    public void onViewClicked(View view) {
        // Dispatches by comparing the clicked view with the bound fields rather than by id.
        if (view == viewGroupWork) {
            ASApplication.openWorksDetail(this, workTask.getWorkId(), workTask.getWorksInfo().getWorksType());
        } else if (view == textViewDownloadMore) {
            fetchWorkCover();
        }
    }

    private void fetchWorkCover() {
        // The loading indicator is hidden only in the success path below; the activity itself is
        // passed as the error listener.
        showLoading(true);
        AppManager.getLoggedInServer().getModule(WorksModule.class).GetWorksCover(workTask.getWorksInfo().getId(), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // The untyped Volley listener receives Object, so the response is cast to the
                // cover page model before use.
                handleCover((GetWorksCoverPageViewModel) response);
            }

            public void handleCover(GetWorksCoverPageViewModel cover) {
                showLoading(false);
                ASApplication.openOfflineSelect(OfflineDetailActivity.this, cover.getWork(), cover.getWorksChapterList());
            }

        }, this);
    }
}
