/*
 * Wraps a ResponseBody so that reading it reports download progress as a percentage. Length and
 * type pass straight through to the wrapped body. source() returns a buffered view over a
 * forwarding source that counts bytes as they are read and calls the listener after each read.
 */
package com.briverex.itime.api.utils

import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

import okhttp3.MediaType

class ProgressResponseBody(
    private val responseBody: ResponseBody,
    private val listener: (currentPercent: Int) -> Unit
) : ResponseBody() {

    /**
     * Built once on first use, so every source() call shares the same counting stream and byte
     * total.
     */
    private val bufferedSource: BufferedSource by lazy {
        responseBody.source().wrapped.buffer()
    }

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun source(): BufferedSource {
        return bufferedSource
    }

    private val BufferedSource.wrapped: Source
        get() = object : ForwardingSource(this) {
            private var bytesRead = 0L

            // Inside this object, contentLength() resolves to the outer body's method, which
            // forwards to the wrapped body and may be -1 when the length is unknown.
            val contentLength by lazy {
                contentLength()
            }

            // End of stream returns -1, which is not added to the count; the listener still gets a
            // final call when the length is known.
            override fun read(sink: Buffer, byteCount: Long): Long {
                return super.read(sink, byteCount).also {
                    if (it != -1L) {
                        bytesRead += it
                    }
                    val totalBytesRead = bytesRead
                    // 计算下载百分比
                    if (contentLength > 0) {
                        val currentPercent = (totalBytesRead * 100 / contentLength).toInt()
                        listener(currentPercent)
                    }
                }
            }
        }
}
