/*
 * DBFlow model with a single long ID that is saved through the inherited BaseModel methods.
 */
package com.prirator.alwaysshow.localdb.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class ReadActivityAnnData extends BaseModel {
    public long ID;
}
