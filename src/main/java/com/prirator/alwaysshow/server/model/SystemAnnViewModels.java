/*
 * Carries one SystemAnn item in detail: its content, its create, update and effective times kept
 * as plain strings, two flags, and the ids of the items before and after it. It implements
 * IHttpActionResult so it can be passed wherever that interface type is expected. Every field is
 * @Expose and is reached through getters and setters that do no checks.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;
import com.prirator.base.server.response.IHttpActionResult;

public class SystemAnnViewModels implements IHttpActionResult {

    @Expose
    private int Id;
    @Expose
    private String Title;
    @Expose
    private String Content;
    /**
     * The times are Strings here, not Date, so Gson does no date parsing for them and callers
     * format or parse them themselves.
     */
    @Expose
    private String CreateTime;
    @Expose
    private String UpdateTime;
    /**
     * PreviousId and NextId are plain ints with no null form, so a key missing from the JSON reads
     * as 0.
     */
    @Expose
    private int PreviousId;
    @Expose
    private int NextId;
    @Expose
    private boolean IsAPP;
    @Expose
    private String EffectiveTime;
    @Expose
    private boolean InHome;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public int getPreviousId() {
        return PreviousId;
    }

    public void setPreviousId(int PreviousId) {
        this.PreviousId = PreviousId;
    }

    public int getNextId() {
        return NextId;
    }

    public void setNextId(int NextId) {
        this.NextId = NextId;
    }

    public boolean isIsAPP() {
        return IsAPP;
    }

    public void setIsAPP(boolean IsAPP) {
        this.IsAPP = IsAPP;
    }

    public String getEffectiveTime() {
        return EffectiveTime;
    }

    public void setEffectiveTime(String EffectiveTime) {
        this.EffectiveTime = EffectiveTime;
    }

    public boolean isInHome() {
        return InHome;
    }

    public void setInHome(boolean InHome) {
        this.InHome = InHome;
    }
}
