/*
 * Sets the Authorization header on each request passing through this interceptor, then forwards
 * it. A 401 reply triggers the unauthenticated callback but is still returned. Any exception from
 * the call is caught and replaced by a synthetic response with an empty JSON body; an SSL
 * handshake failure is also reported first.
 */
package data.remote

import android.util.Log
import app.brivedex.AuthSession
import com.calrifen.auth.AuthValidation
import javax.net.ssl.SSLHandshakeException
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

// Adds the Authorization header and reports 401 responses and SSL handshake failures
class RequestInterceptor(
	private val authModel: AuthSession,
	private val authValidation: AuthValidation
) : Interceptor {

	override fun intercept(chain: Interceptor.Chain): Response {
		val interceptedRequest = chain.request()
		val token = authModel.getAuthHeader()
		Log.d(TAG, "token present: ${!token.isNullOrEmpty()}")
		// header() replaces any Authorization value already on the request, while the original
		// method and body are kept.
		val modifiedRequest = interceptedRequest.newBuilder()
			.header(HEADER_AUTHORIZATION, token)
			.method(interceptedRequest.method, interceptedRequest.body)
			.build()

		try {
			val response = chain.proceed(modifiedRequest)
			if (response.code == HTTP_UNAUTHORIZED) {
				Log.d(TAG, "call: ${modifiedRequest.url} returned 401")
				authValidation.unAuthenticated()
			}
			return response
		} catch (ex: Exception) {
			if (ex is SSLHandshakeException) {
				authValidation.sslCertificateError()
			}
			// Failed calls get an empty placeholder response instead of an exception
			return Response.Builder()
				.code(HTTP_ERROR)
				.request(interceptedRequest)
				.protocol(Protocol.HTTP_2)
				.message("")
				.body("{}".toResponseBody())
				.build()
		}
	}

	companion object {
		private const val TAG = "RequestInterceptor"
		private const val HTTP_UNAUTHORIZED = 401
		/**
		 * With code 0, OkHttp's isSuccessful (200..299) is false, so callers treat the placeholder
		 * as a failed call.
		 */
		private const val HTTP_ERROR = 0
		private const val HEADER_AUTHORIZATION = "Authorization"
	}
}
