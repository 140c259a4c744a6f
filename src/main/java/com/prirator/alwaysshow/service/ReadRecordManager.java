/*
 * Records which chapters have been read by storing chapter ids through the shared local data
 * manager. It also maps works type values to fixed English names and posts a WorksSelection event
 * on the EventBus.
 */
package com.prirator.alwaysshow.service;

import com.prirator.alwaysshow.event.WorksSelection;
import com.prirator.alwaysshow.localdb.entity.ReadChapterData;
import com.prirator.alwaysshow.server.model.WorksInfoToApi;
import com.prirator.alwaysshow.server.type.EnumWorksType;
import com.prirator.base.util.EventBus;

import java.util.List;

public class ReadRecordManager {

    /**
     * Save chapter
     */
    public void saveReadChapter(long chapterId){
        // Only the chapter id is set on the stored record.
        ReadChapterData readChapterData = new ReadChapterData();
        readChapterData.ChapterId = chapterId;
        AppManager.getLocalDataManager().saveReadBook(readChapterData);
    }

    /**
     * Determine if you have read this chapter
     */
    public boolean hasReadChapter(long chapterId) {
        ReadChapterData data = AppManager.getLocalDataManager().loadReadBook(chapterId);
        // A chapter counts as read when any record for its id exists; no other field is checked.
        return data != null;
    }

    public String getWorksTypeName(int type) {
        if (type == EnumWorksType.Novel.value()) {
            return "Novel";
        } else if (type == EnumWorksType.Comic.value()) {
            return "Comic";
        } else if (type == EnumWorksType.Illustration.value()) {
            return "Illustration";
        }
        // Any value that matches none of the three enum values returns an empty string.
        return "";
    }

    public void notifyWorksInfo(WorksInfoToApi workInfo, List<Integer> cover) {
        // The event carries the works info and cover list exactly as passed in; subscribers to
        // WorksSelection receive them.
        WorksSelection event = new WorksSelection(workInfo, cover);
        EventBus.getInstance().post(event);
    }
}
