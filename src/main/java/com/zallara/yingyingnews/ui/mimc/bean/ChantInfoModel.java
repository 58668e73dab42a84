/*
 * Holds profile fields for a chat counterpart as plain get and set pairs with no logic, so nothing
 * is derived, checked or defaulted beyond Java's null and false.
 */
package com.zallara.yingyingnews.ui.mimc.bean;

public class ChantInfoModel {

    /**
     * The nine fields down to IsFollow and the three after the blank line are set independently,
     * and no method copies one group into the other.
     */
    private String ConsultantId;
    private String UnionId;
    private String Name;
    private String PersonalImageUrl;
    private String BuildingName;
    private String Introduction;
    /**
     * Phonenumber and the later PhoneNumber differ only in letter case. They are two separate
     * fields with their own accessors, so writing one leaves the other unchanged.
     */
    private String Phonenumber;
    private String WechatNumber;
    /**
     * Stays false until setIsFollow is called. Its getter is isIsFollow, which is the is prefix
     * followed by the full field name.
     */
    private boolean IsFollow;

    /**
     * NickName and AvatarUrl sit beside Name and PersonalImageUrl with no link between them, and
     * callers choose which pair to read.
     */
    private String NickName;
    private String AvatarUrl;
    private String PhoneNumber;

    public String getConsultantId() {
        return ConsultantId;
    }

    public void setConsultantId(String ConsultantId) {
        this.ConsultantId = ConsultantId;
    }

    public String getUnionId() {
        return UnionId;
    }

    public void setUnionId(String UnionId) {
        this.UnionId = UnionId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getPersonalImageUrl() {
        return PersonalImageUrl;
    }

    public void setPersonalImageUrl(String PersonalImageUrl) {
        this.PersonalImageUrl = PersonalImageUrl;
    }

    public String getBuildingName() {
        return BuildingName;
    }

    public void setBuildingName(String BuildingName) {
        this.BuildingName = BuildingName;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String Introduction) {
        this.Introduction = Introduction;
    }

    public String getPhonenumber() {
        return Phonenumber;
    }

    public void setPhonenumber(String Phonenumber) {
        this.Phonenumber = Phonenumber;
    }

    public String getWechatNumber() {
        return WechatNumber;
    }

    public void setWechatNumber(String WechatNumber) {
        this.WechatNumber = WechatNumber;
    }

    public boolean isIsFollow() {
        return IsFollow;
    }

    public void setIsFollow(boolean IsFollow) {
        this.IsFollow = IsFollow;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getAvatarUrl() {
        return AvatarUrl;
    }

    public void setAvatarUrl(String AvatarUrl) {
        this.AvatarUrl = AvatarUrl;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String PhoneNumber) {
        this.PhoneNumber = PhoneNumber;
    }
}
