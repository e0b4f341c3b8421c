/*
 * List section entry whose isHeader simply returns the constructor's expanded flag; title, level,
 * checked and optional moment carry row data.
 */
package com.briverex.itime.ui.adapter

import com.chad.library.adapter.base.entity.SectionEntity
import com.briverex.itime.bean.Moment

class MomentItem(
    private val expanded: Boolean,
    val level: Int,
    val title: String,
    val checked: Boolean,
    val moment: Moment? = null
) : SectionEntity {
    override val isHeader: Boolean
        get() = expanded
}
