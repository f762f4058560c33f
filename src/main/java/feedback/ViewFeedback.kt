/*
 * Gives clickable views sound and vibration on click, controlled by a per-view tag and by app-wide
 * preferences. An implementing view calls initAttributes while it is built, which stores two
 * Boolean tags read from its XML attributes. It also calls setupFeedbackListener, which turns off
 * the platform's own click sound and haptics. Each click then goes through handleClick: any
 * external listener runs first, then the sound, then the vibration.
 */
package feedback

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.View
import ch.coop.passabene.R
import com.mimetec.ssc.presentation.util.AppPrefsUtil

interface ViewFeedback : View.OnClickListener {

    fun beforeClick(view: View) = FeedbackHelper.performAcousticFeedback(this, view)
    fun afterClick(view: View) = FeedbackHelper.performVibrationFeedback(this, view)
    /**
     * This runs only when the view uses this interface as its OnClickListener, so other click code
     * is attached through setExternalOnClickListener instead of replacing it.
     */
    override fun onClick(view: View) = FeedbackHelper.handleClick(this, view)
    fun initAttributes(context: Context, attrs: AttributeSet?, view: View) = FeedbackHelper.readFeedbackAttributes(this, context, attrs, view)
    fun setupFeedbackListener(view: View) = FeedbackHelper.setupFeedbackView(this, view)
    fun setExternalOnClickListener(l: View.OnClickListener?) = FeedbackHelper.setExternalClickListener(this, l)

    val mAudioManager: AudioManager
    val mVibrator: Vibrator
    var mExternalOnClickListener: View.OnClickListener?
    val mSoundEffect: Int get() = FeedbackHelper.defaultSoundEffect(this)
    val mSoundVolume: Float get() = FeedbackHelper.defaultSoundVolume(this)
    val mVibrationDuration: Long get() = FeedbackHelper.defaultVibrationDuration(this)
    val mVibrationAmplitude: Int get() = FeedbackHelper.defaultVibrationAmplitude(this)

    object FeedbackHelper {
        fun performAcousticFeedback(feedback: ViewFeedback, view: View) {
            // A per-view tag overrides the global setting, but the global setting must also be on
            val enabled = (view.getTag(R.id.tag_view_acoustic_feedback)
                ?: isAcousticEnabled(feedback)) as Boolean

            if (enabled && isAcousticEnabled(feedback)) {
                feedback.mAudioManager.playSoundEffect(feedback.mSoundEffect, feedback.mSoundVolume)
            }
        }

        fun readFeedbackAttributes(feedback: ViewFeedback, context: Context, attrs: AttributeSet?, view: View) {
            // Index 0 and 1 follow the order of R.styleable.ViewFeedback. A missing
            // attribute stores the global setting as read at inflation time.
            val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.ViewFeedback, 0, 0)

            try {
                view.setTag(
                    R.id.tag_view_acoustic_feedback,
                    ta.getBoolean(0, isAcousticEnabled(feedback))
                )
                view.setTag(
                    R.id.tag_view_vibration_feedback,
                    ta.getBoolean(1, isVibrationEnabled(feedback))
                )
            } finally {
                // Recycling happens in finally, so the typed array is released even if reading an
                // attribute throws.
                ta.recycle()
            }
        }

        private fun isAcousticEnabled(feedback: ViewFeedback): Boolean {
            // Until setPrefs is called, sound defaults to on and vibration (below) defaults to
            // off.
            return PrefsHolder.getPrefs()?.isAcousticFeedbackEnabled ?: true
        }

        private fun isVibrationEnabled(feedback: ViewFeedback): Boolean {
            return PrefsHolder.getPrefs()?.isHapticFeedbackEnabled ?: false
        }

        fun defaultSoundEffect(feedback: ViewFeedback): Int {
            return 5
        }

        fun defaultSoundVolume(feedback: ViewFeedback): Float {
            return 1f
        }

        fun defaultVibrationAmplitude(feedback: ViewFeedback): Int {
            return VibrationEffect.DEFAULT_AMPLITUDE
        }

        fun defaultVibrationDuration(feedback: ViewFeedback): Long {
            return 100L
        }

        fun setupFeedbackView(feedback: ViewFeedback, view: View) {
            view.isFocusable = true
            view.isClickable = true
            // Turning off the platform's own click sound and haptics keeps them from playing
            // alongside the feedback this helper produces.
            view.isSoundEffectsEnabled = false
            view.isHapticFeedbackEnabled = false
        }

        fun handleClick(feedback: ViewFeedback, view: View?) {
            // The external listener runs even for a null view and before any feedback; sound and
            // vibration run only for a non-null view.
            feedback.mExternalOnClickListener?.onClick(view)
            view?.let {
                feedback.beforeClick(it)
                feedback.afterClick(it)
            }
        }

        fun setExternalClickListener(feedback: ViewFeedback, listener: View.OnClickListener?) {
            feedback.mExternalOnClickListener = listener
        }

        fun performVibrationFeedback(feedback: ViewFeedback, view: View) {
            // A per-view tag overrides the global setting, but the global setting must also be on
            val enabled = (view.getTag(R.id.tag_view_vibration_feedback)
                ?: isVibrationEnabled(feedback)) as Boolean

            if (enabled
                && isVibrationEnabled(feedback)
                && feedback.mAudioManager.ringerMode != AudioManager.RINGER_MODE_SILENT
            ) {
                // API 26 and later take a one-shot effect with an amplitude; older releases accept
                // only a duration.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    feedback.mVibrator.vibrate(
                        VibrationEffect.createOneShot(
                            feedback.mVibrationDuration,
                            feedback.mVibrationAmplitude
                        )
                    )
                } else {
                    feedback.mVibrator.vibrate(feedback.mVibrationDuration)
                }
            }
        }
    }

    companion object PrefsHolder {
        /**
         * Shared by every implementer in the process, and null until setPrefs runs.
         */
        private var prefs: AppPrefsUtil? = null

        fun getPrefs(): AppPrefsUtil? = prefs
        fun setPrefs(appPrefsUtil: AppPrefsUtil) { 
            prefs = appPrefsUtil 
        }
    }
}
