/*
 * Stores the app's local state in two places. Small values such as version codes, the last server
 * URL, login tokens and the update-alert date go into one private SharedPreferences file.
 * Accounts, settings, read markers, search history, cached responses, ads, tutorial flags and
 * offline-download tasks go through DBFlow model save() calls and SQLite queries. init must run
 * before any other call, because it captures the Context that every preference method uses and
 * initialises FlowManager, which the queries need. saveKeyWord and the tutorial pair keep rules
 * across calls; most other methods are a single query or save.
 */
package com.prirator.alwaysshow.localdb;

import android.content.Context;
import android.content.SharedPreferences;

import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.prirator.alwaysshow.localdb.entity.ReadActivityAnnData;
import com.prirator.alwaysshow.localdb.entity.ReadActivityAnnData_Table;
import com.prirator.alwaysshow.localdb.entity.ReadChapterData;
import com.prirator.alwaysshow.localdb.entity.ReadChapterData_Table;
import com.prirator.alwaysshow.localdb.entity.ReadSystemAnnData;
import com.prirator.alwaysshow.localdb.entity.ReadSystemAnnData_Table;
import com.prirator.alwaysshow.localdb.entity.ReaderSetting;
import com.prirator.alwaysshow.localdb.entity.SearchHistoryData;
import com.prirator.alwaysshow.localdb.entity.SearchHistoryData_Table;
import com.prirator.alwaysshow.localdb.entity.ServerResponseSaveData;
import com.prirator.alwaysshow.localdb.entity.ServerResponseSaveData_Table;
import com.prirator.alwaysshow.localdb.entity.SystemConfigEntity;
import com.prirator.alwaysshow.localdb.entity.TutorialData;
import com.prirator.alwaysshow.localdb.entity.TutorialData_Table;
import com.prirator.alwaysshow.localdb.entity.UserInfoViewModel;
import com.prirator.alwaysshow.offline.DownloadChapterTaskBean;
import com.prirator.alwaysshow.offline.DownloadChapterTaskBeanAdapter;
import com.prirator.alwaysshow.offline.DownloadWorkTaskBean;
import com.prirator.alwaysshow.offline.DownloadWorkTaskBeanAdapter;
import com.prirator.alwaysshow.server.model.AdvertisementListBean;
import com.prirator.alwaysshow.server.model.AuthorInfo;
import com.prirator.alwaysshow.server.model.GetWorksChapterContentViewModel;
import com.prirator.alwaysshow.server.model.GetWorksChapterContentViewModel_Table;
import com.prirator.alwaysshow.server.model.WorksContentViewModel;
import com.prirator.alwaysshow.server.model.WorksContentViewModel_Table;
import com.prirator.alwaysshow.server.model.WorksInfoToApi;
import com.prirator.alwaysshow.utils.DateUtils;

import java.util.Date;
import java.util.List;

public class LocalDataManager {
    private static final String KEY = "";

    /**
     * Name of the single private preferences file that every preference getter and setter here
     * opens; renaming it would hide all earlier saved values from the getters.
     */
    private static final String SHARED_PREFERENCES_KEY = "SharedPreferencesKey";
    /**
     * Holds the version code as an int, written by setIsFirstTimeOpenAPP and compared by
     * isFirstTimeOpenAPP.
     */
    private static final String LAST_VERSION_KEY = "lastVersionkey";
    private static final String LAST_GET_URL_CHECK_VERSION = "lastGetURLCheckVersion";
    private static final String LAST_GET_URL_CONNET_SERVER_URL = "lastGetUrlConnectServerURL";
    private static final String TEMP_TOKEN_KEY = "TempTokenKey";
    private static final String TOKEN_KEY = "TokenKey";
    /**
     * Stored as epoch milliseconds from Date.getTime(); an absent key reads as 0, which
     * isTodayOpenUpdateVersionAlert treats as never shown.
     */
    private static final String UPDATE_VERSION_ALERT_DAYE = "updateVersionAlertDate";
    private static final String USER_INFO_KEY = "userInfoKey";

    /**
     * Set only by the first init call; every preference method dereferences it, so calling one
     * before init throws NullPointerException.
     */
    private Context mContext;
    private boolean mIsInt = false;

    /**
     * Guarded by mIsInt so the Context capture and FlowManager.init happen once; a later call with
     * another Context is ignored and the first Context stays in use.
     */
    public void init(Context context) {
        if (mIsInt) {
            return;
        }
        mContext = context;
        // DBFlow must be initialised before any SQLite.select/delete or model save() in this class
        // runs.
        FlowManager.init(new FlowConfig.Builder(context).build());
        mIsInt = true;
    }


    /**
     * 初次進入APP，初始記錄版本號
     *
     * @param versionCode
     */

    public void setIsFirstTimeOpenAPP(int versionCode) {
        SharedPreferences ans1 = mContext.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor ans1PrefEditor = ans1.edit();

        // Removing and then putting in the same editor leaves the new int as the stored value,
        // replacing whatever type was stored under the key before.
        if (ans1.contains(LAST_VERSION_KEY)) {
            ans1PrefEditor.remove(LAST_VERSION_KEY);
        }
        ans1PrefEditor.putInt(LAST_VERSION_KEY, versionCode).apply();
        ans1PrefEditor.apply();
    }

    /**
     * Check if this is the first time opening the app.
     *
     * @return boolean
     */
    public boolean isFirstTimeOpenAPP(int newVersionCode) {
        // Returns true whenever the stored code differs from newVersionCode: stored 5 with new 6
        // gives true, stored 6 with new 6 gives false, and with nothing stored oldVersionCode
        // stays 0, so any non-zero code gives true.
        int oldVersionCode = 0;
        boolean bl = false;
        SharedPreferences ans1 = mContext.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);

        if (ans1.contains(LAST_VERSION_KEY)) {
            try {
                // setIsFirstTimeOpenAPP stores an int, so getString throws ClassCastException for
                // it and the catch below reads the value with getInt instead; a
                // NullPointerException in this read leaves 0.
                oldVersionCode = Integer.getInteger(ans1.getString(LAST_VERSION_KEY, "0"));
            } catch (ClassCastException e) {
                oldVersionCode = ans1.getInt(LAST_VERSION_KEY, 0);
            } catch (NullPointerException e) {
                oldVersionCode = 0;
            }
        }

        if (oldVersionCode != newVersionCode) {
            bl = true;
        }
        return bl;
    }


    /**
     * 回存最後一次檢查版本的日期時間
     *
     * @param date_Time
     */

    public void setLastCheckVersion(int date_Time) {
        SharedPreferences ans1 = mContext.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor ans1PrefEditor = ans1.edit();
        // The caller supplies the int; getLastCheckVersion returns 0 until this has run once.
        ans1PrefEditor.putInt(LAST_GET_URL_CHECK_VERSION, date_Time).apply();
        ans1PrefEditor.apply();
    }

    /**
     * 取得最後一次檢查版本的日期時間
     *
     * @return int
     */
    public int getLastCheckVersion() {
        SharedPreferences ans1 = mContext.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        return ans1.getInt(LAST_GET_URL_CHECK_VERSION, 0);
    }

    /**
     * 回存最後一次連線至伺服器取得連結資訊的URL
     *
     * @param apiurl
     */

    public void setLastConnectURL(String apiurl) {
        SharedPreferences ans1 = mContext.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor ans1PrefEditor = ans1.edit();
        ans1PrefEditor.putString(LAST_GET_URL_CONNET_SERVER_URL, apiurl).apply();
        ans1PrefEditor.apply();
    }

    /**
     * 取得最後一次連線至伺服器取得連結資訊的URL
     *
     * @return URL String
     */
    public String getLastConnectURL() {
        SharedPreferences ans1 = mContext.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        // Empty string when no URL has been saved yet.
        return ans1.getString(LAST_GET_URL_CONNET_SERVER_URL, "");
    }


    /**
     * Kept under its own key, separate from the login token, so saving one never overwrites the
     * other.
     */
    public void saveTempLoginToken(String tempToken) {
        SharedPreferences ans1 = mContext.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor ans1PrefEditor = ans1.edit();
        ans1PrefEditor.putString(TEMP_TOKEN_KEY, tempToken).apply();
        ans1PrefEditor.apply();
    }

    public String getTempToken() {
        SharedPreferences ans1 = mContext.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        return ans1.getString(TEMP_TOKEN_KEY, "");
    }


    /**
     * 利用holding常數值來回存使用者Token
     *
     * @param value
     */
    public void saveLoginToken(String value) {
        SharedPreferences ans1 = mContext.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor ans1PrefEditor = ans1.edit();
        ans1PrefEditor.putString(TOKEN_KEY, value).apply();
        ans1PrefEditor.apply();
    }

    /**
     * 取得Token
     *
     * @return token is string
     */
    public String getLoginToken() {
        SharedPreferences ans1 = mContext.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        // Returns an empty string both when nothing was saved and after clearToken.
        return ans1.getString(TOKEN_KEY, "");
    }

    /**
     * Clear the saved token
     */
    public void clearToken() {
        // Putting null through SharedPreferences.Editor removes the key, so the next getLoginToken
        // falls back to the empty default.
        saveLoginToken(null);
    }

    /**
     * 存放最後一次使用者資料至資料庫
     *
     * @param userData
     */
    public void saveAccount(UserInfoViewModel userData) {
        // DBFlow save() updates the row if it already exists and inserts it otherwise.
        userData.save();
    }

    public UserInfoViewModel loadAccount() {
        // Returns the first row, or null when no account is stored, so callers must handle null.
        return SQLite.select()
                .from(UserInfoViewModel.class)
                .querySingle();
    }

    /**
     * Deletes every row in the account table, not only the one loadAccount returns.
     */
    public void deleteAccount() {
        // 清空會員帳號
        SQLite.delete()
                .from(UserInfoViewModel.class)
                .query();
    }

    public void saveUpdateVersionAlert(Date date) {
        SharedPreferences ans1 = mContext.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor ans1PrefEditor = ans1.edit();
        // Saves the moment as epoch milliseconds; only its day matters to
        // isTodayOpenUpdateVersionAlert.
        ans1PrefEditor.putLong(UPDATE_VERSION_ALERT_DAYE, date.getTime());
        ans1PrefEditor.apply();
    }

    public boolean isTodayOpenUpdateVersionAlert() {
        SharedPreferences ans1 = mContext.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        Long lastAlertTime = ans1.getLong(UPDATE_VERSION_ALERT_DAYE, 0);
        // Zero is the default for a missing key, so when no alert date has been saved the result
        // is false instead of a comparison against the 1970 epoch.
        if (lastAlertTime == 0) return false;
        // True only when the saved moment falls on the same day as now, as judged by
        // DateUtils.isSameDay.
        return DateUtils.isSameDay(new Date(lastAlertTime), new Date());
    }

    public SystemConfigEntity getSystemConfig() {
        // Returns the first stored config row, or null before saveSystemConfig has stored one.
        return SQLite.select()
                .from(SystemConfigEntity.class)
                .querySingle();
    }

    public void saveSystemConfig(SystemConfigEntity config) {
        // A null config is ignored, so callers can pass a missing config without checking it
        // first.
        if (config != null) {
            config.save();
        }
    }

    public ReaderSetting getReaderSetting() {
        return SQLite.select()
                .from(ReaderSetting.class)
                .querySingle();
    }

    /**
     * As in saveSystemConfig, a null setting is a no-op.
     */
    public void saveReaderSetting(ReaderSetting setting) {
        if (setting != null) {
            setting.save();
        }
    }

    public void saveReadBook(ReadChapterData data) {
        data.save();
    }

    /**
     * Looks up the read record by ChapterId; null means the chapter has no saved reading data.
     */
    public ReadChapterData loadReadBook(long chapterId) {
        return SQLite.select()
                .from(ReadChapterData.class)
                .where(ReadChapterData_Table.ChapterId.eq(chapterId))
                .querySingle();
    }

    public void clearReadBook() {
        // Removes every chapter read record, so afterwards hasChapterRead returns false and
        // getReadBookSize returns 0.
        SQLite.delete()
                .from(ReadChapterData.class)
                .query();
    }

    public boolean hasChapterRead(long chapterId) {
        // Same lookup as loadReadBook, reduced to whether a row exists.
        ReadChapterData chapterData = SQLite.select()
                .from(ReadChapterData.class)
                .where(ReadChapterData_Table.ChapterId.eq(chapterId))
                .querySingle();
        return chapterData != null;
    }

    public long getReadBookSize() {
        // Counts by loading every row into a list and taking its size.
        return SQLite.select()
                .from(ReadChapterData.class)
                .queryList().size();
    }

    /**
     * Marks an activity announcement as read by storing a row that carries only its ID;
     * IsActivityAnnHasRead checks for that row.
     */
    public void saveReadActivityAnn(long annId) {
        ReadActivityAnnData data = new ReadActivityAnnData();
        data.ID = annId;
        data.save();
    }

    public boolean IsActivityAnnHasRead(long annId) {
        // True once saveReadActivityAnn has stored this ID.
        return SQLite.select()
                .from(ReadActivityAnnData.class).where(ReadActivityAnnData_Table.ID.eq(annId))
                .querySingle() != null;
    }

    /**
     * Number of stored read markers, counted by loading every row.
     */
    public int getActivityAnnReadCount() {
        return SQLite.select()
                .from(ReadActivityAnnData.class).queryList().size();
    }

    /**
     * Same read-marker scheme as the activity announcements, kept in a separate table.
     */
    public void saveReadSystemAnn(long annId) {
        ReadSystemAnnData data = new ReadSystemAnnData();
        data.ID = annId;
        data.save();
    }

    public boolean IsSystemAnnHasRead(long annId) {
        return SQLite.select()
                .from(ReadSystemAnnData.class).where(ReadSystemAnnData_Table.ID.eq(annId))
                .querySingle() != null;
    }

    public int getSystemAnnReadCount() {
        return SQLite.select()
                .from(ReadSystemAnnData.class).queryList().size();
    }

    public void saveKeyWord(String keyWord) {
        // An existing keyword only gets a fresh createTime, which moves it to the front of
        // getAllKeyWord without adding a row.
        SearchHistoryData data = SQLite.select().from(SearchHistoryData.class)
                .where(SearchHistoryData_Table.keywords.eq(keyWord)).querySingle();
        if (data != null) {
            data.createTime = new Date();
        } else {
            data = new SearchHistoryData();
            data.keywords = keyWord;
            data.createTime = new Date();
        }
        data.save();

        // 限制搜尋紀錄保存的數量
        List<SearchHistoryData> historyDatas = SQLite.select().from(SearchHistoryData.class)
                .orderBy(SearchHistoryData_Table.createTime, true).queryList();
        int maxSearchSize = 10; // 最多存10筆字串
        // Removes at most one row per call: with 10 stored, a new eleventh keyword makes 11, 11 >
        // 10, the oldest is deleted and 10 remain; re-saving an existing keyword leaves the count
        // unchanged.
        if (historyDatas.size() > maxSearchSize) {
            // 移除第一筆就好 (因為createTime由小到大排序)
            historyDatas.get(0).delete();
        }
    }

    public List<SearchHistoryData> getAllKeyWord() {
        // Newest first, the reverse of the order saveKeyWord uses when trimming.
        return SQLite.select().from(SearchHistoryData.class)
                .orderBy(SearchHistoryData_Table.createTime, false)
                .queryList();
    }

    public void clearSearchHistory() {
        // 清空搜尋字串
        SQLite.delete(SearchHistoryData.class)
                .execute();
    }

    public void saveServerResponseData(String url, String request, String json) {
        // Caches a response body under the URL and request text; getServerResponseData reads it
        // back by the same pair.
        ServerResponseSaveData responseSaveData = new ServerResponseSaveData();
        responseSaveData.jsonText = json;
        responseSaveData.request = request;
        responseSaveData.url = url;
        responseSaveData.save();
    }

    public String getServerResponseData(String url, String request) {
        // Both url and request must match exactly; a null return means nothing is cached for that
        // pair.
        ServerResponseSaveData responseSaveData = SQLite.select().from(ServerResponseSaveData.class)
                .where(ServerResponseSaveData_Table.url.eq(url))
                .and(ServerResponseSaveData_Table.request.eq(request))
                .querySingle();
        if (responseSaveData != null) {
            return responseSaveData.jsonText;
        } else {
            return null;
        }
    }

    public void saveAdvertisingData(AdvertisementListBean bean) {
        bean.save();
    }

    public List<AdvertisementListBean> getAdvertisingData() {
        // Returns every stored ad row until deleteAdvertisingData empties the table.
        return SQLite.select().from(AdvertisementListBean.class).queryList();
    }

    public void deleteAdvertisingData() {
        // 清空廣告資料
        SQLite.delete(AdvertisementListBean.class)
                .execute();
    }

    /***
     * 設定教學圖顯示旗標
     *
     * @param tutorialType 儲存教學圖代碼
     */
    public void saveTutorial(int tutorialType) {
        TutorialData tutorialData = new TutorialData();
        tutorialData.tutorialType = tutorialType;
        // This number and the 317 threshold in checkIsNeedTutorial must change together; raising
        // both makes every tutorial saved with the old number show again.
        tutorialData.versionCode = 317;
        tutorialData.save();
    }

    /***
     * 取得教學圖顯示旗標
     *
     * @param tutorialType 請輸入對應的教學圖代碼
     * @return 回傳是否顯示
     */
    public boolean checkIsNeedTutorial(int tutorialType) {

        // Looks up the row for this tutorialType; if none is found, the tutorial was never marked
        // as shown.
        TutorialData tutorialData = SQLite.select().from(TutorialData.class)
                .where(TutorialData_Table.tutorialType.eq(tutorialType))
                .querySingle();

        // 若教學的旗標是舊版本號顯示過，需要重新顯示
        return tutorialData == null || tutorialData.versionCode < 317;
    }

    public List<DownloadWorkTaskBean> getAllDownloadWorkTask() {
        return SQLite.select().from(DownloadWorkTaskBean.class).queryList();
    }

    public DownloadWorkTaskBean getDownloadWorkTask(int workId) {
        // Null when no download task has this workId.
        return SQLite.select().from(DownloadWorkTaskBean.class).where(DownloadWorkTaskBeanAdapter.workIdProperty.eq(workId)).querySingle();
    }

    public boolean saveDownloadTask(DownloadWorkTaskBean downloadTask) {
        // Returns the boolean result of DBFlow's save() for this task.
        return downloadTask.save();
    }

    public DownloadChapterTaskBean getDownloadChapterTask(int chapterId) {
        return SQLite.select().from(DownloadChapterTaskBean.class)
                .where(DownloadChapterTaskBeanAdapter.CHAPTER_ID.eq(chapterId))
                .querySingle();
    }

    public List<DownloadChapterTaskBean> getAllDownloadChapterTask() {
        return SQLite.select().from(DownloadChapterTaskBean.class)
                .queryList();
    }

    /**
     * Matches the workId argument against the COVER_ID column, returning every chapter task of
     * that work.
     */
    public List<DownloadChapterTaskBean> getAllDownloadChapterTask(int workId) {
        return SQLite.select().from(DownloadChapterTaskBean.class)
                .where(DownloadChapterTaskBeanAdapter.COVER_ID.eq(workId))
                .queryList();
    }

    /**
     * Narrows the per-work chapter list to one download status.
     */
    public List<DownloadChapterTaskBean> getAllDownloadChapterTask(int workId, int status) {
        return SQLite.select().from(DownloadChapterTaskBean.class)
                .where(DownloadChapterTaskBeanAdapter.COVER_ID.eq(workId))
                .and(DownloadChapterTaskBeanAdapter.DOWNLOAD_STATUS.eq(status))
                .queryList();
    }

    public List<DownloadChapterTaskBean> getAllDownloadChapterTaskByStatus(int status) {
        return SQLite.select().from(DownloadChapterTaskBean.class)
                .where(DownloadChapterTaskBeanAdapter.DOWNLOAD_STATUS.eq(status))
                .queryList();
    }

    public List<DownloadChapterTaskBean> getAllDownloadChapterTaskUnfinished() {
        // Everything except status 5, the value checkIsOfflineChapterExist treats as finished, so
        // any other status counts as unfinished here.
        return SQLite.select().from(DownloadChapterTaskBean.class)
                .where(DownloadChapterTaskBeanAdapter.DOWNLOAD_STATUS.notEq(5))
                .queryList();
    }

    public WorksContentViewModel getWorksContent(int chapterId, int order) {
        // A chapter's content is stored as rows keyed by order, so both the chapter ID and the
        // order are needed to pick one.
        return SQLite.select().from(WorksContentViewModel.class)
                .where(WorksContentViewModel_Table.chapterID.eq(chapterId))
                .and(WorksContentViewModel_Table.order.eq(order))
                .querySingle();
    }

    public void deleteWorksContents(int chapterId) {
        // Removes every content row of the chapter, all orders at once.
        SQLite.delete(WorksContentViewModel.class)
                .where(WorksContentViewModel_Table.chapterID.eq(chapterId))
                .execute();
    }

    /**
     * Clears the two download task tables and the stored author, work and content tables, so every
     * later offline lookup here comes back null, empty or false.
     */
    public void deleteAllOfflineData() {
        // 刪除離線閱讀相關資料
        SQLite.delete(DownloadWorkTaskBean.class).execute();
        SQLite.delete(DownloadChapterTaskBean.class).execute();
        SQLite.delete(AuthorInfo.class).execute();
        SQLite.delete(WorksInfoToApi.class).execute();
        SQLite.delete(WorksContentViewModel.class).execute();
    }

    public boolean checkIsOfflineChapterExist(int chapterId) {
        // A row exists only when a task for this chapter has reached status 5; a task in any other
        // status gives false.
        DownloadChapterTaskBean bean = SQLite.select().from(DownloadChapterTaskBean.class)
                .where(DownloadChapterTaskBeanAdapter.CHAPTER_ID.eq(chapterId))
                .and(DownloadChapterTaskBeanAdapter.DOWNLOAD_STATUS.eq(5)) // Finished
                .querySingle();
        List<WorksContentViewModel> models = SQLite.select().from(WorksContentViewModel.class).queryList();
        return bean != null;
    }

    public boolean checkIsChapterExist(int chapterId) {
        // Unlike checkIsOfflineChapterExist, any task for the chapter counts, whatever its
        // download status.
        DownloadChapterTaskBean bean = SQLite.select().from(DownloadChapterTaskBean.class)
                .where(DownloadChapterTaskBeanAdapter.CHAPTER_ID.eq(chapterId))
                .querySingle();
        return bean != null;
    }

    public GetWorksChapterContentViewModel getChapterViewModel(int chapterId) {
        // Null when no chapter view model has been stored for this chapter ID.
        return SQLite.select().from(GetWorksChapterContentViewModel.class)
                .where(GetWorksChapterContentViewModel_Table.ChapterId.eq(chapterId))
                .querySingle();
    }
}
