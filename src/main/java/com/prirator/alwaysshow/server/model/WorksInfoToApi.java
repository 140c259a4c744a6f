/*
 * Describes one work as a Gson-mapped bean of IDs, counts, text fields, flags, tag lists and three
 * nested objects (author, form data and custom picture), plus a local picHeight value. Gson fills
 * or writes the @Expose fields, while the Parcelable side copies every field, picHeight included,
 * into an Android Parcel and back. writeToParcel and the Parcel constructor must walk the fields
 * in the same order with matching read and write types, since a Parcel stores values by position,
 * not by name. CREATOR is the entry Android uses to rebuild instances and arrays from a Parcel.
 */
package com.prirator.alwaysshow.server.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 * Extends DBFlow's BaseModel and implements Parcelable, so one object carries the exposed JSON
 * fields and can also be handed between Android components in a Parcel.
 */
public class WorksInfoToApi extends BaseModel implements Parcelable {

    @Expose
    private int Id; //作品ID
    @Expose
    private int UserId;
    @Expose
    private AuthorInfo Author;  //作者信息
    @Expose
    private int WorksType; //作品类型
    @Expose
    private int SubType; //作品子类型

    @Expose
    private String WorksName; //作品名称
    @Expose
    private String Description; //描述
    @Expose
    private boolean TheEnd; //作品是否完结
    @Expose
    private String UpdateTime; //更新时间
    @Expose
    private int CoverPictureId; //封面图片ID
    @Expose
    private int CustomCoverPictureId; //自定义详情封面
    @Expose
    private int ReadCount; //阅读次数(点击量)
    @Expose
    private int ReceivePollenCount; //收到花粉数
    @Expose
    private String PictureUrl;
    @Expose
    private String CreateTime; //创建时间
    @Expose
    private String LastNewChapterOpenTime; //最近一次新章节公开时间
    @Expose
    private int WorksPublish; //发布类型
    @Expose
    private int WorksAttribute; //作品属性
    @Expose
    private int WorksForm; //表单
    @Expose
    private boolean IsNew; //新建
    @Expose
    private int IsVisable; //作品是否可见
    @Expose
    private WorksFormData WorksFormData;  //作品表单信息
    @Expose
    private int Status; //作品状态
    @Expose
    private PictureInfo CustomPicture; //自定义详情封面
    @Expose
    private int TotalPictureNum; //图册总数
    @Expose
    private int TopWorksForm; //顶置
    @Expose
    private int CollectCount; //收藏数量
    @Expose
    private int MessageCount; //留言数量
    @Expose
    private boolean IsVerify;
    @Expose
    private List<String> Tags; //标签
    @Expose
    private List<String> WorkTags; //作品标签
    @Expose
    private boolean IsLike; //喜欢
    @Expose
    private boolean IsCollectWorks; //收藏作品
    private int picHeight;

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them; each
     * read must match the writer's type, because reading an int where a string was written would
     * shift every later field.
     */
    protected WorksInfoToApi(Parcel in) {
        Id = in.readInt();
        UserId = in.readInt();
        // readParcelable first reads the class name written by writeParcelable and loads that
        // class with the given loader; a null Author written on the other side comes back as null.
        Author = in.readParcelable(AuthorInfo.class.getClassLoader());
        WorksType = in.readInt();
        SubType = in.readInt();
        WorksName = in.readString();
        Description = in.readString();
        // Booleans travel as one byte, 1 or 0, and any non-zero byte reads back as true.
        TheEnd = in.readByte() != 0;
        UpdateTime = in.readString();
        CoverPictureId = in.readInt();
        CustomCoverPictureId = in.readInt();
        ReadCount = in.readInt();
        ReceivePollenCount = in.readInt();
        PictureUrl = in.readString();
        CreateTime = in.readString();
        LastNewChapterOpenTime = in.readString();
        WorksPublish = in.readInt();
        WorksAttribute = in.readInt();
        WorksForm = in.readInt();
        IsNew = in.readByte() != 0;
        IsVisable = in.readInt();
        // The field and its type share the name WorksFormData, and the fully qualified name here
        // refers to the class whose loader rebuilds the nested form data.
        WorksFormData = in.readParcelable(com.prirator.alwaysshow.server.model.WorksFormData.class.getClassLoader());
        Status = in.readInt();
        CustomPicture = in.readParcelable(PictureInfo.class.getClassLoader());
        TotalPictureNum = in.readInt();
        TopWorksForm = in.readInt();
        CollectCount = in.readInt();
        MessageCount = in.readInt();
        IsVerify = in.readByte() != 0;
        // createStringArrayList returns a new ArrayList holding the written strings, or null when
        // writeToParcel wrote a null list, so Tags and WorkTags may be null after unparceling.
        Tags = in.createStringArrayList();
        WorkTags = in.createStringArrayList();
        IsLike = in.readByte() != 0;
        IsCollectWorks = in.readByte() != 0;
        picHeight = in.readInt();
    }

    /**
     * Leaves every field at its Java default of 0, false or null, for callers that fill the object
     * through setters or through Gson.
     */
    public WorksInfoToApi() {

    }



    public int getPicHeight() {
        return picHeight;
    }

    public void setPicHeight(int picHeight) {
        this.picHeight = picHeight;
    }

    /**
     * Reads the same IsNew field as isIsNew(), and setNew writes it just like setIsNew, so either
     * pair gives the same result.
     */
    public boolean isNew() {
        return IsNew;
    }

    public void setNew(boolean aNew) {
        IsNew = aNew;
    }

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

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getWorksType() {
        return WorksType;
    }

    public void setWorksType(int WorksType) {
        this.WorksType = WorksType;
    }

    public int getSubType() {
        return SubType;
    }

    public void setSubType(int SubType) {
        this.SubType = SubType;
    }

    public String getWorksName() {
        return WorksName;
    }

    public void setWorksName(String WorksName) {
        this.WorksName = WorksName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public boolean isTheEnd() {
        return TheEnd;
    }

    public void setTheEnd(boolean TheEnd) {
        this.TheEnd = TheEnd;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public int getCoverPictureId() {
        return CoverPictureId;
    }

    public void setCoverPictureId(int CoverPictureId) {
        this.CoverPictureId = CoverPictureId;
    }

    public int getCustomCoverPictureId() {
        return CustomCoverPictureId;
    }

    public void setCustomCoverPictureId(int CustomCoverPictureId) {
        this.CustomCoverPictureId = CustomCoverPictureId;
    }

    public int getReadCount() {
        return ReadCount;
    }

    public void setReadCount(int ReadCount) {
        this.ReadCount = ReadCount;
    }

    public int getReceivePollenCount() {
        return ReceivePollenCount;
    }

    public void setReceivePollenCount(int ReceivePollenCount) {
        this.ReceivePollenCount = ReceivePollenCount;
    }

    public String getPictureUrl() {
        return PictureUrl;
    }

    public void setPictureUrl(String PictureUrl) {
        this.PictureUrl = PictureUrl;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getLastNewChapterOpenTime() {
        return LastNewChapterOpenTime;
    }

    public void setLastNewChapterOpenTime(String LastNewChapterOpenTime) {
        this.LastNewChapterOpenTime = LastNewChapterOpenTime;
    }

    public int getWorksPublish() {
        return WorksPublish;
    }

    public void setWorksPublish(int WorksPublish) {
        this.WorksPublish = WorksPublish;
    }

    public void setWorksAttribute(int WorksAttribute) {
        this.WorksAttribute = WorksAttribute;
    }

    public int getWorksAttribute() {
        return WorksAttribute;
    }

    public int getWorksForm() {
        return WorksForm;
    }

    public void setWorksForm(int WorksForm) {
        this.WorksForm = WorksForm;
    }

    public boolean isIsNew() {
        return IsNew;
    }

    public void setIsNew(boolean IsNew) {
        this.IsNew = IsNew;
    }

    public int getIsVisable() {
        return IsVisable;
    }

    public void setIsVisable(int IsVisable) {
        this.IsVisable = IsVisable;
    }

    public WorksFormData getWorksFormData() {
        return WorksFormData;
    }

    public void setWorksFormData(WorksFormData WorksFormData) {
        this.WorksFormData = WorksFormData;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public PictureInfo getCustomPicture() {
        return CustomPicture;
    }

    public void setCustomPicture(PictureInfo CustomPicture) {
        this.CustomPicture = CustomPicture;
    }

    public int getTotalPictureNum() {
        return TotalPictureNum;
    }

    public void setTotalPictureNum(int TotalPictureNum) {
        this.TotalPictureNum = TotalPictureNum;
    }

    public int getTopWorksForm() {
        return TopWorksForm;
    }

    public void setTopWorksForm(int TopWorksForm) {
        this.TopWorksForm = TopWorksForm;
    }

    public int getCollectCount() {
        return CollectCount;
    }

    public void setCollectCount(int CollectCount) {
        this.CollectCount = CollectCount;
    }

    public int getMessageCount() {
        return MessageCount;
    }

    public void setMessageCount(int MessageCount) {
        this.MessageCount = MessageCount;
    }

    public List<String> getTags() {
        return Tags;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes to that list show through getTags
     * and in what writeToParcel writes.
     */
    public void setTags(List<String> Tags) {
        this.Tags = Tags;
    }

    public List<String> getWorkTags() {
        return WorkTags;
    }

    public void setWorkTags(List<String> WorkTags) {
        this.WorkTags = WorkTags;
    }

    public boolean isLike() {
        return IsLike;
    }

    public void setLike(boolean Like) {
        IsLike = Like;
    }

    public boolean isCollectWorks() {
        return IsCollectWorks;
    }

    public void setCollectWorks(boolean CollectWorks) {
        IsCollectWorks = CollectWorks;
    }

    public boolean isVerify() {
        return IsVerify;
    }

    public void setVerify(boolean verify) {
        IsVerify = verify;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(Id);
        parcel.writeInt(UserId);
        // writeParcelable writes the object's class name before its contents, or a null marker
        // when Author is null, which is what readParcelable expects to find.
        parcel.writeParcelable(Author, i);
        parcel.writeInt(WorksType);
        parcel.writeInt(SubType);
        parcel.writeString(WorksName);
        parcel.writeString(Description);
        parcel.writeByte((byte) (TheEnd ? 1 : 0));
        parcel.writeString(UpdateTime);
        parcel.writeInt(CoverPictureId);
        parcel.writeInt(CustomCoverPictureId);
        parcel.writeInt(ReadCount);
        parcel.writeInt(ReceivePollenCount);
        parcel.writeString(PictureUrl);
        parcel.writeString(CreateTime);
        parcel.writeString(LastNewChapterOpenTime);
        parcel.writeInt(WorksPublish);
        parcel.writeInt(WorksAttribute);
        parcel.writeInt(WorksForm);
        parcel.writeByte((byte) (IsNew ? 1 : 0));
        parcel.writeInt(IsVisable);
        parcel.writeParcelable(WorksFormData, i);
        parcel.writeInt(Status);
        parcel.writeParcelable(CustomPicture, i);
        parcel.writeInt(TotalPictureNum);
        parcel.writeInt(TopWorksForm);
        parcel.writeInt(CollectCount);
        parcel.writeInt(MessageCount);
        parcel.writeByte((byte) (IsVerify ? 1 : 0));
        // writeStringList also accepts a null list by writing a length of -1, which
        // createStringArrayList turns back into null.
        parcel.writeStringList(Tags);
        parcel.writeStringList(WorkTags);
        parcel.writeByte((byte) (IsLike ? 1 : 0));
        parcel.writeByte((byte) (IsCollectWorks ? 1 : 0));
        parcel.writeInt(picHeight);
    }

    /**
     * Android looks up this public static final field by the name CREATOR when unparceling,
     * calling createFromParcel for one instance and newArray for a typed array of the given size
     * whose slots start null.
     */
    public static final Creator<WorksInfoToApi> CREATOR = new Creator<WorksInfoToApi>() {
        @Override
        public WorksInfoToApi createFromParcel(Parcel in) {
            return new WorksInfoToApi(in);
        }

        @Override
        public WorksInfoToApi[] newArray(int size) {
            return new WorksInfoToApi[size];
        }
    };
}
