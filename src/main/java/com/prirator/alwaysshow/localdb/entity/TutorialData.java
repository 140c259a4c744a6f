/*
 * Database model pairing a tutorial type, where reader is 1, with a version code.
 */
package com.prirator.alwaysshow.localdb.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class TutorialData extends BaseModel {

    public static final int TUTORIAL_TYPE_READER = 1;


    public int tutorialType;

    public int versionCode;

}
