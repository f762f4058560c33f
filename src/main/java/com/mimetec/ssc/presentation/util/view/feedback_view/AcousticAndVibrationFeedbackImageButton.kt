package com.mimetec.ssc.presentation.util.view.feedback_view

import android.content.Context
import android.media.AudioManager
import android.os.Vibrator
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import feedback.ViewFeedback

/**
 * The extended ImageButton View with acoustic AND vibration Feedback on click.
 */
class AcousticAndVibrationFeedbackImageButton(context: Context, attrs: AttributeSet?) : AppCompatImageButton(context, attrs), ViewFeedback
{
    override var mExternalOnClickListener: OnClickListener? = null //this is set by 'setExternalOnClickListener()' Method. Needs to be set here because of the Interface (ViewFeedback).
    // Declared above init, so both are set before setupFeedbackListener runs. The cast throws if
    // getSystemService returns null.
    override val mVibrator: Vibrator = getContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    override val mAudioManager = getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
    // These are getters, so the ViewFeedback defaults are read again on each access.
    override val mSoundVolume: Float get() = super<ViewFeedback>.mSoundVolume
    override val mSoundEffect: Int get() = super<ViewFeedback>.mSoundEffect
    override val mVibrationDuration: Long get() = super<ViewFeedback>.mVibrationDuration
    override val mVibrationAmplitude: Int get() = super<ViewFeedback>.mVibrationAmplitude

    init {
        setupFeedbackListener(this)
        // Registers this view with the platform through super, because the overridden
        // setOnClickListener only stores an external listener.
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
    override fun setExternalOnClickListener(l: OnClickListener?) = super<ViewFeedback>.setExternalOnClickListener(l)

    // Caller listeners go to the external slot, so the feedback listener registered in init stays
    // in place.
    override fun setOnClickListener(l: OnClickListener?) = setExternalOnClickListener(l)
}
