package com.briverex.itime.api.oss;

import java.io.File;

/**
 * A local file to upload, and the URL and uuid the upload reports back.
 */
public class OssFile {
    private File file;
    private String url;
    private String uuid;

    public File getFile() {
        return file;
    }

    public String getUrl() {
        return url;
    }

    public String getUuid() {
        return uuid;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
