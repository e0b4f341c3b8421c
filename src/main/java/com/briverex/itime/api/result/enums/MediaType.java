/*
 * Names the two kinds of media: still pictures and videos.
 */
package com.briverex.itime.api.result.enums;

public enum MediaType {
    /**
     * 图片
     */
    PICTURE,
    /**
     * 视频
     */
    VIDEO,

}
