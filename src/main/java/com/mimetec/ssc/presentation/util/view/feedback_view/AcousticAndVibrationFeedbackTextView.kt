package com.mimetec.ssc.presentation.util.view.feedback_view

import android.content.Context
import android.media.AudioManager
import android.os.Vibrator
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import feedback.ViewFeedback

/**
 * The extended TextView View with acoustic AND vibration Feedback on click.
 */
class AcousticAndVibrationFeedbackTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs), ViewFeedback
{
    override var mExternalOnClickListener: OnClickListener? = null //this is set by 'setExternalOnClickListener()' Method. Needs to be set here because of the Interface (ViewFeedback).
    // Declared above init, so both are set before setupFeedbackListener runs. The cast throws if
    // the service lookup returns null.
    override val mVibrator: Vibrator = getContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    override val mAudioManager = getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
    // These are getters, so each access reads the ViewFeedback default again.
    override val mSoundVolume: Float get() = super<ViewFeedback>.mSoundVolume
    override val mSoundEffect: Int get() = super<ViewFeedback>.mSoundEffect
    override val mVibrationDuration: Long get() = super<ViewFeedback>.mVibrationDuration
    override val mVibrationAmplitude: Int get() = super<ViewFeedback>.mVibrationAmplitude

    init{
        setupFeedbackListener(this)
        // Uses super because the overridden setOnClickListener only stores the external listener.
        // This view itself becomes the platform click listener.
        super.setOnClickListener(this)
        initAttributes(getContext(), attrs, this)
    }

    override fun initAttributes(context: Context, attrs: AttributeSet?, view: View) = super<ViewFeedback>.initAttributes(context, attrs, view)

    /**
     * Setup of the internal 'OnClickListener' for this View
     */
    override fun setupFeedbackListener(view: View) = super<ViewFeedback>.setupFeedbackListener(view)

    override fun beforeClick(view: View) = super<ViewFeedback>.beforeClick(view)

    override fun afterClick(view: View) = super<ViewFeedback>.afterClick(view)

    override fun onClick(view: View) = super<ViewFeedback>.onClick(view)

    /**
     * Sets an external 'OnClickListener' for this View.
     */
    override fun setExternalOnClickListener(l: OnClickListener?)  = super<ViewFeedback>.setExternalOnClickListener(l)

    // Caller listeners are kept as the external listener, so the feedback listener set in init is
    // not replaced.
    override fun setOnClickListener(l: OnClickListener?) = setExternalOnClickListener(l)
}
