/*
 * Hands out the system config and the reader settings. Each get reads the object from
 * LocalDataManager; when storage has none, it creates one with defaults and saves it. The last
 * object returned is kept in a field.
 */
package com.prirator.alwaysshow.service;

import com.prirator.alwaysshow.localdb.entity.ReaderSetting;
import com.prirator.alwaysshow.localdb.entity.SystemConfigEntity;

public class SettingsManager {

    private SystemConfigEntity systemConfig;

    private ReaderSetting readerSetting;

    private boolean traditionalChinese;

    public void setTraditionalChinese(boolean traditionalChinese) {
        this.traditionalChinese = traditionalChinese;
    }

    /**
     * Always reloads from storage and replaces the cached field; on a first run it stores a
     * default with id 1 and 3G downloading off.
     */
    public SystemConfigEntity getSystemConfig2() {
        systemConfig = AppManager.getLocalDataManager().getSystemConfig();
        if (systemConfig == null) {
            systemConfig = new SystemConfigEntity();
            systemConfig.id = 1;
            systemConfig.isUse3GDownload = false;
            AppManager.getLocalDataManager().saveSystemConfig(systemConfig);
        }

        return systemConfig;
    }

    public ReaderSetting getReaderSetting2() {
        readerSetting = AppManager.getLocalDataManager().getReaderSetting();
        if (readerSetting == null) {
            readerSetting = new ReaderSetting();
            AppManager.getLocalDataManager().saveReaderSetting(readerSetting);
        }

        return readerSetting;
    }

    /**
     * Writes the object last returned by getReaderSetting2, so callers change that object and then
     * call this; after reset it passes null.
     */
    public void saveReaderSetting2() {
        AppManager.getLocalDataManager().saveReaderSetting(readerSetting);
    }

    /**
     * Drops the cached settings objects, so the next get reads them from storage again.
     */
    public void reset() {
        systemConfig = null;
        readerSetting = null;
    }

}
