/*
 * Plugs into OkHttp as a pass-through interceptor: each request goes down the chain unchanged and
 * its response comes back untouched.
 */
package app.interceptor

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ContextInterceptor(
    context: Context,
    search: Any? = null,
    fullEventUrl: Any? = null,
    aboApiModel: Any? = null,
    dependencies: Any? = null
) : Interceptor {

    /**
     * Lets callers that hold only a Context build the interceptor with every other argument null.
     */
    constructor(context: Context) : this(context, null, null, null, null)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val original = chain.request()

        // Any IOException thrown further down the chain propagates to the caller, as the @Throws
        // declaration states.
        val response = chain.proceed(original)

        return response

    }

}
