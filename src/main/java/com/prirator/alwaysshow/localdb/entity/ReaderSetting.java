/*
 * DBFlow model of reader display preferences; the field initializers are the values a new instance
 * carries before it is loaded or saved.
 */
package com.prirator.alwaysshow.localdb.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class ReaderSetting extends BaseModel {
    /**
     * Each new instance starts with id 1, so fresh instances share one primary key.
     */
    public int id = 1;

    /**
     * 小说：
     * 夜间模式
     */
    public boolean isNovelNightMode = false;
    /**
     * 文字大小
     */
    public int novelTextSize = 40;
    /**
     * 换页模式
     */
    public int novelPageMode = 0;

    /**
     * 漫画：
     * 夜间模式
     */
    public boolean isComicNightMode = false;
    /**
     * 是否原画质
     */
    public boolean isComicHD = false;
    /**
     * 是否竖屏
     */
    public boolean isPortrait = true;

}
