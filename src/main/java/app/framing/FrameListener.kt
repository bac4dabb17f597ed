package app.framing

import java.io.IOException

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okio.BufferedSource

/** Receives the headers, data and resets of streams, each identified by its stream id. */
interface FrameListener {

  fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean

  fun onResponseHeaders(streamId: Int, responseHeaders: List<Header>, inFinished: Boolean): Boolean

  /** Receives [byteCount] bytes of a stream's data from [source]. */
  @Throws(IOException::class)
  fun onData(streamId: Int, source: BufferedSource, byteCount: Int, inFinished: Boolean): Boolean

  fun onStreamReset(streamId: Int, errorCode: ErrorCode)

  companion object {
    /** Accepts all headers and skips all data. */
    @JvmField
    val noOpListener: FrameListener = NoOpListener()

    // Shared stateless instance. It accepts every stream's headers and discards its data, and
    // resets have no effect.
    private class NoOpListener : FrameListener {
      override fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean {
        return true
      }

      override fun onResponseHeaders(streamId: Int, responseHeaders: List<Header>, inFinished:Boolean): Boolean {
        return true
      }

      @Throws(IOException::class)
      override fun onData(streamId: Int, source: BufferedSource, byteCount: Int, inFinished: Boolean): Boolean {
        // Consumes exactly byteCount bytes so the next read starts after this stream's data.
        // Returning without consuming them would leave them in the source.
        source.skip(byteCount.toLong())
        return true
      }

      override fun onStreamReset(streamId: Int, errorCode: ErrorCode) {
      }
    }
  }
}
