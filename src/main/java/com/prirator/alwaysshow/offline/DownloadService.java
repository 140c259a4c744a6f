/*
 * Runs a background Android service that downloads works for offline reading in two stages. A work
 * selection event starts a per-work task on the shared executor. That task fetches the cover and
 * author portrait images, stores the work record, and asks the server for chapter contents; each
 * returned chapter becomes a stored task in a shared queue. One chapter worker thread at a time
 * takes the queue head, downloads its content files one by one by polling volatile flags set by
 * network callbacks and by binder pause and remove calls, then leaves the queue and starts the
 * next. Listeners registered through the binder receive every change on the main thread, and
 * errors also go out on the event bus.
 */
package com.prirator.alwaysshow.offline;

import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.event.Message2;
import com.prirator.alwaysshow.event.WorksSelection;
import com.prirator.alwaysshow.reader.BaseService;
import com.prirator.alwaysshow.server.DownloadModule;
import com.prirator.alwaysshow.server.WorksModule;
import com.prirator.alwaysshow.server.model.GetWorksChapterContentViewModel;
import com.prirator.alwaysshow.server.model.OfflineDownloadViewModel;
import com.prirator.alwaysshow.server.model.WorksContentViewModel;
import com.prirator.alwaysshow.server.model.WorksInfoToApi;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.utils.ExecutorHolder;
import com.prirator.alwaysshow.utils.NetworkHelper;
import com.prirator.alwaysshow.utils.ThreadPool;
import com.prirator.base.app.BaseApplication;
import com.prirator.base.util.EventBus;
import com.prirator.base.util.Logger;
import com.prirator.base.util.PerformanceTracer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements Response.ErrorListener so the nested request callbacks can hand final failures to
 * onErrorResponse, which reduces any error to a generic message for postError.
 */
public class DownloadService extends BaseService implements Response.ErrorListener {
    /**
     * Loaded from local storage in onCreate, appended by saveWork and shrunk by cancelWork; the
     * binder returns this same list object, so callers see later changes to it.
     */
    private List<DownloadWorkTaskBean> workTasks;//当前的下载工作队列
    //章节下载队列，章节状态：1 下载中，2 等待，3 暂停，4 出错，5 完成
    private List<DownloadChapterTaskBean> chapterQueue;
    /**
     * Plain list mutated only through the binder; the contains checks keep a listener from being
     * registered twice and make removal of an unknown listener a no-op.
     */
    private List<DownloadListener> listeners = new ArrayList<DownloadListener>();
    /**
     * True while one content file request is in flight; the worker's poll loop spins on it and
     * only the success callback or the loop's own flag check clears it.
     */
    private volatile boolean isDownloading = false;
    private ThreadPool executor;
    private Handler mainHandler;
    /**
     * Guards against a second chapter worker; set under the chapterQueue lock in startNextChapter
     * and cleared when the worker finishes or by updateRunningState.
     */
    private volatile boolean isWorkerRunning = false;
    /**
     * Set when the chapter being downloaded is paused; the worker then cancels its request, writes
     * state 3, and resets the flag before starting the next chapter.
     */
    private volatile boolean isCancelRequested = false;
    /**
     * Set by deleteChapter for a chapter in state 1; the worker stops without writing a status,
     * because the chapter record is being deleted.
     */
    private volatile boolean isChapterRemoved = false;

    /**
     * Set by a failing content callback, a late response for a stopped chapter, or an interrupted
     * sleep; the worker then writes state 4 for the chapter.
     */
    private volatile boolean hasDownloadError = false;
    /**
     * The most recently started chapter worker; updateRunningState checks whether it is still
     * alive before clearing isWorkerRunning.
     */
    private Thread downloadThread;
    /**
     * Shared limit for timeout retries, both in the work stage and for each content file; the two
     * places count differently.
     */
    private static final int MAX_RETRY_COUNT = 3;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log("Download Service!!!!!!!!!!!!!!!");

        // Every later step goes through AppManager for storage, settings and the server, so it
        // must be initialized before the stored tasks are read.
        if (!AppManager.isInitialized())
            AppManager.initialize(BaseApplication.instance);

        // Used by every notify method and by postError so listener callbacks run on the main
        // thread whatever thread raised them.
        mainHandler = new Handler(getMainLooper());
        executor = ExecutorHolder.getCommonExecutor();
        workTasks = AppManager.getLocalDataManager().getAllDownloadWorkTask();
        List<DownloadChapterTaskBean> savedChapterTasks
                = AppManager.getLocalDataManager().getAllDownloadChapterTask();

        // The queue is touched from binder calls, the executor, worker threads and callback
        // threads; compound check-then-act steps still lock it explicitly.
        chapterQueue = Collections.synchronizedList(new ArrayList<DownloadChapterTaskBean>());
        for (int i = 0; i < savedChapterTasks.size(); i++) {
            DownloadChapterTaskBean chapterTask = savedChapterTasks.get(i);
            // Unfinished chapters, including one left in state 1, are reset to 2 (waiting) and
            // queued. Finished (5) and paused (3) ones stay out of the queue.
            if (chapterTask.getDownloadStatus() != 5 && chapterTask.getDownloadStatus() != 3) {
                chapterTask.setDownloadStatus(2);
                chapterQueue.add(chapterTask);
            }
        }

        // Resumes downloading at the first restored chapter, if any survived the filter above.
        startNextChapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * 所有与下载相关的操作都通过这个Binder向其它组件开放
     */
    class DownloadBinder extends Binder implements DownloadController {
        /**
         * Returns the live list, not a copy.
         */
        @Override
        public List<DownloadWorkTaskBean> getWorkTasks() {
            return workTasks;
        }

        @Override
        public void addListener(DownloadListener l) {
            if (!listeners.contains(l))
                listeners.add(l);
        }

        @Override
        public void removeListener(DownloadListener l) {
            if (listeners.contains(l))
                listeners.remove(l);
        }


        /**
         * Only state 3 (pause) and state 2 (resume) are acted on; any other value does nothing.
         * The task is read fresh from storage by chapter id.
         */
        @Override
        public void setChapterState(int chapterId, int state) {
            DownloadChapterTaskBean chapterTask =
                    AppManager.getLocalDataManager().getDownloadChapterTask(chapterId);

            if (state == 3) {
                // For a chapter in state 1 that the worker is handling, the worker is asked to
                // stop and writes state 3 itself after its poll loop; if no worker has it or no
                // file request is in flight, state 3 is written here.
                if (chapterTask.getDownloadStatus() == 1) {
                    boolean isRunning = isWorkerRunning && chapterQueue.contains(chapterTask);
                    if (isRunning) isCancelRequested = true;
                    // Taking the chapter out of the queue keeps startNextChapter from picking it
                    // again.
                    chapterQueue.remove(chapterTask);
                    if (!isRunning || !isDownloading) {
                        chapterTask.setDownloadStatus(3);
                        chapterTask.update();
                        notifyChapterUpdated(chapterTask);
                    }
                } else {
                    // Waiting, failed or finished chapters are set to paused directly, and a
                    // waiting one leaves the queue.
                    chapterTask.setDownloadStatus(3);
                    chapterTask.update();
                    chapterQueue.remove(chapterTask);
                    notifyChapterUpdated(chapterTask);
                }
                // If the queue is now empty and the worker has ended, the flag is cleared so a
                // later add can start one.
                updateRunningState();
                return;
            }

            // For a stored chapter enqueueChapter resets it to 2 and returns true, so it is queued
            // again and the worker starts if idle.
            if (state == 2) {
                if (enqueueChapter(chapterTask)) {
                    addChapterToQueue(chapterTask);
                    notifyChapterUpdated(chapterTask);
                }
            }
        }

        /**
         * 删除章节
         *
         * @param chapterTask
         */
        @Override
        public void cancelChapter(final DownloadChapterTaskBean chapterTask) {
            // A null task is ignored; removal runs on the executor because it writes storage and
            // deletes files.
            if (chapterTask == null) return;

            executor.execute(new Runnable() {
                @Override
                public void run() {
                    removeChapterFromWork(chapterTask);
                }
            });
        }

        /**
         * 取消作品，删除作品内的所有章节
         *
         * @param workTask
         */
        @Override
        public void cancelWork(final DownloadWorkTaskBean workTask) {
            if (workTask == null) return;

            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Only a stored work is cleaned up; its latest work-stage request, kept in
                    // request, is cancelled first.
                    if (workTask.exists()) {
                        if (workTask.request != null) {
                            workTask.request.cancel();
                        }

                        int currWorkId = workTask.getWorkId();
                        List<DownloadChapterTaskBean> existingChapterTasks
                                = AppManager.getLocalDataManager().getAllDownloadChapterTask(workTask.getWorkId());
                        // Each chapter goes through removeChapterFromWork, which stops it if it is
                        // active, deletes its files and content rows, and updates the work's
                        // chapter id list.
                        for (int i = 0; i < existingChapterTasks.size(); i++) {
                            removeChapterFromWork(existingChapterTasks.get(i));
                        }

                        // Chapter id 0 yields the work's root folder, for example files/42/, which
                        // holds the saved images and every chapter folder.
                        String rootPath = buildFilePath(currWorkId, 0);
                        File outputDirectory = new File(rootPath);
                        if (outputDirectory.exists()) {
                            FileUtils.deleteQuietly(outputDirectory);
                        }
                        
                        //删除workTask
                        workTasks.remove(workTask);
                        workTask.delete();
                    }

                    // Listeners receive onChapterFailed with the work id here, whether or not the
                    // work was stored.
                    notifyChapterFailed(workTask.getWorkId());
                }
            });
        }
    }

    /**
     * 向服务器请求章节列表
     */
    private class WorkDownloadTask implements Runnable {
        private DownloadWorkTaskBean workTask;
        private int retryCount = 0;

        public WorkDownloadTask(DownloadWorkTaskBean workTask) {
            this.workTask = workTask;
        }

        @Override
        public void run() {
            // isNetworkAllowed posts its own no-network message, so returning here drops the
            // selection with a message but no other error.
            if (!isNetworkAllowed()) return;

            DownloadWorkTaskBean existingTask =
                    AppManager.getLocalDataManager().getDownloadWorkTask(workTask.getWorkId());
            // For a work already stored, only selected ids missing from its chapter list are
            // appended and requested, and the images are not fetched again; for example stored [1,
            // 2] and selected [2, 3] give chapters [1, 2, 3] and pending [3].
            if (existingTask != null) {
                List<Integer> existingChapters = existingTask.getChapterIds();
                List<Integer> appendedChapters = new ArrayList<Integer>();
                for (int i = 0; i < workTask.getPendingIds().size(); i++) {
                    int chapterId = workTask.getPendingIds().get(i);
                    if (!existingChapters.contains(chapterId)) {
                        //发现有新增加的chapter
                        appendedChapters.add(chapterId);
                        existingChapters.add(chapterId);
                    }
                }

                existingTask.setChapterIds(existingChapters);
                existingTask.setPendingIds(appendedChapters);
                fetchChapters(existingTask);
            } else {
                // For a new work all selected ids become its chapter list; the copy keeps later
                // changes to the pending list out of it.
                workTask.setChapterIds(new ArrayList<Integer>(workTask.getPendingIds()));
                retryCount = 0;
                downloadPicture(workTask);
            }
        }

        /**
         * A URL containing "http" is fetched into the work folder; any other value is kept as it
         * is and the chain moves on to the portrait.
         */
        private void downloadPicture(final DownloadWorkTaskBean bean) {
            if (!isNetworkAllowed()) return;

            if (bean.getWorksInfo().getPictureUrl().contains("http")
                    || bean.getWorksInfo().getPictureUrl().contains("https")) {

                String outputDirectory = buildFilePath(bean.getWorkId(), 0);
                // The request is kept on the bean so cancelWork can cancel it.
                bean.request = AppManager.getLoggedInServer()
                        .getModule(DownloadModule.class)
                        .downloadFileServerName(bean.getWorksInfo().getPictureUrl(), outputDirectory, new Response.Listener<File>() {
                            @Override
                            public void onResponse(File file) {
                                handlePicture(file);
                            }

                            public void handlePicture(File response) {
                                // If no file came back, the chain stops here without an error
                                // message and the work is never saved.
                                if (response != null && response.exists()) {
                                    //替换成已保存到本地的封面路径
                                    bean.getWorksInfo().setPictureUrl(response.getPath());
                                    //继续下载用户头像
                                    downloadAuthorPortrait(bean);
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Timeout errors are retried. retryCount is incremented before
                                // the check, so 3 attempts in total. The counter is not reset
                                // between picture and portrait, so 2 picture retries leave one
                                // attempt for the portrait. Other errors fail at once, and
                                // clearing the pending ids drops the selection.
                                if (error instanceof TimeoutError) {
                                    retryCount++;
                                    if (retryCount >= MAX_RETRY_COUNT) {
                                        DownloadService.this.onErrorResponse(error);
                                        bean.getPendingIds().clear();
                                    } else {
                                        downloadPicture(bean);
                                    }
                                } else {
                                    DownloadService.this.onErrorResponse(error);
                                    bean.getPendingIds().clear();
                                }
                            }
                        });
            } else {
                downloadAuthorPortrait(bean);
            }
        }

        /**
         * Same pattern as downloadPicture for the author portrait; this step ends the image stage
         * by saving the work and fetching chapters.
         */
        private void downloadAuthorPortrait(final DownloadWorkTaskBean bean) {
            if (!isNetworkAllowed()) return;

            String outputDirectory = buildFilePath(bean.getWorkId(), 0);
            if (bean.getWorksInfo().getAuthor().getPortraitUrl().contains("http")
                    || bean.getWorksInfo().getAuthor().getPortraitUrl().contains("https")) {

                // Replaces the picture request on the bean, so cancelWork cancels whichever image
                // request is current.
                bean.request = AppManager.getLoggedInServer()
                        .getModule(DownloadModule.class)
                        .downloadFileServerName(bean.getWorksInfo().getAuthor().getPortraitUrl(), outputDirectory, new Response.Listener<File>() {
                            @Override
                            public void onResponse(final File file) {
                                handlePortrait(file);
                            }

                            public void handlePortrait(final File response) {
                                // The follow-up runs on a new thread so that the storage writes
                                // and the next request are kept off the response callback's
                                // thread.
                                Runnable task = new Runnable() {
                                    @Override
                                    public void run() {
                                        if (response != null && response.exists()) {
                                            //替换成已保存到本地的头像路径
                                            bean.getWorksInfo().getAuthor().setPortraitUrl(response.getPath());
                                            // The work is saved and announced before its chapters
                                            // exist, so listeners receive onWorkAdded first and
                                            // onChapterAdded for each chapter later.
                                            saveWork(bean);
                                            // Resetting the counter gives the chapter request its
                                            // own full set of timeout attempts.
                                            retryCount = 0;
                                            fetchChapters(bean);
                                        }
                                    }
                                };

                                new Thread(task).start();
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                if (error instanceof TimeoutError) {
                                    retryCount++;
                                    if (retryCount >= MAX_RETRY_COUNT) {
                                        DownloadService.this.onErrorResponse(error);
                                        bean.getPendingIds().clear();
                                    } else {
                                        downloadAuthorPortrait(bean);
                                    }
                                } else {
                                    DownloadService.this.onErrorResponse(error);
                                    bean.getPendingIds().clear();
                                }
                            }
                        });
            } else {
                // With no remote portrait the work is saved at once and chapters are fetched on
                // the current thread.
                saveWork(bean);
                retryCount = 0;
                fetchChapters(bean);
            }
        }

        /**
         * Asks the server for content lists of the pending ids only, storing the request on the
         * bean for cancelWork.
         */
        private void fetchChapters(final DownloadWorkTaskBean bean) {
            if (!isNetworkAllowed()) return;

            bean.request = AppManager.getLoggedInServer().getModule(WorksModule.class).OfflineDownload(
                    bean.getWorkId(),
                    bean.getPendingIds(),
                    new Response.Listener<OfflineDownloadViewModel>() {
                        @Override
                        public void onResponse(final OfflineDownloadViewModel model) {
                            handleChapters(model);
                        }

                        public void handleChapters(final OfflineDownloadViewModel model) {
                            // Chapters are built on a separate thread because each one is saved to
                            // storage.
                            Runnable task = new Runnable() {
                                @Override
                                public void run() {
                                    PerformanceTracer.start("getAllChapterContent");
                                    for (int i = 0; i < model.getChapterList().size(); i++) {
                                        // Stops creating chapters once the work record has been
                                        // deleted, for example by cancelWork during this loop.
                                        if (!bean.exists()) break;

                                        GetWorksChapterContentViewModel currentChapter
                                                = model.getChapterList().get(i);

                                        // Orders must be set before the chapter model is stored
                                        // with the task.
                                        assignContentOrder(currentChapter);

                                        DownloadChapterTaskBean chapterTask
                                                = new DownloadChapterTaskBean();
                                        chapterTask.setCoverName(bean.getWorksInfo().getWorksName());
                                        chapterTask.setCoverId(bean.getWorkId());
                                        chapterTask.setWorksChapterViewModel(currentChapter);
                                        chapterTask.setChapterId(currentChapter.getChapterId());
                                        chapterTask.setChapterName(currentChapter.getChapterName());
                                        chapterTask.setDownloadStatus(2);
                                        chapterTask.setContentDownloadCount(0);
                                        // Completion is reached when contentDownloadCount equals this
                                        // size.
                                        chapterTask.setTotalCount(model.getChapterList().get(i).getContentList().size());
                                        // enqueueChapter returns false when a task with this
                                        // chapter id is already stored, so a chapter selected
                                        // twice is skipped; otherwise the new task is saved,
                                        // announced, queued, and the work record re-saved.
                                        if (enqueueChapter(chapterTask)) {
                                            addChapterToQueue(chapterTask);
                                            //更新作品任务状态
                                            bean.update();
                                        }
                                    }
                                    PerformanceTracer.stop("getAllChapterContent");
                                }
                            };

                            new Thread(task).start();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (error instanceof TimeoutError) {
                                retryCount++;
                                if (retryCount >= MAX_RETRY_COUNT) {
                                    DownloadService.this.onErrorResponse(error);
                                    bean.getPendingIds().clear();
                                } else {
                                    fetchChapters(bean);
                                }
                            } else {
                                DownloadService.this.onErrorResponse(error);
                                bean.getPendingIds().clear();
                            }
                        }
                    });
        }

        //将自增的排序值及章节ID赋给每个ContentBean相应的属性
        private void assignContentOrder(GetWorksChapterContentViewModel chapter) {
            for (int i = 0; i < chapter.getContentList().size(); i++) {
                WorksContentViewModel currContent = chapter.getContentList().get(i);
                currContent.setOrder(i);
                currContent.setChapterID(chapter.getChapterId());
            }
        }

        /**
         * Stores the work, adds it to the in-memory list and tells listeners; it runs only on the
         * new-work path.
         */
        private void saveWork(DownloadWorkTaskBean bean) {
            bean.save();
            workTasks.add(bean);
            notifyWorkAdded(bean);
        }
    }

    /**
     * 内容下载
     */
    private class ChapterDownloadTask implements Runnable {
        private DownloadChapterTaskBean chapterTask;
        private int retryCount = 0;

        public ChapterDownloadTask(DownloadChapterTaskBean chapterTask) {
            this.chapterTask = chapterTask;
        }

        @Override
        public void run() {
            // Without network the chapter stays queued in state 2 and no next chapter is started;
            // it resumes only when something calls startNextChapter again.
            if (!isNetworkAllowed()) {
                isWorkerRunning = false;
                return;
            }

            //更新任务状态
            chapterTask.setDownloadStatus(1);
            chapterTask.update();
            notifyChapterUpdated(chapterTask);

            final String outputPath = buildFilePath(
                    chapterTask.getCoverId(),
                    chapterTask.getChapterId());

            // Files already stored offline are skipped, so a resumed chapter fetches only the
            // missing ones.
            for (int j = 0; j < chapterTask.getWorksChapterViewModel().getContentList().size(); j++) {
                final WorksContentViewModel currContent = chapterTask.getWorksChapterViewModel().getContentList().get(j);
                if (currContent.exists() && currContent.isOffline()) continue;

                if (!isNetworkAllowed()) break;

                String filename = FilenameUtils.getName(currContent.getContentUrl());
                // Timeout retries are counted per file.
                retryCount = 0;

                isDownloading = true;
                hasDownloadError = false;

                // The content is saved as not offline before its request starts, so a file
                // interrupted mid-download is fetched again on a later run.
                currContent.setOffline(false);
                currContent.save();
                chapterTask.request = startContentDownload(currContent, filename, outputPath);
                //防止异步请求, 直到当前contentId完成
                while (isDownloading) {
                    // Polls every 500 ms; any stop flag cancels the current request and leaves the
                    // loop, while success ends it by clearing isDownloading in the callback.
                    if (isCancelRequested
                            || isChapterRemoved
                            || hasDownloadError) {
                        isDownloading = false;
                        if (chapterTask.request != null)
                            chapterTask.request.cancel();
                        break;
                    }
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        hasDownloadError = true;
                        e.printStackTrace();
                    }
                }

                // The pause check comes before the error check, so a chapter paused while its
                // request also failed is recorded as 3, not 4.
                if (isCancelRequested) {
                    chapterTask.setDownloadStatus(3);
                    chapterTask.update();
                    notifyChapterUpdated(chapterTask);
                    break;
                }

                // A removed chapter gets no status write because its record is being deleted.
                if (isChapterRemoved) {
                    break;
                }

                if (hasDownloadError) {
                    chapterTask.setDownloadStatus(4);
                    chapterTask.update();
                    notifyChapterUpdated(chapterTask);
                    break;
                }
            }

            // However the chapter ended, it leaves the queue; a failed chapter stays stored in
            // state 4 and is queued again only by a resume or a service restart.
            if (chapterQueue.contains(chapterTask)) {
                chapterQueue.remove(chapterTask);
            }

            // Flags are reset before the next chapter starts, so a stop meant for this chapter
            // cannot end the next one.
            isCancelRequested = false;
            isChapterRemoved = false;
            isWorkerRunning = false;
            startNextChapter();
        }

        /**
         * Returns the request so the poll loop can cancel it; each retry replaces
         * chapterTask.request with the new request.
         */
        private Request startContentDownload(final WorksContentViewModel model,
                                             final String filename,
                                             final String outputPath) {
            Logger.log("Now Download : " + model.getContentUrl());
            return AppManager.getLoggedInServer().getModule(DownloadModule.class)
                    .downloadFile(model.getContentUrl(), outputPath, filename, new Response.Listener<File>() {
                        @Override
                        public void onResponse(File response) {
                            handleDownloaded(response);
                        }

                        public void handleDownloaded(File response) {
                            Logger.log("Now DownloadOK : " + model.getContentUrl());
                            // A late response for a paused or removed chapter, or a missing file,
                            // counts as an error; isDownloading stays true and the poll loop
                            // leaves through its flag check.
                            if (isCancelRequested || isChapterRemoved
                                    || response == null || !response.exists()) {
                                hasDownloadError = true;
                                return;
                            }

                            // Both URL fields are pointed at the local file and the content marked
                            // offline, so the skip check in run passes on a later run.
                            model.setContentUrl(response.getPath());
                            model.setContentUrl_lower(response.getPath());
                            model.setOffline(true);
                            model.save();


                            // When the count reaches the content list size the chapter is marked
                            // 5; for example with four contents the fourth success gives 4 == 4.
                            chapterTask.setContentDownloadCount(chapterTask.getContentDownloadCount() + 1);
                            chapterTask.update();
                            if (chapterTask.getContentDownloadCount() == chapterTask.getWorksChapterViewModel().getContentList().size()) {
                                markChapterFailed(chapterTask);
                            } else {
                                notifyChapterUpdated(chapterTask);
                            }

                            // Cleared last, so the poll loop resumes only after the content and
                            // the chapter progress are stored.
                            isDownloading = false;
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Logger.log("Now DownloadError : " + model.getContentUrl());
                            if (error instanceof TimeoutError) {
                                // Unlike the work stage, the limit is checked before incrementing:
                                // the first failure raises the count to 1 and retries, and only
                                // the failure at count 3 ends it, so a file gets four attempts in
                                // total.
                                if (retryCount >= MAX_RETRY_COUNT) {
                                    hasDownloadError = true;
                                    DownloadService.this.onErrorResponse(error);
                                } else {
                                    retryCount++;
                                    chapterTask.request = startContentDownload(model, filename, outputPath);
                                }
                            } else {
                                hasDownloadError = true;
                                DownloadService.this.onErrorResponse(error);
                            }
                        }
                    });
        }

        /**
         * Writes state 5, removes the chapter from the queue, and re-saves the owning work so
         * listeners get onWorkUpdated with it.
         */
        private void markChapterFailed(DownloadChapterTaskBean bean) {
            bean.setDownloadStatus(5);
            bean.update();
            DownloadService.this.chapterQueue.remove(bean);

            notifyChapterUpdated(bean);

            DownloadWorkTaskBean workTask = AppManager.getLocalDataManager()
                    .getDownloadWorkTask(bean.getCoverId());
            if (workTask != null) {
                workTask.update();
                notifyWorkUpdated(workTask);
            }
        }
    }

    /**
     * Builds a work task from a selection; the works info is copied through a Parcel so later
     * changes on the copy, such as local image paths, do not touch the event's object.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(WorksSelection event) {
        DownloadWorkTaskBean bean = new DownloadWorkTaskBean();
        bean.setPendingIds(event.selectedIds);
        bean.setWorkId(event.works.getId());
        Parcel parcel = Parcel.obtain();
        event.works.writeToParcel(parcel, 0);
        // The read position must be rewound to the start before the written data can be read back.
        parcel.setDataPosition(0);
        WorksInfoToApi modelCopy = WorksInfoToApi.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        bean.setWorksInfo(modelCopy);
        // The handler returns at once; the network work runs on the executor.
        enqueueWorkTask(bean);
    }

    /**
     * Removes every chapter that the local data manager reports as unfinished, on the executor,
     * through the same path as a user removal.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(OfflinePlaceholder event) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<DownloadChapterTaskBean> undownloadedTasks = AppManager.getLocalDataManager().getAllDownloadChapterTaskUnfinished();

                for (int i = 0; i < undownloadedTasks.size(); i++) {
                    removeChapterFromWork(undownloadedTasks.get(i));
                }
            }
        });
    }

    private void enqueueWorkTask(DownloadWorkTaskBean bean) {
        executor.execute(new WorkDownloadTask(bean));
    }

    /**
     * Three cases: a stored task is reset to waiting and accepted; a different object whose
     * chapter id is already stored is rejected; a new chapter is saved in state 2, announced, and
     * accepted.
     */
    private boolean enqueueChapter(DownloadChapterTaskBean chapterTask) {
        boolean result = true;
        if (chapterTask.exists()) {
            chapterTask.setDownloadStatus(2);
            chapterTask.update();
        } else if (AppManager.getLocalDataManager().getDownloadChapterTask(chapterTask.getChapterId()) != null) {
            result = false;
        } else {
            //新的章节任务
            chapterTask.setDownloadStatus(2);
            chapterTask.save();
            notifyChapterAdded(chapterTask);
        }

        return result;
    }

    /**
     * Only stored tasks are queued, and never twice; the lock makes the check and the add one
     * step.
     */
    private void addChapterToQueue(DownloadChapterTaskBean chapterTask) {
        synchronized (chapterQueue) {
            if (chapterTask.exists() && !chapterQueue.contains(chapterTask)) {
                chapterQueue.add(chapterTask);
            }
        }

        // Starts the worker if none is running; otherwise the chapter waits its turn.
        startNextChapter();
    }

    /**
     * Picks the queue head without removing it; the worker removes its chapter when it finishes,
     * so a chapter stays queued while in progress.
     */
    private void startNextChapter() {
        synchronized (chapterQueue) {
            if (chapterQueue.size() > 0 && !isWorkerRunning) {
                isWorkerRunning = true;
                downloadThread = new Thread(new ChapterDownloadTask(chapterQueue.get(0)));
                downloadThread.start();
            }
        }
    }

    /**
     * The error details are discarded; listeners and the event bus only receive the fixed message.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        postError("Error");
    }

    /**
     * Builds the folder under the app files directory: work 42, chapter 7 gives filesDir/42/7/,
     * and chapter 0 gives filesDir/42/.
     */
    private String buildFilePath(int workId, int chapterId) {
        StringBuilder filepathBuffer = new StringBuilder();
        String absPath = ASApplication.getInstance().getFilesDir().toString();
        filepathBuffer.append(absPath);
        filepathBuffer.append("/");
        filepathBuffer.append(workId);
        filepathBuffer.append("/");
        if (chapterId != 0) {
            filepathBuffer.append(chapterId);
            filepathBuffer.append("/");
        }

        return filepathBuffer.toString();
    }

    /**
     * Wi-Fi always allows downloads; mobile data only when the settings allow it. Every false
     * result posts the no-network message, so a stalled chain still informs the user.
     */
    private boolean isNetworkAllowed() {
        if (NetworkHelper.isNetworkAvailable()) {
            if (NetworkHelper.isWifiAvailable()) {
                //WIFI是一定可以下载的
                return true;
            }

            //非WIFI情况，看设置
            if (AppManager.getSettings().getSystemConfig2().isUse3GDownload)
                return true;
        }

        postError(BaseApplication.getAppContext().getString(R.string.offline_no_network));
        return false;
    }

    /**
     * The listener list is read when the runnable runs on the main thread, so a listener removed
     * before then does not receive the call.
     */
    private void notifyWorkAdded(final DownloadWorkTaskBean workTask) {
        if (listeners != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < listeners.size(); i++) {
                        listeners.get(i).onWorkAdded(workTask);
                    }
                }
            });
        }
    }

    private void notifyWorkUpdated(final DownloadWorkTaskBean workTask) {
        if (listeners != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < listeners.size(); i++) {
                        listeners.get(i).onWorkUpdated(workTask);
                    }
                }
            });
        }
    }

    private void notifyChapterAdded(final DownloadChapterTaskBean chapterTask) {
        if (listeners != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < listeners.size(); i++) {
                        listeners.get(i).onChapterAdded(chapterTask);
                    }
                }
            });
        }
    }

    private void notifyChapterUpdated(final DownloadChapterTaskBean chapterTask) {
        if (listeners != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < listeners.size(); i++) {
                        listeners.get(i).onChapterUpdated(chapterTask);
                    }
                }
            });
        }
    }

    /**
     * Called by removeChapterFromWork after a chapter and its files are deleted.
     */
    private void notifyChapterCompleted(final int chapterId) {
        if (listeners != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < listeners.size(); i++) {
                        listeners.get(i).onChapterCompleted(chapterId);
                    }
                }
            });
        }
    }

    /**
     * cancelWork passes a work id here, not a chapter id.
     */
    private void notifyChapterFailed(final int chapterId) {
        if (listeners != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < listeners.size(); i++) {
                        listeners.get(i).onChapterFailed(chapterId);
                    }
                }
            });
        }
    }

    /**
     * Errors go out on the event bus (the current screen toasts them) and to the listeners' onError.
     */
    private void postError(final String msg) {
        Logger.log("msg==========>" + msg);
        EventBus.getDefault().post(new Message2(Message2.MessageType2.Error, msg));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onError(msg);
                }
            }
        });
    }

    /**
     * Every callback is delivered on the main thread through mainHandler.
     */
    public interface DownloadListener {
        public void onWorkAdded(DownloadWorkTaskBean bean);

        public void onChapterAdded(DownloadChapterTaskBean chapterTask);

        public void onChapterUpdated(DownloadChapterTaskBean chapterTask);

        public void onWorkUpdated(DownloadWorkTaskBean workTask);

        public void onChapterFailed(int chapterId);

        public void onChapterCompleted(int chapterId);

        public void onError(String msg);
    }

    /**
     * Implemented by DownloadBinder and handed to bound clients from onBind.
     */
    public interface DownloadController {
        public List<DownloadWorkTaskBean> getWorkTasks();

        public void addListener(DownloadListener l);

        public void removeListener(DownloadListener l);


        public void setChapterState(int chapterId, int state);

        public void cancelChapter(DownloadChapterTaskBean chapterTask);

        public void cancelWork(DownloadWorkTaskBean workTask);
    }

    /**
     * 删除章节
     *
     * @param bean
     */
    private void removeChapterFromWork(DownloadChapterTaskBean bean) {
        // Acts only when the owning work is stored and lists this chapter; otherwise nothing is
        // deleted, neither files nor the chapter record.
        if (bean == null) return;

        //作品中删除章节
        int chapterId = bean.getChapterId();
        DownloadWorkTaskBean workTask = AppManager.getLocalDataManager().getDownloadWorkTask(bean.getCoverId());
        if (workTask != null && workTask.exists()) {
            boolean isRemoved = false;
            List<Integer> workChapters = workTask.getChapterIds();
            if (workChapters.contains(chapterId)) {
                // indexOf supplies an index, so the int overload of remove is used rather than
                // removal by Integer value.
                workChapters.remove(workChapters.indexOf(chapterId));
                isRemoved = true;
            }

            if (isRemoved) {
                workTask.setChapterIds(workChapters);
                workTask.update();

                // Files and records are deleted before listeners hear of the change, so they
                // observe the final state.
                deleteChapter(bean);
                notifyWorkUpdated(workTask);
                notifyChapterCompleted(bean.getChapterId());
            }
        }
    }

    /**
     * A waiting chapter just leaves the queue; the active one also signals the worker to stop.
     * Paused, failed or finished chapters have only their files and records deleted.
     */
    private void deleteChapter(DownloadChapterTaskBean chapterTask) {
        if (chapterTask.getDownloadStatus() == 2) {
            chapterQueue.remove(chapterTask);
        } else if (chapterTask.getDownloadStatus() == 1) {
            isChapterRemoved = true;
            chapterQueue.remove(chapterTask);
        }
        String rootPath = buildFilePath(chapterTask.getCoverId(), chapterTask.getChapterId());
        File outputDirectory = new File(rootPath);
        if (outputDirectory.exists()) {
            FileUtils.deleteQuietly(outputDirectory);
        }
        chapterTask.delete();
        // Stored content rows are deleted by chapter id as well as the chapter task.
        AppManager.getLocalDataManager().deleteWorksContents(chapterTask.getChapterId());

        // Clears the running flag if this removal left no queued chapters and no live worker.
        updateRunningState();
    }

    /**
     * Clears isWorkerRunning only when the queue is empty and the last worker thread has ended,
     * for example after the last queued chapter is paused once its worker has exited; a later add
     * can then start a new worker.
     */
    private void updateRunningState() {
        if (chapterQueue.size() == 0 && (downloadThread == null || !downloadThread.isAlive())) {
            isWorkerRunning = false;
        }
    }
}
