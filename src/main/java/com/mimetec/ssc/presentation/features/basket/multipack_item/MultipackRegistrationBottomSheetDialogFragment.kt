/*
 * Shows a bottom sheet where the user picks how many units of a multipack to register, then
 * reports that quantity to the given RegistrationDelegate. The dialog passes itself to the grid
 * adapter as delegate, so a pick arrives in its own onRegistered, is forwarded, and closes the
 * sheet. If nothing is picked, a cancel or the timer started in onViewCreated reports the full
 * pack size instead. The crate type decides both the adapter and whether that fallback carries a
 * crate.
 */
package com.mimetec.ssc.presentation.features.basket.multipack_item

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager

import app.binding2.MultipackDialogBinding

import ch.coop.passabene.R

import com.mimetec.ssc.domain.models.basket.SimpleItemMHGSOList
import com.mimetec.ssc.presentation.features.basket.multipack_item.adaptor.MultipackRegistrationViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.config2.AutomaticRegisterMultipackTimeoutSetting
import app.config2.ConfigValue

import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import app.multipack.MultipackPagerAdapter
import app.multipack.MultipackRegistrationAdapter

import io.reactivex.Observable

import registration.RegistrationDelegate

import app.config.registry.SecondaryConfigRegistry

/**
 * The localized context from newInstance is used for strings and adapters, while the grid layout
 * manager takes requireContext().
 */
class MultipackRegistrationBottomSheetDialogFragment private constructor(
    private var context: Context,
    private val packSize: Int,
    private val simpleItems: List<SimpleItemMHGSOList>,
    private val multipackType: DialogMultipackType,
    private val registrationDelegate: RegistrationDelegate
) : BottomSheetDialogFragment(), RegistrationDelegate {

    companion object {
        private val TAG = MultipackRegistrationBottomSheetDialogFragment::class.java.simpleName
        fun newInstance(
            localizedContext: Context,
            packSize: Int,
            simpleItemMHGSOList: List<SimpleItemMHGSOList>,
            dialogMultipackType: DialogMultipackType,
            registrationDelegate: RegistrationDelegate
        ): MultipackRegistrationBottomSheetDialogFragment =
            MultipackRegistrationBottomSheetDialogFragment(
                localizedContext,
                packSize,
                simpleItemMHGSOList,
                dialogMultipackType,
                registrationDelegate
            )

    }

    private lateinit var mBinding: MultipackDialogBinding
    /**
     * Set only in startDismissTimer; onDestroy disposes it, so a timer that has not yet fired
     * cannot register after the dialog is gone.
     */
    private lateinit var dialogDismissTimerDisposable: Disposable

    // registers the default quantity once the configured timeout has passed
    private fun startDismissTimer() {

        dialogDismissTimerDisposable =
            Observable
                .timer(ConfigValue.get(AutomaticRegisterMultipackTimeoutSetting.INSTANCE).toInt().toLong(), TimeUnit.MILLISECONDS)
                .observeOn(SecondaryConfigRegistry.get())
                .subscribe {
                    registerDefaultQuantityAndDismiss()
                }
    }

    private fun cancelDismissTimer() {
        dialogDismissTimerDisposable.dispose()
    }


    private fun setupRecyclerView() {
        mBinding.hintText.setText(
            context.getString(R.string.multipack_dialog_title_string_new)
        )
        // Two-packs use two columns and every other size uses four. With one column per cell, a
        // six-pack fills a row of four and a row of two.
        val spanCount = if (2 == packSize) {
            2
        } else {
            4
        }

        val gridLayoutManager = GridLayoutManager(
            requireContext(), spanCount, GridLayoutManager.VERTICAL, false
        )

        // Without a crate, the list adapter shows the simple items. With a crate, the pager
        // adapter is used, and its per-position span sizes replace the one-column default.
        val adapter = if (multipackType == DialogMultipackType.WithoutCrate) {
            MultipackRegistrationAdapter(context, packSize, simpleItems, this)
        } else {
            val multipackPagerAdapter = MultipackPagerAdapter(context, packSize, this)
            gridLayoutManager.setSpanSizeLookup(MultipackSpanSizeLookup(multipackPagerAdapter))
            multipackPagerAdapter
        }

        with(mBinding.recyclerView) {
            layoutManager = gridLayoutManager
            this.adapter = adapter
        }
    }

    /**
     * Reports the whole pack size when no pick was made. The adapter type stands for the crate
     * mode, so the crate variant always reports a crate.
     */
    private fun notifyRegistrationCancelled() {
        if (mBinding.recyclerView.adapter is MultipackRegistrationAdapter) {
            // Only the quantity is passed, so addCrate takes the interface's default.
            registrationDelegate.onRegistered(packSize)
        } else {
            registrationDelegate.onRegistered(packSize, true)
        }
    }

    fun registerDefaultQuantityAndDismiss() {
        notifyRegistrationCancelled()
        // The timer may fire while the app is in the background, after the state was saved.
        dismissAllowingStateLoss()
    }

    fun showDialog(manager: FragmentManager) {
        show(manager, TAG)
    }

    /**
     * Hides the system bars on the dialog window as well: through the insets controller on Android
     * 11 and later, and through the deprecated visibility flags before that.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.let { window ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    ViewCompat.getWindowInsetsController(window.decorView)?.run {
                        setSystemBarsBehavior(2)
                        hide(WindowInsetsCompat.Type.systemBars()) // system bars stay hidden; a swipe shows them for a moment
                    }
                } else {
                    @Suppress("DEPRECATION")
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_FULLSCREEN
                }

                // Keeps the dialog window from taking input focus.
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_multipack_registration, container, false)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The page offset kept on the view holder class is reset, so it does not carry into the
        // next dialog.
        MultipackRegistrationViewHolder.resetPageOffset()
        cancelDismissTimer()
    }

    /**
     * Called by the adapter when the user picks a quantity. The pick goes straight to the outer
     * delegate and the sheet closes.
     */
    override fun onRegistered(quantity: Int, addCrate: Boolean) {
        registrationDelegate.onRegistered(quantity, addCrate)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The grid is built before the timer starts, so the countdown begins only once the choices
        // are shown.
        mBinding.setLifecycleOwner(viewLifecycleOwner)
        setupRecyclerView()
        startDismissTimer()
    }

    enum class DialogMultipackType {
        WithCrate,
        WithoutCrate
    }

    /**
     * A back press or a tap outside counts as no pick and registers the full pack size.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        notifyRegistrationCancelled()
    }
}
