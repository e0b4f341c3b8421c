/*
 * Immutable value pairing a label's id and name with a count.
 */
package com.briverex.itime.activity

data class LabelBean(
    val id: Long,
    val name: String,
    val count: Int
)
