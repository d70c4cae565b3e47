/*
 * Plain mutable holder for a user's account, contact and credit data, with only field accessors
 * and no persistence or defaulting of its own. It is neither Serializable nor tied to the shared
 * User instance, so copying its values into User is up to the caller. Several fields match User by
 * name but differ in type: TotalUserCount is a String here and IsAdmin is a nullable Boolean.
 * Credit getters return null rather than "0.0" when a value is unset. Result, JoinPartyDate,
 * CorrectionDate, HomeAddress and From have no counterpart in User.
 */
package com.example.module.common.bean;

public class UserInfo {

    //config
    private String Result;
    /**
     * UserId, Url and Token mirror the session fields that User keeps, but nothing here links them
     * to the stored User.
     */
    private String UserId;
    private String Url;
    private String Token;
    private String Username;

    public String getZsSign() {
        return ZsSign;
    }

    public void setZsSign(String zsSign) {
        ZsSign = zsSign;
    }

    private String ZsSign;
    private String UserAccount;
    private String Roles;
    private String Portal;
    private String PortalName;
    private String GroupName;
    private String GroupId;

    private String sign;
    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    private String GradeName;
    /**
     * A boxed Boolean, so it stays null until setIsAdmin is called; passing getAdmin() straight
     * into User.setIsAdmin(boolean) unboxes it and throws NullPointerException when it is null.
     */
    private Boolean IsAdmin;
    private String UserZW;
    private String Mobile;
    private String Tel;
    /**
     * Primitive, so it defaults to false, unlike IsAdmin, which defaults to null.
     */
    private boolean IsFaceRegister;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getUserAccount() {
        return UserAccount;
    }

    public void setUserAccount(String userAccount) {
        UserAccount = userAccount;
    }

    public String getRoles() {
        return Roles;
    }

    public void setRoles(String roles) {
        Roles = roles;
    }

    public String getPortal() {
        return Portal;
    }

    public void setPortal(String portal) {
        Portal = portal;
    }

    public String getPortalName() {
        return PortalName;
    }

    public void setPortalName(String portalName) {
        PortalName = portalName;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
    }


    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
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
        this.Mobile = mobile;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        this.Tel = tel;
    }

    //Detail
    private String Email;
    private String Birthday;
    private String Sex;
    private String DegreeName;
    private String IdCard;
    private String TotalCredit;
    private String JoinPartyDate;
    private String CorrectionDate;
    private String HomeAddress;
    private String From;
    private String NeedCredit;
    private String NeedRequiredCredit;
    private String RequiredCredit;
    private String ElectiveCredit;
    private String IsFirstLogin;
    private String PcCredit;
    private String MobileCredit;
    /**
     * Kept as a String here whereas User stores an int, so moving it into User needs parsing. For
     * example, Integer.parseInt("12") gives 12, while a null or non-numeric value makes that parse
     * throw NumberFormatException.
     */
    private String TotalUserCount;
    private String ScoreRank;


    private String UserPhoto;

    public String getUserPhoto() {
        return UserPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        UserPhoto = userPhoto;
    }


    /**
     * Returns the raw stored value, which is null when it was never set; User.getTotalCredit
     * substitutes "0.0" in that case.
     */
    public String getTotalCredit() {
        return TotalCredit;
    }

    public void setTotalCredit(String totalCredit) {
        TotalCredit = totalCredit;
    }


    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public String getScoreRank() {
        return ScoreRank;
    }

    public void setScoreRank(String scoreRank) {
        ScoreRank = scoreRank;
    }


    public String getNeedCredit() {
        return NeedCredit;
    }

    public void setNeedCredit(String needCredit) {
        NeedCredit = needCredit;
    }

    /**
     * NeedRequiredCredit, RequiredCredit, ElectiveCredit and MobileCredit follow the same rule:
     * each getter here returns null when unset, while the User getters of the same names return
     * "0.0".
     */
    public String getNeedRequiredCredit() {
        return NeedRequiredCredit;
    }

    public void setNeedRequiredCredit(String needRequiredCredit) {
        NeedRequiredCredit = needRequiredCredit;
    }

    public String getRequiredCredit() {
        return RequiredCredit;
    }

    public void setRequiredCredit(String requiredCredit) {
        RequiredCredit = requiredCredit;
    }

    public String getElectiveCredit() {
        return ElectiveCredit;
    }

    public void setElectiveCredit(String electiveCredit) {
        ElectiveCredit = electiveCredit;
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
        return MobileCredit;
    }

    public void setMobileCredit(String mobileCredit) {
        MobileCredit = mobileCredit;
    }

    public String getTotalUserCount() {
        return TotalUserCount;
    }

    public void setTotalUserCount(String totalUserCount) {
        TotalUserCount = totalUserCount;
    }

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

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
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

    public String getJoinPartyDate() {
        return JoinPartyDate;
    }

    public void setJoinPartyDate(String joinPartyDate) {
        JoinPartyDate = joinPartyDate;
    }

    public String getCorrectionDate() {
        return CorrectionDate;
    }

    public void setCorrectionDate(String correctionDate) {
        CorrectionDate = correctionDate;
    }

    public String getHomeAddress() {
        return HomeAddress;
    }

    public void setHomeAddress(String homeAddress) {
        HomeAddress = homeAddress;
    }

    public String getFrom() {
        return From;
    }

    public void setFrom(String from) {
        From = from;
    }

    /**
     * Named getAdmin rather than isAdmin, and it returns the boxed value, which may be null.
     */
    public Boolean getAdmin() {
        return IsAdmin;
    }

    public void setIsAdmin(Boolean isAdmin) {
        IsAdmin = isAdmin;
    }


    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
