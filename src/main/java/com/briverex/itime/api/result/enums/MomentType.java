package com.briverex.itime.api.result.enums;

/**
 * Kind of a moment. Stored and sent by name (MomentTypeConverter), so a constant must not be
 * renamed.
 */
public enum MomentType {
    // 倒计时
    COUNTDOWN,
    // 纪念日
    ANNIVERSARY,
    // 生日
    BIRTHDAY,
    // 时间进度
    TIME_PROGRESS,
    // 时间统计
    TIME_USAGE,
    // 正计时
    COUNT
}
