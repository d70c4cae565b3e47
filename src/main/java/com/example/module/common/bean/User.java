/*
 * Holds the current user's profile, login state, credits and session values as one process-wide
 * instance that is kept on disk. getInstance lazily loads that instance from a fixed cache file
 * through BaseUtils.restoreObject, or creates and saves an empty one when nothing comes back.
 * After that, every caller shares the same static object until setInstance or readResolve replaces
 * it. Setters only change memory, so a caller must call save() to write changes back, and reset()
 * clears most fields in place without saving. Five credit getters return "0.0" in place of null.
 */
package com.example.module.common.bean;

import com.example.module.common.utils.BaseUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * 用户基本信息
 */
public class User implements Serializable, Cloneable {

    public static final String TAG = "User";

    /**
     * Kept fixed at 1 so a file written by save() still deserializes after compatible changes to
     * the fields; a different value makes ObjectInputStream reject copies saved earlier with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The shared object returned by getInstance; being static, it is not part of the serialized
     * form, so only the instance fields reach the cache file.
     */
    private static User instance;
    private String Username;
    private String UserAccount;
    private String Roles;
    private String Portal;
    private String PortalName;
    private String GroupName;
    private String GroupId;
    private String Grade;
    private String GradeName;
    /**
     * Starts false on a fresh instance, so a user counts as logged in only after setLogin(true),
     * and only across restarts once save() has also run.
     */
    private boolean isLogin = false;
    private boolean IsFaceRegister;
    private String sign;
    private String UserZW;
    private String Mobile;
    private String Tel;
    private String Email;
    private String DepartmentName;
    private String Birthday;
    private String Sex;
    private String Nation;
    private String Degree;
    private String DegreeName;
    private String IdCard;
    private String Party;
    private String passWord;
    private String Learncount;
    private String NeedCredit;
    private String NeedRequiredCredit;
    private String RequiredCredit;
    private String ElectiveCredit;
    private String ExamCredit;
    private String IsFirstLogin;
    private String PcCredit;
    private String MobileCredit;
    /**
     * A primitive int here, so reset sets it to 0 rather than null.
     */
    private int TotalUserCount;
    private String TotalCredit;
    private String TrainningCredit;
    private String UserPhoto;
    private boolean PassFlag;
    private boolean IsAdmin;
    private String UserId;
    private String ZsSign;
    public String getZsSign() {
        return ZsSign;
    }

    public void setZsSign(String zsSign) {
        ZsSign = zsSign;
    }
    private String Token;
    private String Url;

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }


    private String ScoreRank;
    public String getScoreRank() {
        return ScoreRank;
    }

    public void setScoreRank(String scoreRank) {
        ScoreRank = scoreRank;
    }


    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Replaces the shared object without writing anything to disk; passing null makes the next
     * getInstance call reload from the cache file.
     */
    public static void setInstance(User instance) {
        User.instance = instance;
    }


    public static String getTAG() {
        return TAG;
    }

    /**
     * Reads the same field as isIsFaceRegister, and setFaceRegister and setIsFaceRegister both
     * write that one field, so either pair of names gives the same result.
     */
    public boolean isFaceRegister() {
        return IsFaceRegister;
    }

    public void setFaceRegister(boolean faceRegister) {
        IsFaceRegister = faceRegister;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }


    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public boolean isAdmin() {
        return IsAdmin;
    }

    public void setIsAdmin(boolean admin) {
        IsAdmin = admin;
    }

    public String getUserPhoto() {
        return UserPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        UserPhoto = userPhoto;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        this.UserId = userId;
    }

    /**
     * Clears the login flag, identity, contact, credit and session fields in place and does not
     * call save(), so the file on disk keeps the old values until save() runs. passWord,
     * TotalCredit, ScoreRank and ZsSign are left as they are. After a reset, the defaulting
     * getters return "0.0" for the cleared credits; for example, getRequiredCredit gives "0.0",
     * while getExamCredit gives null.
     */
    public void reset() {
        Username = null;
        isLogin = false;
        IsFaceRegister = false;
        sign = null;
        TotalUserCount = 0;
        Roles = null;
        UserAccount = null;
        Portal = null;
        PortalName = null;
        GroupName = null;
        GroupId = null;
        Grade = null;
        GradeName = null;
        UserZW = null;
        Mobile = null;
        Tel = null;
        Email = null;
        DepartmentName = null;
        Birthday = null;
        Sex = null;
        Nation = null;
        Degree = null;
        DegreeName = null;
        IdCard = null;
        Party = null;
        Learncount = null;
        NeedCredit = null;
        NeedRequiredCredit = null;
        RequiredCredit = null;
        ElectiveCredit = null;
        ExamCredit = null;
        IsFirstLogin = null;
        PcCredit = null;
        MobileCredit = null;
        TotalUserCount = 0;
        TrainningCredit = null;
        UserPhoto = null;
        PassFlag = false;
        IsFaceRegister = false;
        IsAdmin = false;
        UserId = null;
        Url = null;
        Token = null;
    }

    /**
     * On the first call, or after setInstance(null), tries to restore a User from the cache file,
     * and the cast assumes the file holds a User. If nothing is restored, a new empty User is
     * created and written to that path at once, so later launches find a file. Later calls return
     * the cached static reference without touching the disk.
     */
    public static User getInstance() {
        if (instance == null) {
            User oldInstance = (User) (BaseUtils.restoreObject("/data/data/com.jyzx.tongxin/cache/User"));
            if (oldInstance == null) {
                oldInstance = new User();
                BaseUtils.saveObject("/data/data/com.jyzx.tongxin/cache/User", oldInstance);
            }
            instance = oldInstance;
        }
        return instance;
    }

    /**
     * Serializes this object to the same path that getInstance reads from, so whatever was saved
     * last becomes the profile restored on the next cold start; called on an object other than the
     * shared one, it overwrites the stored profile with that object.
     */
    public void save() {
        BaseUtils.saveObject("/data/data/com.jyzx.tongxin/cache/User", this);
    }


    /**
     * Makes a shallow field-by-field copy through Object.clone, which succeeds because the class
     * implements Cloneable. It then installs the copy as the shared object and returns it, so the
     * String fields are shared between the original and the copy.
     */
    public User readResolve() throws ObjectStreamException, CloneNotSupportedException {
        instance = (User) clone();
        return instance;

    }

    /**
     * Restores every non-static, non-transient field with the default mechanism; no field is
     * checked or recomputed here.
     */
    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        ois.defaultReadObject();
    }

    /**
     * Public entry to Object.clone that returns a shallow copy typed as Object, which the caller
     * must cast to User.
     */
    public Object Clone() throws CloneNotSupportedException {
        return super.clone();

    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String Username) {
        this.Username = Username;
    }

    public String getUserAccount() {
        return UserAccount;
    }

    public void setUserAccount(String UserAccount) {
        this.UserAccount = UserAccount;
    }

    public String getRoles() {
        return Roles;
    }

    public void setRoles(String Roles) {
        this.Roles = Roles;
    }

    public String getPortal() {
        return Portal;
    }

    public void setPortal(String Portal) {
        this.Portal = Portal;
    }

    public String getPortalName() {
        return PortalName;
    }

    public void setPortalName(String PortalName) {
        this.PortalName = PortalName;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String GroupId) {
        this.GroupId = GroupId;
    }

    public String getGrade() {
        return Grade;
    }

    public void setGrade(String Grade) {
        this.Grade = Grade;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String GradeName) {
        this.GradeName = GradeName;
    }

    public String getUserZW() {
        return UserZW;
    }

    public void setUserZW(String userZW) {
        UserZW = userZW;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public void setDepartmentName(String departmentName) {
        DepartmentName = departmentName;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getNation() {
        return Nation;
    }

    public void setNation(String nation) {
        Nation = nation;
    }

    public String getDegree() {
        return Degree;
    }

    public void setDegree(String degree) {
        Degree = degree;
    }

    public String getDegreeName() {
        return DegreeName;
    }

    public void setDegreeName(String degreeName) {
        DegreeName = degreeName;
    }

    public String getIdCard() {
        return IdCard;
    }

    public void setIdCard(String idCard) {
        IdCard = idCard;
    }

    public String getParty() {
        return Party;
    }

    public void setParty(String party) {
        Party = party;
    }

    public String getLearncount() {
        return Learncount;
    }

    public void setLearncount(String learncount) {
        Learncount = learncount;
    }

    public String getNeedCredit() {
        return NeedCredit;
    }

    public void setNeedCredit(String needCredit) {
        NeedCredit = needCredit;
    }

    /**
     * Returns "0.0" instead of null so callers get a numeric-looking string. getRequiredCredit,
     * getTotalCredit, getElectiveCredit and getMobileCredit default the same way, while
     * getNeedCredit, getExamCredit, getPcCredit and getTrainningCredit can return null.
     */
    public String getNeedRequiredCredit() {
        if (NeedRequiredCredit == null) {
            return "0.0";
        }
        return NeedRequiredCredit;
    }

    public void setNeedRequiredCredit(String needRequiredCredit) {
        NeedRequiredCredit = needRequiredCredit;
    }

    public String getRequiredCredit() {
        if (RequiredCredit == null) {
            return "0.0";
        }
        return RequiredCredit;
    }

    /**
     * TotalCredit is not cleared by reset, so after a reset this still returns the earlier value
     * rather than "0.0".
     */
    public String getTotalCredit() {
        if (TotalCredit == null) {
            return "0.0";
        }
        return TotalCredit;
    }

    public void setTotalCredit(String totalCredit) {
        TotalCredit = totalCredit;
    }

    public void setRequiredCredit(String requiredCredit) {
        RequiredCredit = requiredCredit;
    }

    public String getElectiveCredit() {
        if (ElectiveCredit == null) {
            return "0.0";
        }
        return ElectiveCredit;
    }

    public void setElectiveCredit(String electiveCredit) {
        ElectiveCredit = electiveCredit;
    }


    public String getExamCredit() {
        return ExamCredit;
    }

    public void setExamCredit(String examCredit) {
        ExamCredit = examCredit;
    }

    public String getIsFirstLogin() {
        return IsFirstLogin;
    }

    public void setIsFirstLogin(String isFirstLogin) {
        IsFirstLogin = isFirstLogin;
    }

    public String getPcCredit() {
        return PcCredit;
    }

    public void setPcCredit(String pcCredit) {
        PcCredit = pcCredit;
    }

    public String getMobileCredit() {
        if (MobileCredit == null) {
            return "0.0";
        }
        return MobileCredit;
    }

    public void setMobileCredit(String mobileCredit) {
        MobileCredit = mobileCredit;
    }

    /**
     * Returns 0 both on a fresh instance and after reset, since the field is a primitive int.
     */
    public int getTotalUserCount() {
        return TotalUserCount;
    }

    public void setTotalUserCount(int totalUserCount) {
        TotalUserCount = totalUserCount;
    }

    public String getTrainningCredit() {
        return TrainningCredit;
    }

    public void setTrainningCredit(String trainningCredit) {
        TrainningCredit = trainningCredit;
    }


    public boolean isPassFlag() {
        return PassFlag;
    }

    public void setPassFlag(boolean passFlag) {
        PassFlag = passFlag;
    }

    public boolean isIsFaceRegister() {
        return IsFaceRegister;
    }

    public void setIsFaceRegister(boolean isFaceRegister) {
        IsFaceRegister = isFaceRegister;
    }

    /**
     * reset does not clear this field, so it keeps its value until setPassWord is called again.
     */
    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

}
