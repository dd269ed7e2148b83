/*
 * Builds a Retrofit client for one brand's catalog. items() returns an unexecuted Call for GET
 * baseUrl + catalogPath + "/items.json", which Gson parses into ApiItems. The callback executor
 * posts to the main looper, so enqueue callbacks run on the main thread, while execute() still
 * blocks the caller.
 */
package app.mediabrowser

import android.os.Handler
import android.os.Looper
import be.zaltator.player.lib.mediabrowser.data.ApiItem
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Fetches the catalog of one brand; callbacks run on the main thread.
 */
internal class MediaApiConfig(env: ApiEnvironment, private val brand: Brand) {

    private interface CatalogService {
        @GET("{brand}/items.json")
        fun items(@Path("brand") brand: String): Call<List<ApiItem>>
    }

    private val service = Retrofit.Builder()
        .baseUrl(env.baseUrl)
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(CatalogService::class.java)

    fun items(): Call<List<ApiItem>> = service.items(brand.catalogPath)
}
