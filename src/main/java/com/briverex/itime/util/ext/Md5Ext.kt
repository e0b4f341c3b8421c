/*
 * Produces the hex MD5 of the string's UTF-8 bytes, left-padded to 32 characters because
 * BigInteger drops leading zeros.
 */
package com.briverex.itime.util.ext

import java.math.BigInteger
import java.security.MessageDigest

fun String.md5(): String {
    val md5 = MessageDigest.getInstance("MD5")
    val digest = md5.digest(this.toByteArray())
    val bigInt = BigInteger(1, digest)
    return bigInt.toString(16).padStart(32, '0')
}
