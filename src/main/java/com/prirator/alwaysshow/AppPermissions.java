package com.prirator.alwaysshow;

public final class AppPermissions {

    // customer define permission
    public final static class PushPermissions{
        /**
         * Built from PACKAGE_NAME, e.g. "com.prirator.alwaysshowcn.permission.C2D_MESSAGE", so
         * changing the package name changes these names.
         */
        public static final String C2D_MESSAGE_PERMISSION = AppConfig.PACKAGE_NAME + ".permission.C2D_MESSAGE";
        public static final String JPUSH_MESSAGE_PERMISSION = AppConfig.PACKAGE_NAME + ".permission.JPUSH_MESSAGE";
    }
}
