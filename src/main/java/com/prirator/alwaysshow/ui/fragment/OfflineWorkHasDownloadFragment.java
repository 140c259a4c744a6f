/*
 * Lists downloaded works from the bound DownloadService and lets the user open one or delete it.
 * On connection the fragment loads the service's work tasks, registers itself as a
 * DownloadListener and refreshes the empty view. Later callbacks add works at the top, redraw
 * changed ones or drop failed ones. A tap opens the detail screen, while a long tap or the
 * adapter's selection callback both lead to one shared confirmation dialog.
 */
package com.prirator.alwaysshow.ui.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.offline.DownloadChapterTaskBean;
import com.prirator.alwaysshow.offline.DownloadService;
import com.prirator.alwaysshow.offline.DownloadWorkTaskBean;
import com.prirator.alwaysshow.ui.activity.base.BaseFragment;
import com.prirator.alwaysshow.ui.activity.offline.OfflineDetailActivity;
import com.prirator.alwaysshow.ui.adapter.OfflineWorkAdapter;
import com.prirator.base.widget.BaseRecyclerAdapter;

public class OfflineWorkHasDownloadFragment extends BaseFragment implements DownloadService.DownloadListener {

    private ServiceConnection serviceConnection;
    private DownloadService.DownloadController downloadBinder;
    private AlertView alertView;
    private OfflineWorkAdapter adapter;
    /**
     * The work awaiting confirmation; the reused dialog reads it when a button is pressed, so each
     * showDeleteDialog call retargets the same dialog.
     */
    private DownloadWorkTaskBean pendingBean;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.view_empty)
    RelativeLayout viewEmpty;

    @Override
    protected void initComponents() {

    }

    @Override
    protected void initListeners(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter's own selection callback and the long-click listener below both end in
        // showDeleteDialog.
        adapter = new OfflineWorkAdapter(getContext(), new OfflineWorkAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int pos) {
                DownloadWorkTaskBean bean = OfflineWorkHasDownloadFragment.this.adapter.getItem(pos);
                showDeleteDialog(bean);
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, final int position) {
                DownloadWorkTaskBean bean = OfflineWorkHasDownloadFragment.this.adapter.getItem(position);
                Intent intent = new Intent(OfflineWorkHasDownloadFragment.this.getContext(), OfflineDetailActivity.class);
                // The detail activity receives the whole work bean under the bundleKey extra.
                intent.putExtra("bundleKey", bean);
                OfflineWorkHasDownloadFragment.this.startActivity(intent);
            }
        });

        adapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(RecyclerView.Adapter adapter, int position) {
                final DownloadWorkTaskBean bean = OfflineWorkHasDownloadFragment.this.adapter.getItem(position);
                showDeleteDialog(bean);
            }
        });

        recyclerView.setAdapter(adapter);

        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                OfflineWorkHasDownloadFragment.this.downloadBinder = (DownloadService.DownloadController) service;
                adapter.clear();
                // The service, not local storage, supplies this list, and onFirstShow loads
                // nothing, so the list stays empty until the connection arrives.
                adapter.addAll(downloadBinder.getWorkTasks());
                downloadBinder.addListener(OfflineWorkHasDownloadFragment.this);
                updateEmptyState();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };

        getContext().bindService(new Intent(getContext(), DownloadService.class), serviceConnection, Context.BIND_AUTO_CREATE);


    }

    private void showDeleteDialog(DownloadWorkTaskBean bean) {
        // Stored before the dialog is shown so the confirm handler acts on the most recent work,
        // even though the dialog itself is built only once.
        this.pendingBean = bean;
        if (alertView == null) {
            alertView = new AlertView.Builder().setContext(getContext())
                    .setStyle(AlertView.Style.Alert)
                    .setCancelText(getString(R.string.btn_cancel))
                    .setOthers(new String[]{getString(R.string.btn_confirm)})
                    .setMessage(getString(R.string.offline_delete_message))
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Confirming cancels the pending work and forgets it; cancelling keeps
                            // pendingBean until the next showDeleteDialog overwrites it.
                            if (position != AlertView.CANCELPOSITION) {
                                downloadBinder.cancelWork(pendingBean);
                                pendingBean = null;
                            }
                        }
                    }).build();
        }
        alertView.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_offline_download_list;
    }

    @Override
    protected void onViewReady() {

    }

    @Override
    public void onFirstShow() {

    }

    @Override
    public void onReShow() {

    }

    @Override
    public void onWorkAdded(DownloadWorkTaskBean bean) {
        // Newly added works appear at the top.
        adapter.insert(bean, 0);
        updateEmptyState();
    }

    @Override
    public void onChapterAdded(DownloadChapterTaskBean chapter) {
    }

    @Override
    public void onWorkUpdated(DownloadWorkTaskBean bean) {
        // Updates for works not shown here are ignored.
        int position = adapter.getPositionByItem(bean);
        if (position >= 0) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onChapterUpdated(DownloadChapterTaskBean task) {

    }

    @Override
    public void onChapterCompleted(int taskId) {
    }

    @Override
    public void onChapterFailed(int taskId) {
        // A failure is reported by id, so the row is located with findPositionById before removal.
        int pos = adapter.findPositionById(taskId);
        adapter.removeAt(pos);
        updateEmptyState();
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a connected binder holds this fragment as a listener; the unbind needs the
        // serviceConnection created in initListeners.
        if (downloadBinder != null) {
            downloadBinder.removeListener(this);
        }
        getContext().unbindService(serviceConnection);
    }

    private void updateEmptyState() {
        // A null or empty adapter shows the empty view; when hidden it is set INVISIBLE, so it
        // keeps its layout space.
        if (adapter != null && adapter.getItemCount() > 0) {
            viewEmpty.setVisibility(View.INVISIBLE);
        } else {
            viewEmpty.setVisibility(View.VISIBLE);
        }
    }
}
