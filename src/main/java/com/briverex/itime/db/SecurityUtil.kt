/*
 * Returns byteLength bytes from SecureRandom as a hex string, reading the bytes as an unsigned
 * number.
 */
package com.briverex.itime.db

import java.math.BigInteger
import java.security.SecureRandom

object SecurityUtil {
    fun generateRandomHexToken(byteLength: Int): String {
        val secureRandom = SecureRandom()
        val token = ByteArray(byteLength)
        secureRandom.nextBytes(token)
        // toString(16) drops leading zero digits, so the string can be shorter than twice
        // byteLength.
        return BigInteger(1, token).toString(16)
    }
}
