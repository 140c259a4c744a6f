/*
 * Holds a search keyword string and the Date it was created, as a DBFlow model.
 */
package com.prirator.alwaysshow.localdb.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

public class SearchHistoryData extends BaseModel {

    public String keywords;
    public Date createTime;
}
