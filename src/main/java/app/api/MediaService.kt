/*
 * Retrofit interface for GET videos/{reference}, which sends the player token and client id as
 * query parameters. Retrofit leaves a null client id out of the URL.
 */
package app.api

import be.zaltator.mobile.lib.data.MediaInfo
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface MediaService {
	@GET("videos/{mediaReference}")
	suspend fun getMediaInfo(
		@Path("mediaReference") mediaReference: String,
		@Query("vrtPlayerToken") vrtPlayerToken: String,
		@Query("client") clientId: String?
	): Response<MediaInfo>
}
