/*
 * Holds one works entry read from or written to JSON by Gson. Only fields marked @Expose take part
 * when Gson is built to exclude unmarked fields. Under Gson's default naming, the capitalised
 * field names serve as JSON keys. Primitive fields keep 0 or false, and objects and lists stay
 * null, when their key is missing. The accessors store and return values as given, with no checks
 * or conversion.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class WorksListBean {
    /**
     * Nested author object, kept as the same AuthorInfo type that the table adapter saves and
     * loads.
     */
    @Expose
    private AuthorInfo Author;

    @Expose
    private int Id;

    @Expose
    private int UserId;

    @Expose
    private int WorksType;

    @Expose
    private int SubType;

    @Expose
    private String WorksName;

    @Expose
    private String Description;

    @Expose
    private boolean TheEnd;

    /**
     * Kept as a raw String; no date parsing happens here, unlike the Date used for CreateTime in
     * WorksMessageViewModel.
     */
    @Expose
    private String UpdateTime;

    @Expose
    private int CoverPictureId;

    @Expose
    private int CustomCoverPictureId;

    @Expose
    private int ReadCount;

    @Expose
    private int ReceivePollenCount;

    @Expose
    private String PictureUrl;

    @Expose
    private String CreateTime;

    private String LastNewChapterOpenTime;

    @Expose
    private int WorksPublish;

    @Expose
    private int WorksAttribute;

    @Expose
    private int WorksForm;

    @Expose
    private boolean IsNew;

    private int IsVisable;

    /**
     * The field shares its type's name, and in expression context Java resolves that name to the
     * field, so static members of the WorksFormData type cannot be reached by simple name inside
     * this class.
     */
    @Expose
    private WorksFormData WorksFormData;

    @Expose
    private int Status;

    @Expose
    private PictureInfo CustomPicture;

    @Expose
    private int TotalPictureNum;

    @Expose
    private int TopWorksForm;

    @Expose
    private int CollectCount;

    @Expose
    private int MessageCount;

    @Expose
    private boolean IsVerify;

    @Expose
    private boolean IsLike;

    @Expose
    private boolean IsCollectWorks;


    /**
     * Null when the JSON has no Tags key; getTags hands back this same list, so changes made by a
     * caller show in the bean.
     */
    @Expose
    private List<String> Tags;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public AuthorInfo getAuthor() {
        return Author;
    }

    public void setAuthor(AuthorInfo author) {
        Author = author;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getWorksType() {
        return WorksType;
    }

    public void setWorksType(int worksType) {
        WorksType = worksType;
    }

    public int getSubType() {
        return SubType;
    }

    public void setSubType(int subType) {
        SubType = subType;
    }

    public String getWorksName() {
        return WorksName;
    }

    public void setWorksName(String worksName) {
        WorksName = worksName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public boolean isTheEnd() {
        return TheEnd;
    }

    public void setTheEnd(boolean theEnd) {
        TheEnd = theEnd;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public int getCoverPictureId() {
        return CoverPictureId;
    }

    public void setCoverPictureId(int coverPictureId) {
        CoverPictureId = coverPictureId;
    }

    public int getCustomCoverPictureId() {
        return CustomCoverPictureId;
    }

    public void setCustomCoverPictureId(int customCoverPictureId) {
        CustomCoverPictureId = customCoverPictureId;
    }

    public int getReadCount() {
        return ReadCount;
    }

    public void setReadCount(int readCount) {
        ReadCount = readCount;
    }

    public int getReceivePollenCount() {
        return ReceivePollenCount;
    }

    public void setReceivePollenCount(int receivePollenCount) {
        ReceivePollenCount = receivePollenCount;
    }

    public String getPictureUrl() {
        return PictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        PictureUrl = pictureUrl;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getLastNewChapterOpenTime() {
        return LastNewChapterOpenTime;
    }

    public void setLastNewChapterOpenTime(String lastNewChapterOpenTime) {
        LastNewChapterOpenTime = lastNewChapterOpenTime;
    }

    public int getWorksPublish() {
        return WorksPublish;
    }

    public void setWorksPublish(int worksPublish) {
        WorksPublish = worksPublish;
    }

    public int getWorksAttribute() {
        return WorksAttribute;
    }

    public void setWorksAttribute(int worksAttribute) {
        WorksAttribute = worksAttribute;
    }

    public int getWorksForm() {
        return WorksForm;
    }

    public void setWorksForm(int worksForm) {
        WorksForm = worksForm;
    }

    public boolean isNew() {
        return IsNew;
    }

    /**
     * Named after the JavaBeans boolean getter isNew, so the setter drops the Is prefix while
     * writing IsNew; setVerify, setLike and setCollectWorks follow the same pattern.
     */
    public void setNew(boolean aNew) {
        IsNew = aNew;
    }

    public int getIsVisable() {
        return IsVisable;
    }

    public void setIsVisable(int isVisable) {
        IsVisable = isVisable;
    }

    public WorksFormData getWorksFormData() {
        return WorksFormData;
    }

    public void setWorksFormData(WorksFormData worksFormData) {
        WorksFormData = worksFormData;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public PictureInfo getCustomPicture() {
        return CustomPicture;
    }

    public void setCustomPicture(PictureInfo customPicture) {
        CustomPicture = customPicture;
    }

    public int getTotalPictureNum() {
        return TotalPictureNum;
    }

    public void setTotalPictureNum(int totalPictureNum) {
        TotalPictureNum = totalPictureNum;
    }


    public int getTopWorksForm() {
        return TopWorksForm;
    }

    public void setTopWorksForm(int topWorksForm) {
        TopWorksForm = topWorksForm;
    }

    public int getCollectCount() {
        return CollectCount;
    }

    public void setCollectCount(int collectCount) {
        CollectCount = collectCount;
    }

    public int getMessageCount() {
        return MessageCount;
    }

    public void setMessageCount(int messageCount) {
        MessageCount = messageCount;
    }

    public boolean isVerify() {
        return IsVerify;
    }

    public void setVerify(boolean verify) {
        IsVerify = verify;
    }

    public boolean isLike() {
        return IsLike;
    }

    public void setLike(boolean like) {
        IsLike = like;
    }

    public boolean isCollectWorks() {
        return IsCollectWorks;
    }

    public void setCollectWorks(boolean collectWorks) {
        IsCollectWorks = collectWorks;
    }

    public List<String> getTags() {
        return Tags;
    }

    public void setTags(List<String> tags) {
        Tags = tags;
    }
}
