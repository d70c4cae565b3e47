/*
 * Holds one training-class record as a Parcelable, so the record can be passed between Android
 * components through a Parcel. Most fields are strings; AllowSign is a boolean, and Id and
 * FinishRequiredCredit are ints. writeToParcel flattens every field in a fixed order. CREATOR
 * calls the Parcel constructor, which reads the fields back in exactly that order. A Parcel stores
 * no field names, so the order of writes and reads is the only thing that lines values up with
 * fields. Beyond that, the getters and setters read and assign fields directly, with no checking
 * or conversion.
 */
package com.example.module.me.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A plain mutable record with no equals, hashCode or validation, so two instances holding the same
 * values are still distinct objects. Fields are null or zero until a setter runs or the Parcel
 * constructor fills them. Because the Parcel constructor is the only constructor, code outside the
 * package or subclasses cannot create an empty instance with new.
 */
public class MyTrainingClassNewBean implements Parcelable {

    /**
     * Every String field may be null. Parcel.writeString accepts null and readString returns null
     * for it, so a null survives a round trip as null and not as an empty string. Numeric-looking
     * values such as Score, Price or UserCount are kept as text, so any arithmetic on them must
     * parse first and cope with null or non-numeric text.
     */
    private String EndDate;
    private String TrainingPlanId;
    private String Signend;
    /**
     * Stored as a primitive, so it defaults to false and cannot be null. In the parcel it travels
     * as a single byte, not as a string.
     */
    private boolean AllowSign;
    private String SignWay;
    private String AuditFlag;
    private String Score;
    private String YoursGroup;
    private String Price;
    private String TrainingGroup;
    private String GroupIds;
    private String ArticleCredit;
    private String UpDateDate;
    private String AduitMessage;
    /**
     * A primitive int, so an instance that never had it set reports 0 and not null. In the parcel
     * it is written and read with writeInt and readInt, not as a string.
     */
    private int Id;
    private String UserLimit;
    private String Image;
    private String OrganizersId;
    private String SignEndDate;
    private String ClassDescription;
    private String CurrentUser;
    private String UserCount;
    private String PassStatus;
    private String EnrollStatus;
    private String RequiredScore;
    private String Name;
    private String SignStartDate;
    private String ExamPassCount;
    private String ApplyStatus;
    private String StartDate;
    private String Status;
    private String SignStartTime;
    private String TrainingType;
    private String PortalTrainingList;
    private String TrainingDescription;
    private String TrainingTypeId;
    private String GraduateWay;
    private String Link;
    private String Description;
    private String ArticleCount;
    private String PublishFlag;
    private String CourseTotalCredit;
    private String ElectivePassCount;
    private String Teacher;
    private String TrainingBaseTypeId;
    /**
     * A numeric int, unlike the string-typed RequiredCredit and CourseTotalCredit, so code
     * comparing credits must convert between the two forms.
     */
    private int FinishRequiredCredit;
    private String EndDateStr;
    private String CreateDate;
    /**
     * This String field shares its name with the Parcelable.Creator type used by CREATOR. Java
     * keeps type names and variable names apart, so both resolve. Renaming either one does not
     * affect the other.
     */
    private String Creator;
    private String StartDateStr;
    private String Address;
    private String CurrentStatus;
    private String TeachingPlan;
    private String TrainingObject;
    private String Studyday;
    private String AreaRange;
    private String ElectiveScore;
    private String RequiredCredit;
    private String Organizers;

    /**
     * Android finds this object by reflection through the exact public static field name CREATOR.
     * Renaming it or making it non-static makes unparceling fail at runtime when an Intent extra
     * or Bundle holding this bean is read.
     */
    public static final Creator<MyTrainingClassNewBean> CREATOR = new Creator<MyTrainingClassNewBean>() {
        @Override
        public MyTrainingClassNewBean createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which consumes this object's fields from the
            // Parcel's current read position onward.
            return new MyTrainingClassNewBean(in);
        }

        @Override
        public MyTrainingClassNewBean[] newArray(int size) {
            // Returns an array whose slots are all null. The framework fills it when a typed array
            // of these beans is read from a Parcel.
            return new MyTrainingClassNewBean[size];
        }
    };


    /**
     * Reads 58 values in exactly the order writeToParcel writes them. If one read is added,
     * removed or moved, every later field receives the wrong value. A string may land in an int
     * slot and throw, or the data may silently shift.
     */
    protected MyTrainingClassNewBean(Parcel in) {
        EndDate = in.readString();
        TrainingPlanId = in.readString();
        Signend = in.readString();
        // The byte written as 1 becomes true, and the byte written as 0 becomes false. Any nonzero
        // byte would also read as true.
        AllowSign = in.readByte() != 0;
        SignWay = in.readString();
        AuditFlag = in.readString();
        Score = in.readString();
        YoursGroup = in.readString();
        Price = in.readString();
        TrainingGroup = in.readString();
        GroupIds = in.readString();
        ArticleCredit = in.readString();
        UpDateDate = in.readString();
        AduitMessage = in.readString();
        // The fifteenth value is an int, so it must be read with readInt, matching the writeInt in
        // writeToParcel. Reading it with readString would misinterpret the bytes and shift every
        // later field.
        Id = in.readInt();
        UserLimit = in.readString();
        Image = in.readString();
        OrganizersId = in.readString();
        SignEndDate = in.readString();
        ClassDescription = in.readString();
        CurrentUser = in.readString();
        UserCount = in.readString();
        PassStatus = in.readString();
        EnrollStatus = in.readString();
        RequiredScore = in.readString();
        Name = in.readString();
        SignStartDate = in.readString();
        ExamPassCount = in.readString();
        ApplyStatus = in.readString();
        StartDate = in.readString();
        Status = in.readString();
        SignStartTime = in.readString();
        TrainingType = in.readString();
        PortalTrainingList = in.readString();
        TrainingDescription = in.readString();
        TrainingTypeId = in.readString();
        GraduateWay = in.readString();
        Link = in.readString();
        Description = in.readString();
        ArticleCount = in.readString();
        PublishFlag = in.readString();
        CourseTotalCredit = in.readString();
        ElectivePassCount = in.readString();
        Teacher = in.readString();
        TrainingBaseTypeId = in.readString();
        // The second int in the stream, matching the writeInt in writeToParcel. Its type must
        // agree on both sides, or reading falls out of step from here on.
        FinishRequiredCredit = in.readInt();
        EndDateStr = in.readString();
        CreateDate = in.readString();
        Creator = in.readString();
        StartDateStr = in.readString();
        Address = in.readString();
        CurrentStatus = in.readString();
        TeachingPlan = in.readString();
        TrainingObject = in.readString();
        Studyday = in.readString();
        AreaRange = in.readString();
        ElectiveScore = in.readString();
        RequiredCredit = in.readString();
        // The last value read. A new field must be appended at the same position here and in
        // writeToParcel, or every earlier parcel layout breaks.
        Organizers = in.readString();
    }

    /**
     * The flags argument is ignored, so the output is the same whether or not the parcel is a
     * return value. The write order below is the contract the Parcel constructor relies on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(EndDate);
        dest.writeString(TrainingPlanId);
        dest.writeString(Signend);
        // A boolean cannot be written with writeString, so true is encoded as byte 1 and false as
        // byte 0. The constructor decodes it with a nonzero test.
        dest.writeByte((byte) (AllowSign ? 1 : 0));
        dest.writeString(SignWay);
        dest.writeString(AuditFlag);
        dest.writeString(Score);
        dest.writeString(YoursGroup);
        dest.writeString(Price);
        dest.writeString(TrainingGroup);
        dest.writeString(GroupIds);
        dest.writeString(ArticleCredit);
        dest.writeString(UpDateDate);
        dest.writeString(AduitMessage);
        // Written as an int at the same position where the constructor calls readInt for Id.
        dest.writeInt(Id);
        dest.writeString(UserLimit);
        dest.writeString(Image);
        dest.writeString(OrganizersId);
        dest.writeString(SignEndDate);
        dest.writeString(ClassDescription);
        dest.writeString(CurrentUser);
        dest.writeString(UserCount);
        dest.writeString(PassStatus);
        dest.writeString(EnrollStatus);
        dest.writeString(RequiredScore);
        dest.writeString(Name);
        dest.writeString(SignStartDate);
        dest.writeString(ExamPassCount);
        dest.writeString(ApplyStatus);
        dest.writeString(StartDate);
        dest.writeString(Status);
        dest.writeString(SignStartTime);
        dest.writeString(TrainingType);
        dest.writeString(PortalTrainingList);
        dest.writeString(TrainingDescription);
        dest.writeString(TrainingTypeId);
        dest.writeString(GraduateWay);
        dest.writeString(Link);
        dest.writeString(Description);
        dest.writeString(ArticleCount);
        dest.writeString(PublishFlag);
        dest.writeString(CourseTotalCredit);
        dest.writeString(ElectivePassCount);
        dest.writeString(Teacher);
        dest.writeString(TrainingBaseTypeId);
        // Written as an int at the same position where the constructor calls readInt for
        // FinishRequiredCredit.
        dest.writeInt(FinishRequiredCredit);
        dest.writeString(EndDateStr);
        dest.writeString(CreateDate);
        dest.writeString(Creator);
        dest.writeString(StartDateStr);
        dest.writeString(Address);
        dest.writeString(CurrentStatus);
        dest.writeString(TeachingPlan);
        dest.writeString(TrainingObject);
        dest.writeString(Studyday);
        dest.writeString(AreaRange);
        dest.writeString(ElectiveScore);
        dest.writeString(RequiredCredit);
        // The final write. It must stay paired with the final read in the constructor so that
        // later data sharing the same Parcel starts at the right offset.
        dest.writeString(Organizers);
    }

    /**
     * Returns 0 because no field is a file descriptor. If one were added, this would need to
     * report CONTENTS_FILE_DESCRIPTOR.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public String getTrainingPlanId() {
        return TrainingPlanId;
    }

    public void setTrainingPlanId(String TrainingPlanId) {
        this.TrainingPlanId = TrainingPlanId;
    }

    public String getSignend() {
        return Signend;
    }

    public void setSignend(String Signend) {
        this.Signend = Signend;
    }

    /**
     * Boolean accessors are named with the is prefix, so reflection-based mappers that follow that
     * convention see this as the property AllowSign.
     */
    public boolean isAllowSign() {
        return AllowSign;
    }

    public void setAllowSign(boolean AllowSign) {
        this.AllowSign = AllowSign;
    }

    public String getSignWay() {
        return SignWay;
    }

    public void setSignWay(String SignWay) {
        this.SignWay = SignWay;
    }

    public String getAuditFlag() {
        return AuditFlag;
    }

    public void setAuditFlag(String AuditFlag) {
        this.AuditFlag = AuditFlag;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String Score) {
        this.Score = Score;
    }

    public String getYoursGroup() {
        return YoursGroup;
    }

    public void setYoursGroup(String YoursGroup) {
        this.YoursGroup = YoursGroup;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getTrainingGroup() {
        return TrainingGroup;
    }

    public void setTrainingGroup(String TrainingGroup) {
        this.TrainingGroup = TrainingGroup;
    }

    public String getGroupIds() {
        return GroupIds;
    }

    public void setGroupIds(String GroupIds) {
        this.GroupIds = GroupIds;
    }

    public String getArticleCredit() {
        return ArticleCredit;
    }

    public void setArticleCredit(String ArticleCredit) {
        this.ArticleCredit = ArticleCredit;
    }

    public String getUpDateDate() {
        return UpDateDate;
    }

    public void setUpDateDate(String UpDateDate) {
        this.UpDateDate = UpDateDate;
    }

    public String getAduitMessage() {
        return AduitMessage;
    }

    public void setAduitMessage(String AduitMessage) {
        this.AduitMessage = AduitMessage;
    }

    /**
     * Returns the primitive Id, so a record never given an Id reads as 0. Callers cannot tell that
     * case apart from a real Id of 0.
     */
    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getUserLimit() {
        return UserLimit;
    }

    public void setUserLimit(String UserLimit) {
        this.UserLimit = UserLimit;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public String getOrganizersId() {
        return OrganizersId;
    }

    public void setOrganizersId(String OrganizersId) {
        this.OrganizersId = OrganizersId;
    }

    public String getSignEndDate() {
        return SignEndDate;
    }

    public void setSignEndDate(String SignEndDate) {
        this.SignEndDate = SignEndDate;
    }

    public String getClassDescription() {
        return ClassDescription;
    }

    public void setClassDescription(String ClassDescription) {
        this.ClassDescription = ClassDescription;
    }

    public String getCurrentUser() {
        return CurrentUser;
    }

    public void setCurrentUser(String CurrentUser) {
        this.CurrentUser = CurrentUser;
    }

    public String getUserCount() {
        return UserCount;
    }

    public void setUserCount(String UserCount) {
        this.UserCount = UserCount;
    }

    public String getPassStatus() {
        return PassStatus;
    }

    public void setPassStatus(String PassStatus) {
        this.PassStatus = PassStatus;
    }

    public String getEnrollStatus() {
        return EnrollStatus;
    }

    public void setEnrollStatus(String EnrollStatus) {
        this.EnrollStatus = EnrollStatus;
    }

    public String getRequiredScore() {
        return RequiredScore;
    }

    public void setRequiredScore(String RequiredScore) {
        this.RequiredScore = RequiredScore;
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

    public String getExamPassCount() {
        return ExamPassCount;
    }

    public void setExamPassCount(String ExamPassCount) {
        this.ExamPassCount = ExamPassCount;
    }

    public String getApplyStatus() {
        return ApplyStatus;
    }

    public void setApplyStatus(String ApplyStatus) {
        this.ApplyStatus = ApplyStatus;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getSignStartTime() {
        return SignStartTime;
    }

    public void setSignStartTime(String SignStartTime) {
        this.SignStartTime = SignStartTime;
    }

    public String getTrainingType() {
        return TrainingType;
    }

    public void setTrainingType(String TrainingType) {
        this.TrainingType = TrainingType;
    }

    public String getPortalTrainingList() {
        return PortalTrainingList;
    }

    public void setPortalTrainingList(String PortalTrainingList) {
        this.PortalTrainingList = PortalTrainingList;
    }

    public String getTrainingDescription() {
        return TrainingDescription;
    }

    public void setTrainingDescription(String TrainingDescription) {
        this.TrainingDescription = TrainingDescription;
    }

    public String getTrainingTypeId() {
        return TrainingTypeId;
    }

    public void setTrainingTypeId(String TrainingTypeId) {
        this.TrainingTypeId = TrainingTypeId;
    }

    public String getGraduateWay() {
        return GraduateWay;
    }

    public void setGraduateWay(String GraduateWay) {
        this.GraduateWay = GraduateWay;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String Link) {
        this.Link = Link;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getArticleCount() {
        return ArticleCount;
    }

    public void setArticleCount(String ArticleCount) {
        this.ArticleCount = ArticleCount;
    }

    public String getPublishFlag() {
        return PublishFlag;
    }

    public void setPublishFlag(String PublishFlag) {
        this.PublishFlag = PublishFlag;
    }

    public String getCourseTotalCredit() {
        return CourseTotalCredit;
    }

    public void setCourseTotalCredit(String CourseTotalCredit) {
        this.CourseTotalCredit = CourseTotalCredit;
    }

    public String getElectivePassCount() {
        return ElectivePassCount;
    }

    public void setElectivePassCount(String ElectivePassCount) {
        this.ElectivePassCount = ElectivePassCount;
    }

    public String getTeacher() {
        return Teacher;
    }

    public void setTeacher(String Teacher) {
        this.Teacher = Teacher;
    }

    public String getTrainingBaseTypeId() {
        return TrainingBaseTypeId;
    }

    public void setTrainingBaseTypeId(String TrainingBaseTypeId) {
        this.TrainingBaseTypeId = TrainingBaseTypeId;
    }

    /**
     * Returns the int credit directly. Compare it with getRequiredCredit only after parsing that
     * string.
     */
    public int getFinishRequiredCredit() {
        return FinishRequiredCredit;
    }

    public void setFinishRequiredCredit(int FinishRequiredCredit) {
        this.FinishRequiredCredit = FinishRequiredCredit;
    }

    public String getEndDateStr() {
        return EndDateStr;
    }

    public void setEndDateStr(String EndDateStr) {
        this.EndDateStr = EndDateStr;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getCreator() {
        return Creator;
    }

    public void setCreator(String Creator) {
        this.Creator = Creator;
    }

    public String getStartDateStr() {
        return StartDateStr;
    }

    public void setStartDateStr(String StartDateStr) {
        this.StartDateStr = StartDateStr;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getCurrentStatus() {
        return CurrentStatus;
    }

    public void setCurrentStatus(String CurrentStatus) {
        this.CurrentStatus = CurrentStatus;
    }

    public String getTeachingPlan() {
        return TeachingPlan;
    }

    public void setTeachingPlan(String TeachingPlan) {
        this.TeachingPlan = TeachingPlan;
    }

    public String getTrainingObject() {
        return TrainingObject;
    }

    public void setTrainingObject(String TrainingObject) {
        this.TrainingObject = TrainingObject;
    }

    public String getStudyday() {
        return Studyday;
    }

    public void setStudyday(String Studyday) {
        this.Studyday = Studyday;
    }

    public String getAreaRange() {
        return AreaRange;
    }

    public void setAreaRange(String AreaRange) {
        this.AreaRange = AreaRange;
    }

    public String getElectiveScore() {
        return ElectiveScore;
    }

    public void setElectiveScore(String ElectiveScore) {
        this.ElectiveScore = ElectiveScore;
    }

    public String getRequiredCredit() {
        return RequiredCredit;
    }

    public void setRequiredCredit(String RequiredCredit) {
        this.RequiredCredit = RequiredCredit;
    }

    public String getOrganizers() {
        return Organizers;
    }

    /**
     * Setters change only this in-memory instance. A copy already written to a Parcel, or already
     * delivered to another component, keeps its old value until this bean is written out again.
     */
    public void setOrganizers(String Organizers) {
        this.Organizers = Organizers;
    }
}
