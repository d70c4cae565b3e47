/*
 * Holds one record of fifteen fields: mostly strings, plus an int user id, a double duration, an
 * int sort value and an int click count. As a Parcelable it can be handed between Android
 * components. The Parcel constructor and writeToParcel must keep the same order and the same types
 * for every field, and the framework rebuilds instances through CREATOR. The remaining methods are
 * direct accessors.
 */
package com.example.module.me.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 同心树直播
 *
 */

public class ConcentricTreeRoomInfo implements Parcelable {

    /**
     * The only constructor is the protected Parcel one, so outside this package and its subclasses
     * instances come from CREATOR.
     */
    private String Id;
    private String Type;
    private String Name;
    private String PublishDate;
    private String Teacher;
    private String JobTitle;
    private String Img;
    private String SourseUrl;
    private String Status;
    private String CreateDate;
    private int UserId;
    private String Description;
    /**
     * Duration is stored and parcelled as a double; this class fixes no unit for it.
     */
    private double Duration;
    private int Sort;
    private int ClickCount;


    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding or moving a field on one side only would shift every later read onto the
     * wrong value.
     */
    protected ConcentricTreeRoomInfo(Parcel in) {
        Id = in.readString();
        Type = in.readString();
        Name = in.readString();
        PublishDate = in.readString();
        Teacher = in.readString();
        JobTitle = in.readString();
        Img = in.readString();
        SourseUrl = in.readString();
        Status = in.readString();
        CreateDate = in.readString();
        // UserId, Sort and ClickCount are ints and Duration is a double. Each needs the read
        // method that matches its write method, or the stream falls out of step.
        UserId = in.readInt();
        Description = in.readString();
        Duration = in.readDouble();
        Sort = in.readInt();
        ClickCount = in.readInt();
    }

    /**
     * flags is not used. Every field is written flat, and writeString accepts null strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(Type);
        dest.writeString(Name);
        dest.writeString(PublishDate);
        dest.writeString(Teacher);
        dest.writeString(JobTitle);
        dest.writeString(Img);
        dest.writeString(SourseUrl);
        dest.writeString(Status);
        dest.writeString(CreateDate);
        dest.writeInt(UserId);
        dest.writeString(Description);
        dest.writeDouble(Duration);
        dest.writeInt(Sort);
        dest.writeInt(ClickCount);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of these string and number fields is a file descriptor.
        return 0;
    }

    /**
     * Android finds this public static field named CREATOR by reflection when it unparcels the
     * class.
     */
    public static final Creator<ConcentricTreeRoomInfo> CREATOR = new Creator<ConcentricTreeRoomInfo>() {
        @Override
        public ConcentricTreeRoomInfo createFromParcel(Parcel in) {
            return new ConcentricTreeRoomInfo(in);
        }

        @Override
        public ConcentricTreeRoomInfo[] newArray(int size) {
            // The framework uses this for typed arrays, and every slot starts null.
            return new ConcentricTreeRoomInfo[size];
        }
    };

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getPublishDate() {
        return PublishDate;
    }

    public void setPublishDate(String PublishDate) {
        this.PublishDate = PublishDate;
    }

    public String getTeacher() {
        return Teacher;
    }

    public void setTeacher(String Teacher) {
        this.Teacher = Teacher;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public void setJobTitle(String JobTitle) {
        this.JobTitle = JobTitle;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String Img) {
        this.Img = Img;
    }

    public String getSourseUrl() {
        return SourseUrl;
    }

    public void setSourseUrl(String SourseUrl) {
        this.SourseUrl = SourseUrl;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public double getDuration() {
        return Duration;
    }

    public void setDuration(double Duration) {
        this.Duration = Duration;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public int getClickCount() {
        return ClickCount;
    }

    public void setClickCount(int ClickCount) {
        this.ClickCount = ClickCount;
    }


}
