/*
 * Holds one account's data in a Serializable bean of nullable fields with getters and setters.
 * Nothing is validated or derived, except that a missing accessToken reads as "default". Joda
 * DateTime timestamps and a Premium object are stored alongside the strings.
 */
package com.briverex.itime.api.result;

import java.io.Serializable;

import org.joda.time.DateTime;

import androidx.annotation.NonNull;

public class User implements Serializable {

    /**
     * Fixing this value keeps earlier serialized users readable after compatible class changes.
     * Changing it makes those forms fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 8324398987735462960L;

    /**
     * Every field is a reference type and stays null until its setter runs.
     */
    private Long id;
    private String phone;
    private String unionId;
    private String avatar;
    private String nick;
    private String introduction;
    private String username;
    private String email;
    private String password;
    private String uuid;
    private String accessToken;
    private String accessTokenV2;
    private DateTime deleteAt;
    private DateTime updateAt;
    private DateTime createAt;
    /**
     * This is a Boolean rather than a boolean, so callers must handle null as well as true and
     * false before unboxing.
     */
    private Boolean needSetPassword;
    /**
     * Java serialization of a User needs this object, when non-null, to be Serializable too, or
     * writeObject throws NotSerializableException.
     */
    private Premium premium;

    /**
     * Never returns null: an unset or null token reads as the literal "default". Through this
     * getter alone, callers cannot tell that case from a stored token with the same text.
     */
    public String getAccessToken() {
        return accessToken == null ? "default" : accessToken;
    }


    /**
     * No fallback applies here, unlike getAccessToken, so this can return null.
     */
    public String getAccessTokenV2() {
        return accessTokenV2;
    }

    public String getAvatar() {
        return avatar;
    }

    public DateTime getCreateAt() {
        return createAt;
    }

    public DateTime getDeleteAt() {
        return deleteAt;
    }

    public String getEmail() {
        return email;
    }

    public Long getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public Boolean getNeedSetPassword() {
        return needSetPassword;
    }

    public String getNick() {
        return nick;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public Premium getPremium() {
        return premium;
    }

    public String getUnionId() {
        return unionId;
    }

    public DateTime getUpdateAt() {
        return updateAt;
    }

    public String getUsername() {
        return username;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAccessTokenV2(String accessTokenV2) {
        this.accessTokenV2 = accessTokenV2;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreateAt(DateTime createAt) {
        this.createAt = createAt;
    }

    public void setDeleteAt(DateTime deleteAt) {
        this.deleteAt = deleteAt;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setNeedSetPassword(Boolean needSetPassword) {
        this.needSetPassword = needSetPassword;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPremium(Premium premium) {
        this.premium = premium;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setUpdateAt(DateTime updateAt) {
        this.updateAt = updateAt;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @NonNull
    @Override
    public String toString() {
        // Only the fields listed here are printed, so accessTokenV2 and needSetPassword are left
        // out. Null fields appear as the text null.
        return "User{" +
                "id=" + id +
                ", phone='" + phone + '\'' +
                ", unionId='" + unionId + '\'' +
                ", avatar='" + avatar + '\'' +
                ", nick='" + nick + '\'' +
                ", introduction='" + introduction + '\'' +
                ", username='" + username + '\'' +
                ", email='" + email + '\'' +
                ", password='" + password + '\'' +
                ", uuid='" + uuid + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", deleteAt=" + deleteAt +
                ", updateAt=" + updateAt +
                ", createAt=" + createAt +
                ", premium=" + premium +
                '}';
    }
}
