/*
 * Describes one media file: its type and ratio, title, description, download and cover URLs, local
 * path, and availability flags for ads and subscription. It also carries per-item state: download
 * progress, whether it is local, and whether it is checked. Equality and hashing use only url,
 * type and ratio. Two entries with the same file, type and ratio therefore count as one in sets
 * and maps, even if their titles or flags differ.
 */
package com.briverex.itime.api.result;

import com.briverex.itime.api.result.enums.MediaRatio;
import com.briverex.itime.api.result.enums.MediaType;

import java.util.Objects;

public class Media {

    private MediaType type;//文件类型
    private MediaRatio ratio;//文件比例类型
    private String title;//名称
    private String description;//描述
    String url;//文件下载地址
    private String coverUrl;//视频封面地址
    private String localPath;//本地路径
    private Boolean enable;//媒体可用
    private Boolean adRequired;//广告可选
    private Boolean premiumRequired;//订阅可选
    private boolean isLocal;//本地文件
    /**
     * Starts at -1 rather than 0 and keeps that value until setDownloadProgress is called; nothing
     * here limits its range.
     */
    private int downloadProgress = -1;
    private boolean isChecked;//是否选中

    public Media() {
    }

    @Override
    public boolean equals( Object o ) {
        if ( this == o ) return true;
        if ( o == null || getClass() != o.getClass() ) return false;
        Media media = ( Media ) o;
        // url is compared with Objects.equals, so two null urls match; type and ratio are enums
        // and are compared by identity.
        return Objects.equals( url, media.url ) && type == media.type && ratio == media.ratio;
    }

    public Boolean getAdRequired() {
        return adRequired;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDescription() {
        return description;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public Boolean getEnable() {
        return enable;
    }

    public String getFileName() {
        // Takes everything after the last "/", so "a/b/clip.mp4" gives "clip.mp4". A url with no
        // slash comes back whole, because lastIndexOf returns -1 and the start becomes 0. A null
        // url throws NullPointerException.
        return url.substring( url.lastIndexOf( "/" ) + 1 );
    }

    public String getLocalPath() {
        return localPath;
    }

    public Boolean getPremiumRequired() {
        return premiumRequired;
    }

    public MediaRatio getRatio() {
        return ratio;
    }

    public String getTitle() {
        return title;
    }

    public MediaType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, keeping the two consistent; changing
        // url, type or ratio while the object sits in a HashSet or is a HashMap key leaves it
        // filed under the old hash.
        return Objects.hash( url, type, ratio );
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setAdRequired( Boolean adRequired ) {
        this.adRequired = adRequired;
    }

    public void setChecked( boolean checked ) {
        isChecked = checked;
    }

    public void setCoverUrl( String coverUrl ) {
        this.coverUrl = coverUrl;
    }

    public void setDescription( String description ) {
        this.description = description;
    }

    public void setDownloadProgress( int downloadProgress ) {
        this.downloadProgress = downloadProgress;
    }

    public void setEnable( Boolean enable ) {
        this.enable = enable;
    }

    public void setLocal( boolean local ) {
        isLocal = local;
    }

    public void setLocalPath( String localPath ) {
        this.localPath = localPath;
    }

    public void setPremiumRequired( Boolean premiumRequired ) {
        this.premiumRequired = premiumRequired;
    }

    public void setRatio( MediaRatio ratio ) {
        this.ratio = ratio;
    }

    public void setTitle( String title ) {
        this.title = title;
    }

    public void setType( MediaType type ) {
        this.type = type;
    }

    public void setUrl( String url ) {
        this.url = url;
    }
}
