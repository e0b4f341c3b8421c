/*
 * Plain data holder for a reply's codes, messages, body and signature.
 */
package com.briverex.itime.api.result

data class AliResponse(
    val code: String,
    val msg: String,
    val subCode: String,
    val subMsg: String,
    val httpBody: String,
    val sign: String
)
