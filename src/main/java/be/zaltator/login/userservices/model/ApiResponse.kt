package be.zaltator.login.userservices.model

import retrofit2.HttpException
import retrofit2.Response

sealed class ApiResponse<out T> {
    class Success<T>(val body: T): ApiResponse<T>()
    class Error<T>(val code: Int, val message: String?): ApiResponse<T>()
    class Exception<T>(val throwable: Throwable): ApiResponse<T>()
}

// Runs the call and maps a successful body, an HTTP error or a thrown exception to an ApiResponse.
suspend fun <T> apiGet(call: suspend () -> Response<T>): ApiResponse<T> =
    try {
        val response = call()
        if (response.isSuccessful) {
            val body = response.body()
            // A successful response with a null body throws here, and the Throwable catch below
            // reports it as Exception.
            ApiResponse.Success(body!!)
        } else {
            ApiResponse.Error(response.code(), response.errorBody()?.string())
        }
    } catch (error: HttpException) {
        ApiResponse.Error(error.code(), error.message())
    } catch (throwable: Throwable) {
        ApiResponse.Exception(throwable)
    }
