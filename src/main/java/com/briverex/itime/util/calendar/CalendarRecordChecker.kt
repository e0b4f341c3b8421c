/*
 * Checks whether a calendar provider table holds a row with a given ID. It queries only the ID
 * column and passes the ID as a bound selection argument.
 */
package com.briverex.itime.util.calendar

import android.content.Context
import android.net.Uri

/**
 * 通用方法：检查指定 ID 的记录是否存在于系统日历表中
 */
object CalendarRecordChecker {
    fun recordExists(context: Context, recordId: Long, uri: Uri, idField: String): Boolean {
        val cursor = context.contentResolver.query(
            uri,
            arrayOf(idField), // 使用指定的 ID 列名
            "$idField = ?",   // 查询条件
            arrayOf(recordId.toString()),
            null
        )
        // A null cursor counts as zero, so a failed query reads as "not found".
        val count = cursor?.count ?: 0
        cursor?.close()
        return count > 0
    }
}
