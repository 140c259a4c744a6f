/*
 * Holds a feedback submission as Gson-exposed fields: two free-text strings and three int type
 * codes, all stored by plain setters and null or 0 until set.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class FeedbackQuestionBindingModel {
    @Expose
    private String Email;
    @Expose
    private String Description;
    /**
     * QuestionType, BrowserType and InternetType are stored as given; no range check limits them
     * to known codes, so any int passes through.
     */
    @Expose
    private int QuestionType;
    @Expose
    private int BrowserType;
    @Expose
    private int InternetType;

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getQuestionType() {
        return QuestionType;
    }

    public void setQuestionType(int questionType) {
        QuestionType = questionType;
    }

    public int getBrowserType() {
        return BrowserType;
    }

    public void setBrowserType(int browserType) {
        BrowserType = browserType;
    }

    public int getInternetType() {
        return InternetType;
    }

    public void setInternetType(int internetType) {
        InternetType = internetType;
    }
}
