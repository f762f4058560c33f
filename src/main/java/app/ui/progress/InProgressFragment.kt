/*
 * Shows a progress overlay with an optional headline, subtitle and close button, all set through
 * setters before it is shown. The caller sets the message, subtitle, button visibility and
 * listener, then calls show, which adds the fragment into the activity's main container.
 * onCreateView inflates the layout, and updateViews then applies the stored values once. Setter
 * calls made after the view exists only change the fields and are not applied to the view. The
 * shown flag follows only show and hide calls, not the fragment's real lifecycle.
 */
package app.ui.progress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import app.binding2.ProgressDialogBaseBinding
import app.build.AppBuildUtils
import app.inject.InjectorHolder
import ch.coop.passabene.R
import com.mimetec.ssc.presentation.util.ViewUtil

class InProgressFragment : DialogFragment() {
    interface ButtonInteractionListener{
        fun onButtonClick()
    }

    /**
     * Null and false both leave the close button invisible; only true shows it and wires its click
     * to the listener.
     */
    private var buttonVisible: Boolean ?= null
    private var message: String ?= null
    private var subtitle: String ?= null
    private var shown = false
    private var buttonListener: ButtonInteractionListener ?= null
    private lateinit var binding: ProgressDialogBaseBinding

    fun setButtonListener(listener: ButtonInteractionListener) {
        buttonListener = listener
    }

    fun setMessage(message: String?) {
        this.message = message
    }

    fun setButtonVisible(isVisible: Boolean?) {
        this.buttonVisible = isVisible
    }

    fun setSubtitle(subtitle: String?){
        this.subtitle = subtitle
    }

    /**
     * Adds the fragment as a view inside R.id.main_container rather than as a separate dialog
     * window; the state-loss-tolerant commit lets this be called even after the activity has saved
     * its state.
     */
    fun show(context: androidx.fragment.app.FragmentActivity): DialogFragment {
        val tx = context.supportFragmentManager.beginTransaction()
        tx.add(R.id.main_container, this)
        tx.commitAllowingStateLoss()
        shown = true
        return this
    }

    fun hide() {
        shown = false
        dismissAllowingStateLoss()
    }

    fun isShown(): Boolean {
        return shown
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        InjectorHolder.inject(this)

        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_in_progress, null, true) as ProgressDialogBaseBinding
        binding.setLifecycleOwner(viewLifecycleOwner)
        this.binding = binding
        updateViews()
        return binding.root
    }

    private fun updateViews() {
        if (!AppBuildUtils.isMc18()) {
            ViewUtil.applyStatusBarPadding(context, binding.navClose.root)
        }
        // Null or empty text hides the view with GONE, so it takes no layout space, unlike the
        // close button, which uses INVISIBLE and keeps its space.
        if (!message.isNullOrEmpty()) {
            binding.headline.visibility = View.VISIBLE
            binding.headline.setText(message)
        } else {
            binding.headline.visibility = View.GONE
        }

        if (!subtitle.isNullOrEmpty()) {
            binding.message.visibility = View.VISIBLE
            binding.message.setText(subtitle)
        } else {
            binding.message.visibility = View.GONE
        }

        when (buttonVisible) {
            true -> {
                binding.navClose.root.visibility = View.VISIBLE
                binding.navClose.root.setOnClickListener {
                    buttonListener?.onButtonClick()
                }
            }
            false -> binding.navClose.root.visibility =  View.INVISIBLE

            else -> binding.navClose.root.visibility =  View.INVISIBLE
        }
    }
}
