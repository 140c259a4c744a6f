/*
 * Holds a book's id, chapter number and page position as public mutable fields.
 */
package com.prirator.alwaysshow.localdb.entity;

public class BookRecordBean {

    /**
     * bookId
     */
    public String bookId;
    /**
     * chapter
     */
    public int chapter;
    /**
     * 页码
     */
    public int pagePos;

}
