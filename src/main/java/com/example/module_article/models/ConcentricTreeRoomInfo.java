/*
 * Holds one list entry built from the dataList items of the list responses, and lets it move
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor are a
 * matched pair: they must write and read the same fields in the same order and with the same
 * types, or every field after the first mismatch is read from the wrong position. All other
 * members are plain mutable values with getters and setters.
 */
package com.example.module_article.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ConcentricTreeRoomInfo implements Parcelable {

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
    private String description;
    private double Duration;
    private int Sort;
    private int ClickCount;

    /**
     * Neither writeToParcel nor the Parcel constructor handles this field, so an instance
     * recreated from a parcel has it null until it is set again.
     */
    private String createDateStr;

    public String getCreateDateStr() {
        return createDateStr;
    }

    public void setCreateDateStr(String createDateStr) {
        this.createDateStr = createDateStr;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them: ten strings, then UserId as int,
     * description as string, Duration as double, and Sort and ClickCount as ints. A new field
     * needs its read here and its write below at the same position.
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
        UserId = in.readInt();
        description = in.readString();
        Duration = in.readDouble();
        Sort = in.readInt();
        ClickCount = in.readInt();
    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling; newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Creator<ConcentricTreeRoomInfo> CREATOR = new Creator<ConcentricTreeRoomInfo>() {
        @Override
        public ConcentricTreeRoomInfo createFromParcel(Parcel in) {
            return new ConcentricTreeRoomInfo(in);
        }

        @Override
        public ConcentricTreeRoomInfo[] newArray(int size) {
            return new ConcentricTreeRoomInfo[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them; the flags argument is not
     * used.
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
        dest.writeString(description);
        dest.writeDouble(Duration);
        dest.writeInt(Sort);
        dest.writeInt(ClickCount);
    }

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
