/*
 * Builds ReviewViewModel from the given ReviewManager and AppPrefsUtil whenever a
 * ViewModelProvider asks for it.
 */
package com.mimetec.ssc.presentation.features.review

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.mimetec.ssc.presentation.util.AppPrefsUtil
import com.google.android.play.core.review.ReviewManager

@Suppress("UNCHECKED_CAST")
class ReviewViewModelFactory(private val manager: ReviewManager,
                             private val appPrefsUtil: AppPrefsUtil) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class is rejected with IllegalArgumentException.
        if (modelClass.isAssignableFrom(ReviewViewModel::class.java)) {
            return ReviewViewModel(manager, appPrefsUtil) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
