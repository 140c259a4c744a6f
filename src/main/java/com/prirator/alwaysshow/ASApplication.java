/*
 * Application class that fixes the UI locale to Chinese before the base context attaches, sets up
 * a helper on create, and offers static helpers to open screens. Most helpers put a parameter
 * object under the "bundleKey" extra and start the target activity; search and comment screens use
 * plain extras instead. openWorksCover fetches cover data from the logged-in server, then hands it
 * to openWorksReader. openAdvertisement and openWorksDetail choose a screen from a type value. The
 * share helpers build a title, a link from a string template and a cleaned cover URL, then pass
 * them to SocialManager with toast callbacks.
 */
package com.prirator.alwaysshow;

import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;

import com.android.volley.Response;
import com.prirator.alwaysshow.reader.ComicRecyclerReaderActivity;
import com.prirator.alwaysshow.reader.Novel2ReaderActivity;
import com.prirator.alwaysshow.reader.ReaderActivity;
import com.prirator.alwaysshow.server.WorksModule;
import com.prirator.alwaysshow.server.model.AdvertisementListBean;
import com.prirator.alwaysshow.server.model.GetWorksCoverPageViewModel;
import com.prirator.alwaysshow.server.model.WorksChapterViewModel;
import com.prirator.alwaysshow.server.model.WorksInfoToApi;
import com.prirator.alwaysshow.server.type.EnumAdvertisingType;
import com.prirator.alwaysshow.server.type.EnumWorksType;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.service.CountDownTimeService;
import com.prirator.alwaysshow.service.SocialManager;
import com.prirator.alwaysshow.ui.activity.WebActivity;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.alwaysshow.ui.activity.contribute.BecomeAuthorActivity;
import com.prirator.alwaysshow.ui.activity.contribute.MyWorkListManagerActivity;
import com.prirator.alwaysshow.ui.activity.contribute.WorkContribute1Activity;
import com.prirator.alwaysshow.ui.activity.discover.SearchActivity;
import com.prirator.alwaysshow.ui.activity.mine.ReportActivity;
import com.prirator.alwaysshow.ui.activity.offline.OfflineSelectListActivity;
import com.prirator.alwaysshow.ui.activity.user.UserActivity;
import com.prirator.alwaysshow.ui.activity.works.CommentListActivity;
import com.prirator.alwaysshow.ui.activity.works.DrawingDetailActivity;
import com.prirator.alwaysshow.ui.activity.works.FictionDetailActivity;
import com.prirator.alwaysshow.ui.activity.works.SelectedTopicsDetailActivity;
import com.prirator.alwaysshow.utils.ApplicationHelper;
import com.prirator.base.app.BaseApplication;
import com.prirator.base.util.LocaleUtils;
import com.prirator.base.util.StringUtils2;
import com.prirator.base.social.SocialShareService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

public class ASApplication extends BaseApplication {

    /** 多语言支持方案 */
    @Override
    protected void attachBaseContext(Context base) {
        // The flag picks the locale: true gives simplified Chinese, false gives traditional. The
        // context handed to the superclass is the one LocaleUtils returns for that locale.
        super.attachBaseContext(LocaleUtils.applyLocale(base, AppConfig.SIMPLIFIED_CHINESE_ENABLED ?
            Locale.SIMPLIFIED_CHINESE:Locale.TRADITIONAL_CHINESE));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // init application helper
        ApplicationHelper.getInstance().init(getApplicationContext());

        MultiDex.install(this);
    }

    /** 打开隐私政策 */
    public static void openPrivacyPolicy(Context activity){
        // The path resource is appended to the base with no separator, so the base is expected to
        // end with "/" (the default in AppConfig does).
        String url = AppConfig.websiteUrl() + activity.getString(R.string.config_web_privacy_policy);
        String title = activity.getString(R.string.login_privacy);
        ASApplication.openWebPage(activity,title, url);
    }

    /** 打开服务条款 */
    public static void openTermOfUse(Context activity){
        String url = AppConfig.websiteUrl() + activity.getString(R.string.config_web_term_of_use);
        String title = activity.getString(R.string.login_term_of_use);
        ASApplication.openWebPage(activity,title, url);
    }

    /** 打开网页 */
    public static void openWebPage(Context activity, String title, String url){
        // An empty URL returns without opening anything or telling the caller. openAdvertisement
        // reaches this for URL ads whose parameter is empty.
        if (StringUtils2.isEmpty(url))
            return;
        Intent intent = new Intent(activity, WebActivity.class);
        WebActivity.WebParams webParams = new WebActivity.WebParams();
        webParams.title = title;
        webParams.url = url;
        // WebActivity reads its parameters from this key.
        intent.putExtra("bundleKey", webParams);
        activity.startActivity(intent);
    }

    /**
     * 不启用Sonic打开网页
     * @param activity 使用的activity
     * @param title 网页的标题
     * @param url 网页链接
     */
    public static void openWebPageWithoutOption(Context activity, String title, String url){
        if (StringUtils2.isEmpty(url))
            return;
        Intent intent = new Intent(activity, WebActivity.class);
        WebActivity.WebParams webParams = new WebActivity.WebParams();
        webParams.title = title;
        webParams.url = url;
        // Turning off Sonic is the only difference from openWebPage.
        webParams.sonicEnabled = false;
        intent.putExtra("bundleKey", webParams);
        activity.startActivity(intent);
    }

    /** 跳往用户界面 */
    public static void openUserPage(Context activity, int userID){
        Intent intent = new Intent(activity, UserActivity.class);
        UserActivity.BundleData bundleData = new UserActivity.BundleData();
        bundleData.userId = userID;
        intent.putExtra("bundleKey", bundleData);
        activity.startActivity(intent);
    }

    /** 打开阅读器，用于浏览小说和漫画 */
    public static void openWorksReader(Context activity, GetWorksCoverPageViewModel model, int start_chapterID, boolean isOfflineData){
        // Illustrations go to the drawing detail page instead of a reader, so the chapter id and
        // offline flag are ignored for them.
        if (model.getWork().getWorksType() == EnumWorksType.Illustration.value()) {
            ASApplication.openDrawingDetail(activity, model.getWork().getId());
        } else {
            int currentChapterID = start_chapterID;
            // A start chapter of 0 means "from the first chapter": with chapters [57, 58] and 0
            // passed, reading starts at 57. An empty list keeps 0.
            if (currentChapterID == 0 && model.getWorksChapterList().size() > 0)
                currentChapterID = model.getWorksChapterList().get(0).getChapterId();
            // Any works type other than Novel or Comic leaves the intent null, so the bundle is
            // built but no screen opens.
            Intent intent = null;
            if (model.getWork().getWorksType() == EnumWorksType.Novel.value()) {
                intent = new Intent(activity, Novel2ReaderActivity.class);
            } else if (model.getWork().getWorksType() == EnumWorksType.Comic.value()) {
                intent = new Intent(activity, ComicRecyclerReaderActivity.class);
            }
            ReaderActivity.BundleData bundleData = new ReaderActivity.BundleData();
            bundleData.model = model;
            bundleData.currentChapterID = currentChapterID;
            bundleData.isOfflineMode = isOfflineData;
            if (intent != null){
                intent.putExtra("bundleKey", bundleData);
                activity.startActivity(intent);
            }
        }
    }

    public static void openWorksCover(final BaseActivity activity, int workId, final int chapterId) {
        int getWorkID = workId;
        // Needs a logged-in server. The reader opens only after the cover response arrives, in
        // online mode (false).
        WorksModule worksModule = AppManager.getLoggedInServer().getModule(WorksModule.class);
        worksModule.GetWorksCover(getWorkID, new Response.Listener<GetWorksCoverPageViewModel>() {
            @Override
            public void onResponse(GetWorksCoverPageViewModel model) {
                ASApplication.openWorksReader(activity, model, chapterId, false);
            }
        }, activity);
    }

    /** 打开作品类型对应的界面 */
    public static void openWorksDetail(Context activity, int worksId, int worksType){
        // Any type value other than Illustration, including unknown ones, goes to the fiction
        // detail page.
        if (worksType == EnumWorksType.Illustration.value()) {
            ASApplication.openDrawingDetail(activity, worksId);
        } else {
            ASApplication.openFictionDetail(activity, worksId, worksType);
        }
    }

    /** 跳往小说/漫画的详情页 */
    public static void openFictionDetail(Context activity, int worksId, int worksType){
        Intent intent = new Intent(activity, FictionDetailActivity.class);
        FictionDetailActivity.FictionDetailBundle fictionDetailBundle = new FictionDetailActivity.FictionDetailBundle();
        fictionDetailBundle.worksId = worksId;
        fictionDetailBundle.worksType = worksType;
        intent.putExtra("bundleKey", fictionDetailBundle);
        activity.startActivity(intent);
    }

    /** 跳往插画的详情页 */
    public static void openDrawingDetail(Context activity, int workId){
        Intent intent = new Intent(activity, DrawingDetailActivity.class);
        DrawingDetailActivity.DrawingBundle drawingBundle = new DrawingDetailActivity.DrawingBundle();
        drawingBundle.workId = workId;
        intent.putExtra("bundleKey", drawingBundle);
        activity.startActivity(intent);
    }

    /** 跳往离线章节选择界面 */
    public static void openOfflineSelect(Context activity, WorksInfoToApi workInfo, List<WorksChapterViewModel> chapters){
        Intent intent = new Intent(activity, OfflineSelectListActivity.class);
        OfflineSelectListActivity.BundleData bundleData = new OfflineSelectListActivity.BundleData();
        bundleData.workInfo = workInfo;
        bundleData.chapterList = chapters;
        intent.putExtra("bundleKey", bundleData);
        activity.startActivity(intent);
    }

    /** 打开搜索界面 */
    public static void openSearch(Context activity, String key, int enumSearchType, int worksType){
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("SearchKey", key);
        intent.putExtra("EnumSearchWorksType", enumSearchType);
        intent.putExtra("SearchWorksType", worksType);
        activity.startActivity(intent);
    }

    /** 跳往举报界面 */
    public static void openReport(Context activity, ReportActivity.ReportTarget reportTarget, int reportId){
        ReportActivity.BundleData bundleData = new ReportActivity.BundleData();
        // The target is sent as its enum ordinal, so reordering the ReportTarget constants changes
        // the value the report screen receives.
        bundleData.targetType = reportTarget.ordinal();
        bundleData.targetId = reportId;
        Intent intent = new Intent(activity, ReportActivity.class);
        intent.putExtra("bundleKey", bundleData);
        activity.startActivity(intent);
    }

    /** 打开评论界面 */
    public static void openCommentList(Context activity, int targetId) {
        Intent intent = new Intent(activity, CommentListActivity.class);
        // The comment list reads the target id from "CoverId", not from the bundle key.
        intent.putExtra("CoverId", targetId);
        activity.startActivity(intent);
    }

    /**
     * 分享作品章节
     * @param activity 分享时关联的Activity
     * @param workInfo 分享的作品信息
     * @param chapter 分享的作品章节信息
     */
    public static void shareChapter(final BaseActivity activity, WorksInfoToApi workInfo, WorksChapterViewModel chapter) {
        // The title has the form "workName_chapterName".
        final String shareTitle = workInfo.getWorksName() + "_" + chapter.getChapterName();
        final String shareDescription = workInfo.getDescription();
        String shareLinkUrl = null;
        String shareImage = workInfo.getPictureUrl();
        try {
            // The arguments must match the placeholder order in share_chapter_url: base URL, type
            // name, UTF-8 URL-encoded work name, work id, chapter id. If encoding throws, the link
            // stays null and sharing goes ahead with a null link.
            shareLinkUrl = activity.getString(R.string.share_chapter_url,
                    AppConfig.websiteUrl(),
                    AppManager.getSessionManager().getWorksTypeName(workInfo.getWorksType()),
                    URLEncoder.encode(workInfo.getWorksName(),"utf-8"),
                    workInfo.getId(),
                    chapter.getChapterId());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Removes everything from the last "?t=" onward, e.g. "cover.jpg?t=5" becomes "cover.jpg".
        // A URL without the marker is unchanged.
        int cidx = shareImage.lastIndexOf("?t=");
        if (cidx >= 0)
            shareImage = shareImage.replace(shareImage.substring(cidx, shareImage.length()), "");
        // The same link is passed in both link arguments. Errors show the message from the share
        // service; any warning shows the copy-link success text whatever its message; a cancel
        // shows nothing.
        SocialManager.getInstance().share(activity, null, shareTitle, shareDescription, shareImage, shareLinkUrl, shareLinkUrl,new SocialShareService.ShareCallback() {
            @Override
            public void onError(String message) {
                activity.showToast(message);
            }
            @Override
            public void onComplete() {
                activity.showSuccessToast(activity.getString(R.string.share_success));
            }
            @Override
            public void onCancel() {
            }

            @Override
            public void onWarning(String message) {
                activity.showSuccessToast(activity.getString(R.string.share_copy_link_success));
            }
        });
    }

    /**
     * 分享作品
     * @param activity 分享时关联的Activity
     * @param workInfo 分享的作品信息
     */
    public static void shareWorks(final BaseActivity activity, WorksInfoToApi workInfo) {
        final String shareTitle = workInfo.getWorksName();
        final String shareDescription = workInfo.getDescription();
        String shareLinkUrl = null;
        String shareImage = workInfo.getPictureUrl();
        try {
            // Same steps as shareChapter, but the title is just the work name and share_url takes
            // no chapter id.
            shareLinkUrl = activity.getString(R.string.share_url,
                    AppConfig.websiteUrl(),
                    AppManager.getSessionManager().getWorksTypeName(workInfo.getWorksType()),
                    URLEncoder.encode(workInfo.getWorksName(),"utf-8"),
                    workInfo.getId());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        int cidx = shareImage.lastIndexOf("?t=");
        if (cidx >= 0)
            shareImage = shareImage.replace(shareImage.substring(cidx, shareImage.length()), "");
        SocialManager.getInstance().share(activity, null, shareTitle, shareDescription, shareImage, shareLinkUrl, shareLinkUrl,new SocialShareService.ShareCallback() {
            @Override
            public void onError(String message) {
                activity.showToast(message);
            }
            @Override
            public void onComplete() {
                activity.showSuccessToast(activity.getString(R.string.share_success));
            }
            @Override
            public void onCancel() {
            }

            @Override
            public void onWarning(String message) {
                activity.showSuccessToast(activity.getString(R.string.share_copy_link_success));
            }
        });
    }

    /** 启动倒计时服务 */
    public static void startCountDownService(Context activity) {
        // Calls startService each time it is called, with no check that the service is already
        // running.
        activity.startService(new Intent(activity, CountDownTimeService.class));
    }

    /** 打开广告 */
    public static void openAdvertisement(Context activity, AdvertisementListBean bean){
        // The parameter is a URL for URL ads and an id string for the other types. A non-numeric
        // id makes parseInt throw NumberFormatException. An unknown type opens nothing.
        if (bean.getType() == EnumAdvertisingType.URL.value()) {
            ASApplication.openWebPage(activity, "", bean.getParameter());
        } else if (bean.getType() == EnumAdvertisingType.Works.value()) {
            ASApplication.openWorksDetail(activity, Integer.parseInt(bean.getParameter()), bean.getEnumWorks());
        } else if (bean.getType() == EnumAdvertisingType.SpecialTopic.value()) {
            Intent intent = new Intent(activity, SelectedTopicsDetailActivity.class);
            // The topic id goes under the bundle key as a bare Integer rather than a parameter
            // object.
            intent.putExtra("bundleKey", Integer.parseInt(bean.getParameter()));
            activity.startActivity(intent);
        }
    }

    /** 启动创作界面 */
    public static void openContribute(Context activity) {
        // Does nothing when there is no server or the user is not logged in. Logged-in users who
        // are not authors are sent to become-author instead.
        if (AppManager.getLoggedInServer() != null && AppManager.getLoggedInServer().isLoggedIn()) {
            if (AppManager.getDownloadManager().getUserInfo().IsAuthor) {
                Intent intent = new Intent(activity, WorkContribute1Activity.class);
                activity.startActivity(intent);
            } else {
                openBecomeAuthor(activity);
            }
        }
    }

    /** 打开成为作者的界面 */
    public static void openBecomeAuthor(Context activity) {
        Intent intent = new Intent(activity, BecomeAuthorActivity.class);
        activity.startActivity(intent);
    }

    /** 打开我的作品列表 */
    public static void openMyWorkList(Context activity) {
        Intent intent = new Intent(activity, MyWorkListManagerActivity.class);
        activity.startActivity(intent);
    }

    /**
     * After the user's works changed (a work was created), shows the user's work list: an open
     * one is brought back with the screens above it closed, otherwise a new one is started.
     */
    public static void notifyWorksChanged(Context activity) {
        Intent intent = new Intent(activity, MyWorkListManagerActivity.class);
        // With CLEAR_TOP plus SINGLE_TOP, an existing list instance gets the intent through
        // onNewIntent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
}
