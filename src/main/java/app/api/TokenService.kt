/*
 * Retrofit interface that POSTs an IdentityToken as the body to tokens and returns the raw
 * Response.
 */
package app.api

import be.zaltator.mobile.lib.data.IdentityToken
import be.zaltator.mobile.lib.data.Token
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface TokenService {
	@POST("tokens")
	suspend fun token(@Body idToken: IdentityToken): Response<Token>
}
