/*
 * Holds the details of an app release: version code and name, download URL, file size and MD5,
 * update log, and flags for a forced upgrade and review status. Each field is set and read only
 * through its own setter and getter. There are no checks and no derived values.
 */
package com.briverex.itime.api.result;

public class AppVersion {
    /**
     * Boolean wrapper rather than boolean, so it stays null until set; unboxing an unset value
     * into a boolean throws NullPointerException.
     */
    private Boolean constraintUpgrade;

    private String fileMd5;

    /**
     * Kept as text exactly as set; nothing here parses it into a number.
     */
    private String fileSize;

    private String fileUrl;

    private Boolean passReview;

    private String updateLog;

    private Integer versionCode;

    private String versionName;


    public Boolean getConstraintUpgrade() {
        return constraintUpgrade;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public Boolean getPassReview() {
        return passReview;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setConstraintUpgrade(Boolean constraintUpgrade) {
        this.constraintUpgrade = constraintUpgrade;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setPassReview(Boolean passReview) {
        this.passReview = passReview;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
