/*
 * DBFlow model keyed by ChapterId, where getId and setId read and write that same field.
 */
package com.prirator.alwaysshow.localdb.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class ReadChapterData extends BaseModel {
    public long ChapterId;



    public long getId() {
        return ChapterId;
    }

    public void setId(long id) {
        this.ChapterId = id;
    }

}
