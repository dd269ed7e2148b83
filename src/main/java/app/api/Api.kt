/*
 * Wraps two Retrofit services to get an access token and then media info for a reference.
 * fetchMediaInfo calls fetchToken first, and the token is kept in companion fields that every
 * instance shares, keyed by env and identity. Media info is kept per instance. parseBody and
 * requireBody turn a response with no body into an exception.
 */
package app.api

import be.zaltator.mobile.lib.data.IdentityToken
import be.zaltator.mobile.lib.data.MediaInfo
import be.zaltator.mobile.lib.data.Token
import be.zaltator.mobile.lib.model.Env
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException

class Api(val env: Env, logBodies: Boolean) {
	companion object {
		private val gson = Gson()
		private val converterFactory = GsonConverterFactory.create(gson)
		private val loggingInterceptor = HttpLoggingInterceptor()
		private val httpClient = OkHttpClient.Builder()
			.addInterceptor(loggingInterceptor)
			.build()

		/**
		 * These are shared by all Api instances and are written together only after a token
		 * request succeeds, so they always describe the same fetch.
		 */
		private var cachedTokenV: Token? = null
		private var cachedEnvV: Env? = null
		private var cachedIdentityV: String? = null

		private val token get() = cachedTokenV
		private val env get() = cachedEnvV
		private val identity get() = cachedIdentityV
	}

	private val retrofit = Retrofit.Builder()
		.baseUrl(env.serviceUrl)
		.client(httpClient)
		.addConverterFactory(converterFactory)
		.build()

	private val tokenService: TokenService by lazy {
		retrofit.create(TokenService::class.java)
	}

	private val mediaService: MediaService by lazy {
		retrofit.create(MediaService::class.java)
	}

	/**
	 * True when the shared cache was filled for this instance's env and the same identity. Two
	 * null identities count as a match.
	 */
	private fun isCached(identity: String?) = env == Api.env && identity == Api.identity

	// Last fetched media info
	private var mediaInfo: MediaInfo? = null
	private var mediaReference: String? = null

	init {
		// The interceptor is shared, so the last Api constructed sets the logging level for every
		// instance.
		loggingInterceptor.level = if (logBodies) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
	}

	suspend fun fetchToken(identity: String?): Token {
		if (isCached(identity) && cachedTokenV?.isFresh() == true) {
			return token!!
		}

		// requireBody throws if the response has no body, and the cache is then left as it was.
		return requireBody(tokenService.token(IdentityToken(identity))).also {
			cachedTokenV = it
			cachedEnvV = env
			cachedIdentityV = identity
		}
	}

	suspend fun fetchMediaInfo(reference: String, idToken: String?, clientId: String?): MediaInfo {
		// The cache key is env, idToken and reference; clientId is ignored.
		if (isCached(idToken) && mediaInfo != null && mediaReference == reference) {
			return mediaInfo!!
		}

		val mediaApiToken = fetchToken(idToken)
		return parseBody(mediaService.getMediaInfo(reference, mediaApiToken.vrtPlayerToken, clientId)).also {
			mediaInfo = it
			mediaReference = reference
		}
	}

	/**
	 * Returns the body if there is one. Otherwise a non-empty error body is parsed as an
	 * ApiException and thrown, and an absent or empty one ends in IOException.
	 */
	private fun <T> parseBody(response: Response<T>): T =
		response.body()
			?: response.errorBody()?.string()?.takeIf { it.isNotEmpty() }?.let { throw gson.fromJson(it, ApiException::class.java) }
			?: throw IOException()


	private fun <T> requireBody(response: Response<T>): T =
		requireNotNull(response.body())

	class ApiException : Exception() {
		@SerializedName("code")
		var errorCode: String? = null
		override var message: String? = null
	}

}
