/*
 * Carries one training class's details: its sign-up window and run dates as strings, text fields
 * for organizers, address, plan, teacher and audience, and several credit and score totals as
 * doubles. As a Parcelable it can pass between Android components. The Parcel constructor and
 * writeToParcel mirror each other field by field, CREATOR rebuilds instances from a Parcel, and
 * the accessors read and write the fields directly.
 */
package com.example.module.me.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 培训班信息
 */
public class MyTrainingClassBean implements Parcelable {

    /**
     * Organizers : 组织单位
     * Address : 地址
     * TeachingPlan : 教学计划
     * Description : 描述
     * CourseTotalCredit : 课程总学时
     * Teacher : 老师
     * TrainingObject : 培训对象
     * ElectiveScore : 选修学年学分
     * RequiredScore : 必修学年学分
     * RequiredCredit : 必须完成的必修课程学分
     * FinishRequiredCredit : 已完成必修课程学分
     * FinishElectiveCredit : 已完成选修课程学分
     */

    private int Id;
    private String Name;
    /**
     * The dates are kept as raw strings. Nothing in this class parses or checks their format.
     */
    private String SignStartDate;
    private String SignEndDate;
    private String StartDate;
    private String EndDate;
    private String Organizers;
    private String Address;
    private String Img;
    private String TeachingPlan;
    private String Description;
    /**
     * Credits and scores are doubles, so fractional hours such as 1.5 keep their value through
     * writeDouble and readDouble.
     */
    private double ClassCredits;
    private double CourseTotalCredit;
    private String Teacher;
    private String TrainingObject;
    /**
     * Like Id, UserCount is an int and must be read with readInt to stay aligned.
     */
    private int UserCount;
    private String Status;
    private double ElectiveScore;
    private double RequiredScore;
    /**
     * RequiredCredit and the two finished-credit fields are stored separately. Nothing here
     * compares or totals them, so any progress figure is left to the caller.
     */
    private double RequiredCredit;
    private double FinishRequiredCredit;
    private double FinishElectiveCredit;

    /**
     * Reads in write order: one int, ten strings, two doubles, two strings, one int, one string,
     * then five doubles. Any change to this sequence must be made in writeToParcel too, or every
     * later field reads the wrong value.
     */
    protected MyTrainingClassBean(Parcel in) {
        Id = in.readInt();
        Name = in.readString();
        SignStartDate = in.readString();
        SignEndDate = in.readString();
        StartDate = in.readString();
        EndDate = in.readString();
        Organizers = in.readString();
        Address = in.readString();
        Img = in.readString();
        TeachingPlan = in.readString();
        Description = in.readString();
        ClassCredits = in.readDouble();
        CourseTotalCredit = in.readDouble();
        Teacher = in.readString();
        TrainingObject = in.readString();
        UserCount = in.readInt();
        Status = in.readString();
        ElectiveScore = in.readDouble();
        RequiredScore = in.readDouble();
        RequiredCredit = in.readDouble();
        FinishRequiredCredit = in.readDouble();
        FinishElectiveCredit = in.readDouble();
    }

    /**
     * flags is not used. No nested Parcelables are written, so the flag would change nothing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeString(Name);
        dest.writeString(SignStartDate);
        dest.writeString(SignEndDate);
        dest.writeString(StartDate);
        dest.writeString(EndDate);
        dest.writeString(Organizers);
        dest.writeString(Address);
        dest.writeString(Img);
        dest.writeString(TeachingPlan);
        dest.writeString(Description);
        dest.writeDouble(ClassCredits);
        dest.writeDouble(CourseTotalCredit);
        dest.writeString(Teacher);
        dest.writeString(TrainingObject);
        dest.writeInt(UserCount);
        dest.writeString(Status);
        dest.writeDouble(ElectiveScore);
        dest.writeDouble(RequiredScore);
        dest.writeDouble(RequiredCredit);
        dest.writeDouble(FinishRequiredCredit);
        dest.writeDouble(FinishElectiveCredit);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR to rebuild the bean, for example from an Intent
     * extra.
     */
    public static final Creator<MyTrainingClassBean> CREATOR = new Creator<MyTrainingClassBean>() {
        @Override
        public MyTrainingClassBean createFromParcel(Parcel in) {
            return new MyTrainingClassBean(in);
        }

        @Override
        public MyTrainingClassBean[] newArray(int size) {
            // Slots start null and are filled by the framework.
            return new MyTrainingClassBean[size];
        }
    };

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getSignStartDate() {
        return SignStartDate;
    }

    public void setSignStartDate(String SignStartDate) {
        this.SignStartDate = SignStartDate;
    }

    public String getSignEndDate() {
        return SignEndDate;
    }

    public void setSignEndDate(String SignEndDate) {
        this.SignEndDate = SignEndDate;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public String getOrganizers() {
        return Organizers;
    }

    public void setOrganizers(String Organizers) {
        this.Organizers = Organizers;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getImg() {
        return Img;
    }

    /**
     * The parameter name is lowercase, so the assignment needs no this prefix; it stores the same
     * field as the other setters would.
     */
    public void setImg(String img) {
        Img = img;
    }

    public String getTeachingPlan() {
        return TeachingPlan;
    }

    public void setTeachingPlan(String TeachingPlan) {
        this.TeachingPlan = TeachingPlan;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public double getClassCredits() {
        return ClassCredits;
    }

    public void setClassCredits(double ClassCredits) {
        this.ClassCredits = ClassCredits;
    }

    public double getCourseTotalCredit() {
        return CourseTotalCredit;
    }

    public void setCourseTotalCredit(double CourseTotalCredit) {
        this.CourseTotalCredit = CourseTotalCredit;
    }

    public String getTeacher() {
        return Teacher;
    }

    public void setTeacher(String Teacher) {
        this.Teacher = Teacher;
    }

    public String getTrainingObject() {
        return TrainingObject;
    }

    public void setTrainingObject(String TrainingObject) {
        this.TrainingObject = TrainingObject;
    }

    public int getUserCount() {
        return UserCount;
    }

    public void setUserCount(int UserCount) {
        this.UserCount = UserCount;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public double getElectiveScore() {
        return ElectiveScore;
    }

    public void setElectiveScore(double ElectiveScore) {
        this.ElectiveScore = ElectiveScore;
    }

    public double getRequiredScore() {
        return RequiredScore;
    }

    public void setRequiredScore(double RequiredScore) {
        this.RequiredScore = RequiredScore;
    }

    public double getRequiredCredit() {
        return RequiredCredit;
    }

    public void setRequiredCredit(double RequiredCredit) {
        this.RequiredCredit = RequiredCredit;
    }

    /**
     * The stored value is returned as it is; this class does no rounding or unit conversion.
     */
    public double getFinishRequiredCredit() {
        return FinishRequiredCredit;
    }

    public void setFinishRequiredCredit(double FinishRequiredCredit) {
        this.FinishRequiredCredit = FinishRequiredCredit;
    }

    public double getFinishElectiveCredit() {
        return FinishElectiveCredit;
    }

    public void setFinishElectiveCredit(double FinishElectiveCredit) {
        this.FinishElectiveCredit = FinishElectiveCredit;
    }

}
