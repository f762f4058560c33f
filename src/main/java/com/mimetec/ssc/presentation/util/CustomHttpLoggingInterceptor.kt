package com.mimetec.ssc.presentation.util

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each call through the given logger: request line and answer status at "DEBUG", and with [Level.ALL] the
 * request and answer bodies at "VERBOSE".
 */
class CustomHttpLoggingInterceptor(private val logger: Logger) : Interceptor {

    fun interface Logger {
        fun log(message: String, level: String)
    }

    enum class Level { NONE, BASIC, ALL }

    private var level = Level.NONE

    fun setLevel(level: Level): CustomHttpLoggingInterceptor {
        this.level = level
        return this
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (level == Level.NONE) return chain.proceed(request)
        logger.log("--> ${request.method()} ${request.url()}", "DEBUG")
        if (level == Level.ALL) {
            request.body()?.let { body ->
                val buffer = okio.Buffer()
                body.writeTo(buffer)
                logger.log(buffer.readUtf8(), "VERBOSE")
            }
        }
        val started = System.nanoTime()
        val response = chain.proceed(request)
        logger.log("<-- ${response.code()} ${request.url()} (${(System.nanoTime() - started) / 1_000_000} ms)", "DEBUG")
        if (level == Level.ALL) {
            logger.log(response.peekBody(Long.MAX_VALUE).string(), "VERBOSE")
        }
        return response
    }
}
