/*
 * Carries one entry of a video list and implements Android's Parcelable, so an entry can be
 * written to a Parcel and rebuilt from it. writeToParcel flattens the fields in a fixed order.
 * CREATOR rebuilds an object through the protected Parcel constructor, which reads the fields back
 * in that same order. The rest of the class is plain getters and setters with no checks.
 */
package com.example.module.home.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 同心树課堂视频列表数据
 */

public class ConcentricTreeRoomInfo implements Parcelable {

    private String Id;
    private String Type;
    private String name;
    private String PublishDate;
    private String Teacher;
    private String JobTitle;
    private String Img;
    private String SourseUrl;
    private String Status;
    private String CreateDate;
    private int UserId;
    private String description;
    private double Duration;
    private int Sort;
    private int ClickCount;

    /**
     * Reads the fields strictly in the order writeToParcel wrote them, with matching read types.
     * Parcel data has no field names, so a swapped line, or a readInt where a string was written,
     * shifts every later value. A new field must be added at the same position in both methods.
     * This is the only declared constructor and it is protected, so code outside the package and
     * its subclasses gets instances only through CREATOR.
     */
    protected ConcentricTreeRoomInfo(Parcel in) {
        Id = in.readString();
        Type = in.readString();
        name = in.readString();
        PublishDate = in.readString();
        Teacher = in.readString();
        JobTitle = in.readString();
        Img = in.readString();
        SourseUrl = in.readString();
        Status = in.readString();
        CreateDate = in.readString();
        // The primitive fields use readInt and readDouble to match writeInt and writeDouble in
        // writeToParcel. Unlike the strings, they can never come back null.
        UserId = in.readInt();
        description = in.readString();
        Duration = in.readDouble();
        Sort = in.readInt();
        ClickCount = in.readInt();
    }

    /**
     * flags is not used. The write order below is the format that the Parcel constructor reads
     * back, so the two must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(Type);
        dest.writeString(name);
        dest.writeString(PublishDate);
        dest.writeString(Teacher);
        dest.writeString(JobTitle);
        dest.writeString(Img);
        dest.writeString(SourseUrl);
        dest.writeString(Status);
        dest.writeString(CreateDate);
        dest.writeInt(UserId);
        dest.writeString(description);
        dest.writeDouble(Duration);
        dest.writeInt(Sort);
        dest.writeInt(ClickCount);
    }

    /**
     * Returning 0 says the flattened data holds no file descriptors, which is true because only
     * strings and numbers are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the exact name CREATOR when unparceling, so it
     * must keep that name and its modifiers.
     */
    public static final Creator<ConcentricTreeRoomInfo> CREATOR = new Creator<ConcentricTreeRoomInfo>() {
        @Override
        public ConcentricTreeRoomInfo createFromParcel(Parcel in) {
            return new ConcentricTreeRoomInfo(in);
        }

        @Override
        public ConcentricTreeRoomInfo[] newArray(int size) {
            // Returns an array of nulls of the requested length, for use when a Parcel holds an
            // array of these objects.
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
        return name;
    }

    /**
     * The parameter Name is stored in the lowercase field name, which getName returns.
     * setDescription follows the same pattern with description.
     */
    public void setName(String Name) {
        this.name = Name;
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
        return description;
    }

    public void setDescription(String Description) {
        this.description = Description;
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
