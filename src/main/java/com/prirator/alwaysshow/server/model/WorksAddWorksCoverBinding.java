/*
 * Collects the data for creating a works cover: name, type, description, three integer settings,
 * doujin source and two characters, tags and a cover picture. It implements Parcelable so it can
 * be written to an Android Parcel and rebuilt from one. writeToParcel and the Parcel constructor,
 * which is reached through CREATOR, must handle the fields in the same order. The picture stays in
 * memory only.
 */
package com.prirator.alwaysshow.server.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WorksAddWorksCoverBinding implements Parcelable {

    private String WorksName;
    private int WorksType;
    private String Description;
    private CoverIdPictureBean CoverIdPicture;
    private int WorksAttribute;
    private int WorksPublish;
    private int WorksForm;
    private String DoujinWorks;
    private String DoujinCharacter1;
    private String DoujinCharacter2;
    /**
     * AddTags may be null: writeStringList and createStringArrayList carry a null list through the
     * parcel as null.
     */
    private List<String> AddTags;

    public WorksAddWorksCoverBinding() {
    }

    // CoverIdPicture is not part of the parcel
    protected WorksAddWorksCoverBinding(Parcel in) {
        // Reads values strictly in the order writeToParcel writes them: string, int, string, three
        // ints, three strings, then the tag list. Parcel data carries no field names, so
        // reordering either side, or adding a field to only one of them, makes later reads pick up
        // the wrong values.
        WorksName = in.readString();
        WorksType = in.readInt();
        Description = in.readString();
        WorksAttribute = in.readInt();
        WorksPublish = in.readInt();
        WorksForm = in.readInt();
        DoujinWorks = in.readString();
        DoujinCharacter1 = in.readString();
        DoujinCharacter2 = in.readString();
        // createStringArrayList builds a new ArrayList, so the restored object does not share its
        // tag list with the sender.
        AddTags = in.createStringArrayList();
    }

    /**
     * CREATOR is the static field the Android Parcelable contract looks up to rebuild objects.
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * of nulls.
     */
    public static final Creator<WorksAddWorksCoverBinding> CREATOR = new Creator<WorksAddWorksCoverBinding>() {
        @Override
        public WorksAddWorksCoverBinding createFromParcel(Parcel in) {
            return new WorksAddWorksCoverBinding(in);
        }

        @Override
        public WorksAddWorksCoverBinding[] newArray(int size) {
            return new WorksAddWorksCoverBinding[size];
        }
    };

    public String getWorksName() {
        return WorksName;
    }

    public void setWorksName(String WorksName) {
        this.WorksName = WorksName;
    }

    public int getWorksType() {
        return WorksType;
    }

    public void setWorksType(int WorksType) {
        this.WorksType = WorksType;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public CoverIdPictureBean getCoverIdPicture() {
        return CoverIdPicture;
    }

    public void setCoverIdPicture(CoverIdPictureBean CoverIdPicture) {
        this.CoverIdPicture = CoverIdPicture;
    }

    public int getWorksAttribute() {
        return WorksAttribute;
    }

    public void setWorksAttribute(int WorksAttribute) {
        this.WorksAttribute = WorksAttribute;
    }

    public int getWorksPublish() {
        return WorksPublish;
    }

    public void setWorksPublish(int WorksPublish) {
        this.WorksPublish = WorksPublish;
    }

    public int getWorksForm() {
        return WorksForm;
    }

    public void setWorksForm(int WorksForm) {
        this.WorksForm = WorksForm;
    }

    public String getDoujinWorks() {
        return DoujinWorks;
    }

    public void setDoujinWorks(String DoujinWorks) {
        this.DoujinWorks = DoujinWorks;
    }

    public String getDoujinCharacter1() {
        return DoujinCharacter1;
    }

    public void setDoujinCharacter1(String DoujinCharacter1) {
        this.DoujinCharacter1 = DoujinCharacter1;
    }

    public String getDoujinCharacter2() {
        return DoujinCharacter2;
    }

    public void setDoujinCharacter2(String DoujinCharacter2) {
        this.DoujinCharacter2 = DoujinCharacter2;
    }

    public List<String> getAddTags() {
        return AddTags;
    }

    public void setAddTags(List<String> AddTags) {
        this.AddTags = AddTags;
    }




    /**
     * Writes every field except CoverIdPicture in the fixed order the Parcel constructor expects,
     * so an object rebuilt from this parcel has a null CoverIdPicture.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(WorksName);
        dest.writeInt(WorksType);
        dest.writeString(Description);
        dest.writeInt(WorksAttribute);
        dest.writeInt(WorksPublish);
        dest.writeInt(WorksForm);
        dest.writeString(DoujinWorks);
        dest.writeString(DoujinCharacter1);
        dest.writeString(DoujinCharacter2);
        dest.writeStringList(AddTags);
    }


    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static nested, so it can be created without an outer instance. Its three strings (file name,
     * media type and Buffer) are never written by writeToParcel.
     */
    public static class CoverIdPictureBean {

        private String FileName;
        private String MediaType;
        private String Buffer;

        public String getFileName() {
            return FileName;
        }

        public void setFileName(String FileName) {
            this.FileName = FileName;
        }

        public String getMediaType() {
            return MediaType;
        }

        public void setMediaType(String MediaType) {
            this.MediaType = MediaType;
        }

        public String getBuffer() {
            return Buffer;
        }

        public void setBuffer(String Buffer) {
            this.Buffer = Buffer;
        }
    }
}
