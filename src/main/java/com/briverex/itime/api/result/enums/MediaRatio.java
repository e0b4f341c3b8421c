/*
 * Lists the three aspect ratios media can take, written as width to height.
 */
package com.briverex.itime.api.result.enums;

public enum MediaRatio {
    // 9:16
    RATIO_9_16,
    // 16:9
    RATIO_16_9,
    // 8:5
    RATIO_8_5
}
