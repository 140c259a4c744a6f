package com.prirator.alwaysshow.utils;

import android.content.Context;

/**
 * Process-wide holder set up from ASApplication.onCreate: keeps the application context. SDK and
 * server setup do not happen here; AppManager.initialize runs them from the welcome screen.
 */
public class ApplicationHelper {

    private static final ApplicationHelper INSTANCE = new ApplicationHelper();

    private Context context;

    private ApplicationHelper() {
    }

    public static ApplicationHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
