/*
 * Holds one process-wide Context; reading it before it is assigned throws.
 */
package app.bridge

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak") object AppContextHolder {
    lateinit var applicationContext: Context
}
