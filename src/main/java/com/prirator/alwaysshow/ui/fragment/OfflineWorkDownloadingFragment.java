/*
 * Shows the unfinished chapter downloads and lets the user pause, resume, delete or clear them
 * through a bound DownloadService. initListeners sets up the list and binds the service. Once
 * connected, the fragment registers itself as a DownloadListener and reloads the list from the
 * local data manager; later service callbacks insert, refresh or remove rows. Taps change one
 * chapter's state, long taps ask before cancelling a chapter, and the two header buttons either
 * clear all rows or toggle them together. onDestroy unregisters the listener and unbinds, and
 * relies on initListeners having created the connection.
 */
package com.prirator.alwaysshow.ui.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.offline.DownloadChapterTaskBean;
import com.prirator.alwaysshow.offline.DownloadService;
import com.prirator.alwaysshow.offline.DownloadWorkTaskBean;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.base.BaseFragment;
import com.prirator.alwaysshow.ui.adapter.OfflineDownloadingAdapter;
import com.prirator.base.widget.BaseRecyclerAdapter;

import java.util.List;

public class OfflineWorkDownloadingFragment extends BaseFragment implements DownloadService.DownloadListener {
    private ServiceConnection serviceConnection;
    /**
     * Set only in onServiceConnected, and null until the service has connected.
     */
    private DownloadService.DownloadController downloadBinder;
    /**
     * Built on the first clear-all request and reused afterwards, so its listener is registered
     * only once.
     */
    private AlertView alertView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.textView_empty_message)
    TextView textViewEmptyMessage;
    @BindView(R.id.view_empty)
    RelativeLayout viewEmpty;
    @BindView(R.id.textView_all_clear)
    TextView textViewAllClear;
    @BindView(R.id.textView_all_start)
    TextView textViewAllStart;

    private OfflineDownloadingAdapter adapter;

    @Override
    protected void initComponents() {
    }

    @Override
    protected void initListeners(View view) {
        // Runs before the service is bound, so the adapter exists by the time onServiceConnected
        // or any listener callback uses it.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new OfflineDownloadingAdapter(getContext());
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, final int position) {
                DownloadChapterTaskBean chapterTaskBean = OfflineWorkDownloadingFragment.this.adapter.getItem(position);
                // Taps that arrive before the service connects, or on a position with no item, are
                // ignored.
                if (chapterTaskBean == null || downloadBinder == null) return;
                // Status 3 maps to 2, and statuses 1 and 2 map to 3; any other status leaves the
                // chapter unchanged. For example, tapping a row in status 1 calls
                // setChapterState(id, 3), and tapping it again once it reports 3 calls
                // setChapterState(id, 2).
                if (chapterTaskBean.getDownloadStatus() == 3) {
                    downloadBinder.setChapterState(chapterTaskBean.getChapterId(), 2);
                }else if (chapterTaskBean.getDownloadStatus() == 1) {
                    downloadBinder.setChapterState(chapterTaskBean.getChapterId(), 3);
                }else if (chapterTaskBean.getDownloadStatus() == 2){
                    downloadBinder.setChapterState(chapterTaskBean.getChapterId(), 3);
                }
            }
        });

        adapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(RecyclerView.Adapter adapter, int position) {
                // The chapter is captured as final so the dialog's callback cancels the row that
                // was long-pressed, even if the list has shifted since.
                final DownloadChapterTaskBean chapter = OfflineWorkDownloadingFragment.this.adapter.getItem(position);
                new AlertView.Builder()
                        .setStyle(AlertView.Style.Alert)
                        .setContext(OfflineWorkDownloadingFragment.this.getContext())
                        .setMessage(getString(R.string.ask_delete_chapter, chapter.getChapterName()))
                        .setCancelText(getString(R.string.btn_cancel))
                        .setDestructive(new String[]{getString(R.string.btn_confirm)})
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                // Only the single destructive confirm entry cancels the chapter;
                                // the cancel button does nothing.
                                if (position != AlertView.CANCELPOSITION) {
                                    downloadBinder.cancelChapter(chapter);
                                }
                            }
                        })
                        .build()
                        .show();
            }
        });

        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The binder is cast directly, so this connection only works with the in-process
                // DownloadController that DownloadService returns.
                downloadBinder = (DownloadService.DownloadController) service;
                downloadBinder.addListener(OfflineWorkDownloadingFragment.this);
                adapter.clear();
                // Reloading after the listener is registered replaces whatever onFirstShow loaded
                // with the current unfinished set.
                adapter.addAll(AppManager.getLocalDataManager().getAllDownloadChapterTaskUnfinished());
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };

        // BIND_AUTO_CREATE starts the service if it is not running; the connection callback
        // arrives later, so downloadBinder stays null until then.
        getContext().bindService(new Intent(getContext(), DownloadService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        updateStartButton();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_offline_downloading_list;
    }

    @Override
    protected void onViewReady() {

    }

    @Override
    public void onFirstShow() {
        // Fills the list from local data without needing the service, so rows can show before the
        // connection arrives.
        adapter.clear();
        adapter.addAll(AppManager.getLocalDataManager().getAllDownloadChapterTaskUnfinished());
        updateEmptyState();
    }

    @Override
    public void onReShow() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onChapterAdded(DownloadChapterTaskBean chapter) {
        // New chapters go to the top of the list.
        adapter.insert(chapter, 0);
        updateEmptyState();
        updateStartButton();
    }

    @Override
    public void onWorkAdded(DownloadWorkTaskBean bean) {
    }

    @Override
    public void onWorkUpdated(DownloadWorkTaskBean bean) {
    }

    @Override
    public void onChapterUpdated(DownloadChapterTaskBean chapter) {
        // Updates for chapters not in this list, where the position is negative, are ignored
        // entirely.
        int position = adapter.getPositionByItem(chapter);
        if(position >= 0) {
            // Status 5 removes the row; any other status redraws it in place.
            if(chapter.getDownloadStatus() == 5) {
                adapter.remove(chapter);
            }else {
                adapter.notifyItemChanged(position);
            }
            updateEmptyState();
            updateStartButton();
        }
    }

    @Override
    public void onChapterCompleted(int chapterId) {
        // Completion arrives as an id, so the row is looked up by chapter id rather than by item.
        int position = adapter.findPositionById(chapterId);

        if(position >= 0) {
            adapter.removeAt(position);
        }
        updateEmptyState();
    }

    @Override
    public void onChapterFailed(int chapterId) {

    }

    @Override
    public void onError(String e) {

    }

    @OnClick({R.id.textView_all_clear, R.id.textView_all_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_all_clear:
                showClearAllDialog();
                break;
            case R.id.textView_all_start:
                toggleAllTasks();
                break;
        }
    }

    private void showClearAllDialog() {
        if(alertView == null) {
            AlertView.Builder builder = new AlertView.Builder();
            builder.setContext(getContext())
                    .setStyle(AlertView.Style.Alert)
                    .setCancelText(getString(R.string.btn_cancel))
                    .setOthers(new String[]{getString(R.string.btn_confirm)})
                    .setMessage(getString(R.string.offline_clear_all_message))
                    .setTitle(getString(R.string.btn_one_key_clear))
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if(position != AlertView.CANCELPOSITION) {
                                deleteAllTasks();
                            }
                        }
                    });
            alertView = builder.build();
        }
        alertView.show();
    }

    /**
     * Cancels every chapter currently in the adapter; the list itself changes only through the
     * service's later callbacks.
     */
    private void deleteAllTasks() {
        if (downloadBinder == null) return;
        for(int i = 0; i < adapter.getItemCount(); i++) {
            DownloadChapterTaskBean chapterTaskBean = adapter.getItem(i);
            downloadBinder.cancelChapter(chapterTaskBean);

        }
    }


    private void toggleAllTasks() {
        if (downloadBinder == null) return;
        // The branch is chosen by the stored tasks, not by the adapter. If any stored chapter has
        // status 3, every listed chapter in status 3 moves to 2; otherwise every listed chapter
        // not in status 3 moves to 3. For example, with rows in statuses 3, 1 and 2, only the
        // first row changes, to 2; with rows in 1 and 2, both become 3.
        List<DownloadChapterTaskBean> tasks = AppManager.getLocalDataManager().getAllDownloadChapterTaskByStatus(3);
        if(tasks.size() > 0) {
            for(int i = 0; i < adapter.getItemCount(); i++){
                DownloadChapterTaskBean chapter = adapter.getItem(i);
                if(chapter.getDownloadStatus() == 3) {
                    downloadBinder.setChapterState(chapter.getChapterId(), 2);
                }
            }
        }else {
            for(int i = 0; i < adapter.getItemCount(); i++){
                DownloadChapterTaskBean chapter = adapter.getItem(i);
                if(chapter.getDownloadStatus() != 3) {
                    downloadBinder.setChapterState(chapter.getChapterId(), 3);
                }                
            }
        }
    }

    /**
     * A null or empty adapter counts as empty: the empty view shows and the clear-all button is
     * disabled.
     */
    private void updateEmptyState() {
        if(adapter != null && adapter.getItemCount() > 0) {
            viewEmpty.setVisibility(View.INVISIBLE);
            textViewAllClear.setEnabled(true);
        }else {
            viewEmpty.setVisibility(View.VISIBLE);
            textViewAllClear.setEnabled(false);
        }
    }

    /**
     * Uses the same status-3 query as toggleAllTasks, so the label follows the same test that
     * picks the toggle's branch: offline_all_start when any stored chapter has status 3,
     * offline_all_pause otherwise.
     */
    private void updateStartButton() {
        List<DownloadChapterTaskBean> tasks = AppManager.getLocalDataManager().getAllDownloadChapterTaskByStatus(3);
        if(tasks.size() > 0) {
            textViewAllStart.setText(R.string.offline_all_start);
        }else {
            textViewAllStart.setText(R.string.offline_all_pause);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed only if the service ever connected; unbindService runs
        // regardless.
        if (downloadBinder != null) {
            downloadBinder.removeListener(this);
        }
        getContext().unbindService(serviceConnection);
    }
}
