package be.zaltator.login.userservices.model

import jr.f0_2
import jr.r_2

sealed class ApiResponse<out T> {
    class Success<T>(val body: T): ApiResponse<T>()
    class Error<T>(val code: Int, val message: String?): ApiResponse<T>()
    class Exception<T>(val throwable: Throwable): ApiResponse<T>()
}

// Runs the call and maps a successful body, an HTTP error or a thrown exception to an ApiResponse.
suspend fun <T> apiGet(call: suspend () -> f0_2<T>): ApiResponse<T> =
    try {
        val response = call()
        if (response.e()) {
            val body = response.a()
            // A successful response with a null body throws here, and the Throwable catch below
            // reports it as Exception.
            ApiResponse.Success(body!!)
        } else {
            ApiResponse.Error(response.b(), response.d()?.q())
        }
    } catch (error: r_2) {
        ApiResponse.Error(error.a(), error.c())
    } catch (throwable: Throwable) {
        ApiResponse.Exception(throwable)
    }
