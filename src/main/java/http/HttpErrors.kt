/*
 * Tells whether a throwable is a Retrofit HTTP error with status 503.
 */
package http

import retrofit2.HttpException

class HttpErrors {

    companion object {
        fun isServiceUnavailable(e: Throwable): Boolean {
            return e is HttpException && e.code() == 503
        }
    }
}
