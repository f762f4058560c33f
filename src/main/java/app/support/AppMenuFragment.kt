/*
 * Shows the account menu: a header with the signed-in user's name and a RecyclerView of entries
 * built from the stored customer. A tap on an entry either opens a fragment, shows the payment PIN
 * screen or replaces the main container with the last trips, and the footer asks before cancelling
 * the purchase. Child screens report back as fragment results keyed "1000" to "1002", which are
 * routed into onActivityResult. The host activity must implement
 * ByodOnFragmentInteractionListener. lastClickTime debounces taps and is cleared when a tap hands
 * no fragment to openFragment or when the tutorial returns.
 */
package app.support

import dagger.android.support.AndroidSupportInjection
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsTracker
import app.base.fragment.BaseFragment
import app.binding2.ListSectionBinding
import app.config2.ConfigValue
import app.config2.PassabenePaymentEnabledSetting
import app.menu.AppMenuAdapter
import ch.coop.passabene.R
import com.mimetec.ssc.domain.models.User
import com.mimetec.ssc.domain.models.app_menu.AppMenuType
import com.mimetec.ssc.presentation.features.app_menu.LegalInfoMenuFragment
import com.mimetec.ssc.presentation.features.app_menu.my_cards.MyCardsMenuFragment
import com.mimetec.ssc.presentation.features.dialog_manager.DialogManager
import com.mimetec.ssc.presentation.features.payment.PaymentPinEnteringFragmentBuilder
import com.mimetec.ssc.presentation.util.ByodOnFragmentInteractionListener
import com.mimetec.ssc.presentation.util.FragmentTags
import com.mimetec.ssc.presentation.util.OnCardsInteractionListener
import com.mimetec.ssc.presentation.util.ScanResultLauncher
import com.mimetec.ssc.presentation.util.ViewUtil
import androidx.transition.Slide
import settings.SettingsFragment
import trip.BusinessUnit

/**
 * Fragment class, which shows a list of menu items and displays a settings fragment if the
 * settings menu item is clicked
 */
class AppMenuFragment: BaseFragment(), OnCardsInteractionListener {
	/**
	 * Set only in onCreateView, so getMenuHeaderArea and the update methods must not run before
	 * the view is created.
	 */
	lateinit var mBinding: ListSectionBinding
	/**
	 * Stays null until setupMenu runs, and updateTexts and updateHeader skip it while it is null.
	 */
	private var menuAdapter: AppMenuAdapter? = null
	private var listener: ByodOnFragmentInteractionListener? = null
	/**
	 * The elapsedRealtime of the last accepted tap, checked by ViewUtil.isClickedRecently on each
	 * tap.
	 */
	private var lastClickTime: Long = 0
	/**
	 * Registered with this fragment in registerResultListeners.
	 */
	private var fragmentNavigator = ScanResultLauncher()


	override fun getMenuHeaderArea(): View {
		return mBinding.listHeader.root
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)

		// Fails fast at attach time, because the footer dialog later calls onCancelPurchase on
		// this listener.
		if (context is ByodOnFragmentInteractionListener) {
			listener = context
		} else {
			throw RuntimeException(context.toString() + " must implement ByodOnFragmentInteractionListener")
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		// Injection runs before inflation, so appPrefsUtil and the other injected members are
		// ready by onViewCreated.
		AndroidSupportInjection.inject(this)
		// The cast requires that fragment_app_menu generates a ListSectionBinding, otherwise it
		// throws ClassCastException.
		mBinding = DataBindingUtil.inflate<ViewDataBinding>(
			inflater,
			R.layout.fragment_app_menu,
			container,
			false
		) as ListSectionBinding
		return mBinding.root
	}

	override fun onBackPressed(): Boolean {
		// Back first closes the topmost dialog and only leaves the menu when none is showing; the
		// method returns false either way.
		if (!DialogManager.hasShowingDialog()) {
			navigateBack()
		} else {
			DialogManager.dismissLastDialog()
		}
		return false
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// Only resultCode 0 is acted on. The fragment result listeners pass
		// result.getInt("ResultCode"), which is 0 when the key is absent, so such a result is
		// handled too.
		if (resultCode != 0) {
			return
		}

		when (requestCode) {
			1000 -> {
				onPaymentResult()
			}
			1001 -> {
				onTutorialResult()
			}
			1002 -> {
				// 1002 is the request code handed to the PIN screen in showPaymentPin, so a PIN
				// result leads to the same My Cards screen and tracking as the payment-disabled
				// branch.
				openFragment(MyCardsMenuFragment.newInstance())
				AnalyticsTracker.trackScreen(requireActivity(), "account", "my_cards")
			}
		}
	}

	override fun updateTexts(context: Context) {
		// Rebuilds the items from the customer stored now, so a changed login changes which
		// entries appear.
		menuAdapter?.let {
			it.setMenuItems(mContext, AppMenuType.getMenuFor(User.fromCustomer(appPrefsUtil.getCustomer(), mContext)))
		}

		updateHeader()
		updateUserInfo()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Ties binding observation to the view's lifecycle rather than the fragment's.
		mBinding.setLifecycleOwner(viewLifecycleOwner)
		mBinding.listHeader.closeButton.setOnClickListener { navigateBack() }


		// setupMenu must precede registerResultListeners, and setupMenu calls updateHeader only
		// after the adapter exists.
		updateUserInfo()
		setupMenu()
		registerResultListeners()
	}

	private fun showPaymentPin() {
		// The first argument is true when no encrypted payment PIN has been stored yet; 1002 is
		// the request code checked in onActivityResult.
		val paymentFragment = PaymentPinEnteringFragmentBuilder(appPrefsUtil.getEncryptedPaymentPin() == null,
			1002).build()
		openFragment(paymentFragment)
	}


	private fun setupMenu() {
		mBinding.recyclerList.addItemDecoration(ViewUtil.createDividerDecoration(mContext))
		mBinding.recyclerList.setLayoutManager(LinearLayoutManager(context))

		menuAdapter = AppMenuAdapter(mContext,
			AppMenuType.getMenuFor(User.fromCustomer(appPrefsUtil.getCustomer(), mContext))
				.toMutableList(),
			object : AppMenuAdapter.OnItemClickListener {
				override fun onItemClick(appMenuType: AppMenuType) {
					// A click is dropped when ViewUtil.isClickedRecently returns true for the last
					// recorded time; otherwise that time is updated before navigating.
					if (ViewUtil.isClickedRecently(lastClickTime))
						return
					lastClickTime = SystemClock.elapsedRealtime()

					//    HINT: Make sure to set lastClickTime to 0 if nothing happens here (to allow reloading)
					var fragment: BaseFragment? = null
					// The LAST_SHOPPING_TRIPS and enabled-payment branches navigate on their own
					// and leave fragment null, as does any unmatched type.
					when (appMenuType) {
						AppMenuType.LAST_SHOPPING_TRIPS -> {
							openLastMelroRex()
						}
						AppMenuType.PAYMENT -> {
							if (ConfigValue.get(PassabenePaymentEnabledSetting.INSTANCE)) {
								showPaymentPin()
							} else {
								fragment = MyCardsMenuFragment.newInstance()
								AnalyticsTracker.trackScreen(requireActivity(), "account", "my_cards")
							}
						}
						AppMenuType.SETTINGS -> {
							fragment = SettingsFragment.newInstance()
							AnalyticsTracker.trackScreen(requireActivity(), "account")
						}
						AppMenuType.LEGAL -> {
							fragment = LegalInfoMenuFragment.newInstance()
							AnalyticsTracker.trackScreen(requireActivity(), "account", "legal")
						}
						AppMenuType.TUTORIAL -> {
							fragment = app.tutorial.WatchTutorialFragment.newInstance(1001)
							AnalyticsTracker.trackScreen(requireActivity(), "account", "tutorial", "1")
						}
						AppMenuType.CUSTOMER_SERVICE -> {
							fragment = app.support.CustomerServiceFragment.newInstance()
							AnalyticsTracker.trackScreen(requireActivity(), "service")
						}
						AppMenuType.FURTHER_APPS -> {
							fragment = app.moreapps.MoreAppsMenuFragment()
							AnalyticsTracker.trackScreen(requireActivity(), "account", "more_apps")
						}
						AppMenuType.MY_ACCOUNT -> {
							fragment = app.presentation.account.MyAccountFragment()
							AnalyticsTracker.trackScreen(requireActivity(), "account", "my_account")
						}
						else -> {}
					}

					if (fragment != null) {
						openFragment(fragment)
					} else {
						// Reached when no fragment was built, including after openLastMelroRex or
						// showPaymentPin, so the debounce time is cleared.
						lastClickTime = 0
					}
				}
			},
			object : AppMenuAdapter.OnFooterClickListener {
				override fun onFooterClick() {
					val activity = requireActivity()
					val title = mContext.getString(R.string.cancel_purchase)
					val message = mContext.getString(R.string.warn_dialog_cancel_purchase_message)
					val confirmButtonText = mContext.getString(R.string.cancel_purchase)
					val cancelButtonText = mContext.getString(R.string.back)

					// The confirm callback sets a 400 ms slide-to-start exit transition and then
					// tells the host to cancel the purchase. The dismiss callback does nothing.
					DialogManager.showTwoButtonDialogNoCheckbox(activity,
						title,
						message,
						confirmButtonText,
						cancelButtonText,
							{  _ ->
								kotlin.run {
									setExitTransition(Slide(Gravity.START).apply {
										this.setDuration(400)
									})
									listener?.onCancelPurchase()
								}
						},
						{ _ ->
							Unit
						},
						true,
						true,
						false
					)
				}
			})

		mBinding.recyclerList.setAdapter(menuAdapter)
		updateHeader()
	}

	private fun openLastMelroRex() {
		// Replaces the main container directly with a right-slide transition and the
		// StartLastMelroRexFragment tag, instead of going through openFragment.
		navigator.replaceFragment(
			requireActivity(),
			R.id.main_container,
			FragmentTags.StartLastMelroRexFragment.toString(),
			R.transition.slide_from_right,
			app.zentatra.navigation.LastMelroRexFragment.newInstance())
	}

	private fun registerResultListeners() {
		fragmentNavigator.registerForFragment(this, this)

		// Each key matches a request code in onActivityResult. The listeners are bound to
		// viewLifecycleOwner and are registered again on every onViewCreated.
		parentFragmentManager.setFragmentResultListener("1000", viewLifecycleOwner) { _, result ->
			this@AppMenuFragment.onActivityResult(1000, result.getInt("ResultCode"), Intent())
		}
		parentFragmentManager.setFragmentResultListener("1001", viewLifecycleOwner) { _, result ->
			this@AppMenuFragment.onActivityResult(1001, result.getInt("ResultCode"), Intent())
		}
		parentFragmentManager.setFragmentResultListener("1002", viewLifecycleOwner) { _, result ->
			this@AppMenuFragment.onActivityResult(1002, result.getInt("ResultCode"), Intent())
		}
	}

	/** A login (1000) changes the user, so the menu and its header are rebuilt. */
	private fun onPaymentResult() = updateTexts(mContext)

	/** Back from the tutorial (1001): the next menu tap is taken at once. */
	private fun onTutorialResult() {
		lastClickTime = 0
	}

	private fun updateUserInfo() {
		val user = User.fromCustomer(appPrefsUtil.getCustomer(), mContext)
		// With no customer stored, the whole user group in the header is hidden.
		if (user != null) {
			mBinding.listHeader.userGroup.setVisibility(View.VISIBLE)
			mBinding.listHeader.titleText.setText(mContext.getString(R.string.app_menu_logged_in_as))
			// A first name "Anna" with last name "Muster" gives "Anna Muster". A null or empty
			// first name gives "Muster" with no leading space.
			mBinding.listHeader.userNameText.setText((if (user.firstName
					.isNullOrEmpty()
			) "" else user.firstName + " ") + user.lastName)
		} else {
			mBinding.listHeader.userGroup.setVisibility(View.GONE)
		}
	}

	private fun updateHeader() {
		val branch: BusinessUnit = appPrefsUtil.persistedBusinessUnit
		// The store name is shown only while a shopping trip is active and the branch has a
		// non-empty name; otherwise it is "".
		val storeName = if (appPrefsUtil.isShoppingTripActive && !TextUtils.isEmpty(branch.name)) branch.name else ""
		// An empty transaction string becomes null, so session info is pushed only when a
		// transaction and the adapter both exist; otherwise the adapter keeps its previous value.
		val selfScanningTransaction = appPrefsUtil.getSelfScanningTransaction().ifEmpty { null }

		if (menuAdapter != null && selfScanningTransaction != null) {
			menuAdapter?.setSessionInfo(storeName)
		}
	}


	companion object {
		fun newInstance(): AppMenuFragment {
			return AppMenuFragment()
		}
	}
}
