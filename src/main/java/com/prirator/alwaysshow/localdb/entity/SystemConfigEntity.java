/*
 * Holds the single settings row: fixed id 1, a 3G-download flag that starts false, and two dates
 * starting at the epoch.
 */
package com.prirator.alwaysshow.localdb.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

/*
    数据库中该表只存在一条记录
 */
public class SystemConfigEntity extends BaseModel {

    public int id = 1;

    public boolean isUse3GDownload = false;

    public Date lastOpenDate = new Date(0);

    public Date currentOpenDate = new Date(0);

}
