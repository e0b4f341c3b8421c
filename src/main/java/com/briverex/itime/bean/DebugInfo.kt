package com.briverex.itime.bean

/**
 * Device, app and account details collected together; userId may be null.
 */
data class DebugInfo(
    // 手机系统
    val systemVersion: String,
    // 手机品牌
    val brand: String,
    // 手机型号
    val device: String,
    // 手机制造商
    val manufacture: String,
    // 手机版本
    val product: String,
    // app版本名称
    val appVersionName: String,
    // app版本
    val appVersionCode: Int,
    // 手机分辨率
    val screenSize: String,
    // 用户id
    val userId: Long?,
    // 是否高级用户
    val premium: Boolean
)
