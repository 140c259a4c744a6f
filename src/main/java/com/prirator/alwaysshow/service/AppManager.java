/*
 * Holds the app's process-wide singletons in static fields and creates each one lazily on its
 * first get: three BaseServer clients, local storage, settings and several managers. initialize
 * runs the startup sequence once: storage, analytics, language settings and system config, push,
 * the three servers, the error handler, locale, logging, then the account restore. The login token
 * flows from LocalDataManager into the logged-in server when that server is built, and the token
 * methods below keep the two in step afterwards. Only getSessionManager and getDownloadManager are
 * synchronized, so the other getters and the initialized flag assume calls from one thread.
 */
package com.prirator.alwaysshow.service;

import android.app.Application;
import android.text.TextUtils;

import com.prirator.alwaysshow.AppConfig;
import com.prirator.alwaysshow.analytics.AnalyticsFacade;
import com.prirator.alwaysshow.image.ImageLoader;
import com.prirator.alwaysshow.event.BlankFrame;
import com.prirator.alwaysshow.localdb.LocalDataManager;
import com.prirator.alwaysshow.notification.JPushHelper;
import com.prirator.alwaysshow.offline.OfflinePlaceholder;
import com.prirator.alwaysshow.server.base.ServerErrorHandler;
import com.prirator.base.app.BaseApplication;
import com.prirator.base.util.EventBus;
import com.prirator.base.util.LocaleUtils;
import com.prirator.base.util.Logger;
import com.prirator.base.server.BaseServer;
import com.prirator.base.server.ServerRequestManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.io.FilenameUtils;

public class AppManager {

    /**
     * Set only after the whole initialize sequence has run, so a later call returns true at once
     * without repeating any step.
     */
    private static boolean initialized = false;

    //server
    private static BaseServer apiServer;
    private static BaseServer loggedInServer;
    private static BaseServer maintainServer;

    private static LocalDataManager localDataManager;
    private static ReadRecordManager sessionManager;

    private static ImageLoader readingRecords;

    private static SettingsManager settings;

    private static UserSession downloadManager;

    public static boolean initialize(Application app) {
        if (initialized) {
            return true;
        }

        // Storage is set up first because the settings call below reads and writes the system
        // config through it.
        AppManager.getLocalDataManager().init(app);

        AnalyticsFacade.initialize(app);
        AnalyticsFacade.setDebugMode(false);

        // Holds the AppConfig flag as it stands. When the flag is true, the settings get
        // traditionalChinese false and the locale below becomes SIMPLIFIED_CHINESE; when it is
        // false, the reverse.
        boolean isTwLocale = isSimplifiedChinese();
        getSettings().setTraditionalChinese(!isTwLocale);
        getLocalDataManager().saveSystemConfig(AppManager.getSettings().getSystemConfig2());

        JPushHelper.init(app);

        // Called here only to build and cache the three servers, so later getters return the
        // existing instances; the logged-in server picks up the stored login token at this point.
        getApiServer();
        getLoggedInServer();
        getMaintainServer();

        ServerErrorHandler.init();

        LocaleUtils.setLocale(app, isTwLocale ? Locale.SIMPLIFIED_CHINESE : Locale.TRADITIONAL_CHINESE);

        // Switches off Logger output for everything that runs after this point.
        Logger.enabled = false;

        // Runs last, once storage and the logged-in server exist.
        getDownloadManager().restoreAccount();

        initialized = true;
        return true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    // collects the certificate files (*.cer) bundled in the assets root
    private static String[] listCertAssets(Application app) {
        // Returned as is when listing fails, so the servers are then built with an empty
        // certificate list.
        String[] fileList = new String[]{};
        try {
            String[] fl =app.getAssets().list("");
            List<String> files = new ArrayList<>();
            for (int i = 0;i<fl.length;i++){
                // Matches the extension exactly, so "a.cer" is kept but "a.CER" and "a.pem" are
                // not.
                if(FilenameUtils.getExtension(fl[i]).equals("cer")){
                    files.add(fl[i]);
                }
            }
            fileList  = new String[files.size()];

            files.toArray(fileList);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return fileList;
    }

    public static boolean isSimplifiedChinese() {
        return AppConfig.SIMPLIFIED_CHINESE_ENABLED;
    }

    // The system properties alwaysshow.api.url and alwaysshow.maintain.url point the servers at
    // another backend (e.g. a local one); without them the release hosts are used.
    private static String apiUrl() {
        return System.getProperty("alwaysshow.api.url", "https://app.service-one.example/api/");
    }

    public static BaseServer getApiServer() {
        if (apiServer == null) {

            // Reads the base application's static instance, so this must not run before that
            // instance is set.
            final BaseApplication app = BaseApplication.instance;

            // Each server gets its own request manager, built from the same bundled certificates.
            ServerRequestManager requestManager = ServerRequestManager.createInstance(app, listCertAssets(app));
            // The language tag follows the same AppConfig flag: true sends "zh-cn", false sends
            // "zh-tw".
            String language = isSimplifiedChinese() ? "zh-cn" : "zh-tw";
            apiServer = new BaseServer(app, apiUrl(), requestManager, "203.0.113.10", 30000, language);
        }
        return apiServer;
    }


    public static BaseServer getLoggedInServer() {
        if (loggedInServer == null) {
            final BaseApplication app = BaseApplication.instance;
            ServerRequestManager requestManager = ServerRequestManager.createInstance(app, listCertAssets(app));
            // The stored token is read only when this server is first built; later changes reach
            // it through setAccessToken in the methods below.
            String loginToken = getLocalDataManager().getLoginToken();
            String language = isSimplifiedChinese() ? "zh-cn" : "zh-tw";
            loggedInServer = new BaseServer(app, apiUrl(), requestManager, "203.0.113.10", 30000, language);
            loggedInServer.setAccessToken(loginToken);
        }

        return loggedInServer;
    }

    public static BaseServer getMaintainServer() {
        if (maintainServer == null) {

            final BaseApplication app = BaseApplication.instance;

            ServerRequestManager requestManager = ServerRequestManager.createInstance(app, listCertAssets(app));
            String language = isSimplifiedChinese() ? "zh-cn" : "zh-tw";
            // Takes its base URL from its own system property and falls back to the maintenance
            // host, not the API URL.
            maintainServer = new BaseServer(app, System.getProperty("alwaysshow.maintain.url", "http://maintain.service-one.example/"), requestManager, "203.0.113.10", 30000, language);
        }
        return maintainServer;
    }

    public static ImageLoader getReadingRecords() {
        if (readingRecords == null) {
            readingRecords = new ImageLoader();
        }
        return readingRecords;
    }

    public static SettingsManager getSettings() {
        if (settings == null) {
            settings = new SettingsManager();
        }
        return settings;
    }

    public static LocalDataManager getLocalDataManager() {
        if (localDataManager == null) {
            localDataManager = new LocalDataManager();
        }
        return localDataManager;
    }

    public static synchronized ReadRecordManager getSessionManager() {
        if (sessionManager == null) {
            sessionManager = new ReadRecordManager();
        }
        return sessionManager;
    }



    public static synchronized UserSession getDownloadManager() {
        if (downloadManager == null) {
            downloadManager = new UserSession();
        }
        return downloadManager;
    }

    public static boolean isLoggedIn() {
        // Counts the user as logged in when the stored login token is non-null and non-empty; the
        // temporary token is not consulted.
        return !TextUtils.isEmpty(getLocalDataManager().getLoginToken());
    }

    public static void setTempLoginToken(String token) {
        // Reads the field directly, so getLoggedInServer must have run first, as initialize does.
        // The token applies to requests at once but stays apart from the saved login token until
        // promoteTempLoginToken.
        loggedInServer.setAccessToken(token);
        getLocalDataManager().saveTempLoginToken(token);
    }

    public static void promoteTempLoginToken() {
        // Moves the temporary token into the saved login token and the logged-in server, then
        // clears the temporary slot by saving null, so isLoggedIn reflects the promoted token from
        // here on.
        String tempToken = getLocalDataManager().getTempToken();
        loggedInServer.setAccessToken(tempToken);
        getLocalDataManager().saveLoginToken(tempToken);
        getLocalDataManager().saveTempLoginToken(null);
    }
    public static void logout(){
        // Subscribers get OfflinePlaceholder before the token is cleared and the session logs out,
        // and they get BlankFrame after both.
        EventBus.getInstance().post(new OfflinePlaceholder());
        // Only blanks the server's access token; this method does not touch the stored login token
        // itself.
        getLoggedInServer().setAccessToken("");
        AppManager.getDownloadManager().logout();
        EventBus.getInstance().post(new BlankFrame());
    }
}
