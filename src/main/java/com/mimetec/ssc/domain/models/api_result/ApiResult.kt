/*
 * Carries an HTTP status code, a message and an error code as strings on an IOException, so API
 * failures can be thrown or returned as values. The companion factories fill those fields either
 * by parsing a JSON error body with Gson into the nested ErrorResponse, or from values passed in
 * directly. The copy constructor copies only those three fields.
 */
package com.mimetec.ssc.domain.models.api_result

import com.google.gson.annotations.SerializedName
import com.google.gson.Gson
import java.io.IOException
import java.net.HttpURLConnection

open class ApiResult : IOException {

    constructor() : super()

    /**
     * Copies code, message and errorCode from the given instance into the new one.
     */
    constructor(baseError: ApiResult) {
        code = baseError.code
        message = baseError.message
        errorCode = baseError.errorCode
    }

    var code: String = ""
    override var message: String = ""
    var errorCode: String = ""

    companion object {
        fun create(): ApiResult {
            return ApiResult()
        }

        /**
         * Status goes into code, and fields present in the JSON override the "" defaults. If
         * parsing or reading throws, message becomes the throwable's message text ("null" when it
         * has none) and errorCode becomes "unknown".
         */
        fun fromResponseBody(code: Int, responseBody: String): ApiResult {
            val apiResult = ApiResult()
            apiResult.code = code.toString()
            try {
                val response = Gson().fromJson(responseBody, ErrorResponse::class.java)
                response.errorCode?.let { apiResult.errorCode = it }
                response.getMessage2()?.let { apiResult.message = it }

                // A 401 replaces any parsed message with a fixed text but keeps the parsed
                // errorCode.
                if(code == HttpURLConnection.HTTP_UNAUTHORIZED){
                    apiResult.message = "HTTP 401 "
                }
            } catch (t: Throwable) {
                apiResult.message = t.message.toString()
                apiResult.errorCode = "unknown"
            }
            return apiResult
        }

        fun createError(code: Int, errorCode: String?, message: String?): ApiResult {
            val apiResult = ApiResult()
            apiResult.code = code.toString()
            // message is set only together with a non-null errorCode; with a null errorCode both
            // stay "" and only code is filled.
            if (errorCode != null) {
                apiResult.errorCode = errorCode
                apiResult.message = message ?: ""
            }
            return apiResult
        }
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("ApiResult").append('\n')
        sb.append("code: ").append(code).append('\n')
        sb.append("message: ").append(message).append('\n')
        sb.append("errorCode: ").append(errorCode).append('\n')
        return sb.toString()
    }

    /**
     * Gson target for the error body; message is private and read through getMessage2, while
     * status is parsed but not read here.
     */
    class ErrorResponse {

        fun getMessage2(): String? {
            return message
        }

        @SerializedName("errorCode")
        var errorCode: String? = null

        @SerializedName("message")
        private var message: String? = null

        @SerializedName("status")
        private var status: String? = null
    }
}
