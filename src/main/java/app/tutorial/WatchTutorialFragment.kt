/*
 * Hosts the tutorial pages in a ViewPager and decides when the action button and the tab dots are
 * shown. Each page reports through a WatchTutorialInteractionListener whether it is scrolled to
 * its end, and the page-change listener records whether the last page is selected. The request
 * code from the arguments picks the exit: 1001 goes back, any other value goes forward. Only the
 * start button also sends a fragment result. A true completed value set by a page on the shared
 * TutorialViewModel is reset here and routed through onBackPressed.
 */
package app.tutorial

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.analytics.AnalyticsTracker
import app.base.fragment.BaseFragment
import app.binding2.TabsBinding
import app.config2.ConfigValue
import app.config2.PassabenePaymentEnabledSetting
import dagger.android.support.AndroidSupportInjection
import app.tutorial2.TutorialPagerAdapter
import app.tutorial2.WatchTutorialInteractionListener
import ch.coop.passabene.R

class WatchTutorialFragment : BaseFragment() {

    companion object {
        /**
         * A request code of 0 means no fragment result is sent.
         */
        fun newInstance(requestCode: Int): WatchTutorialFragment =
            WatchTutorialFragment().apply {
                arguments = Bundle(1).apply {
                    putInt("REQUEST_CODE", requestCode)
                }
            }
    }

    private lateinit var viewModel: TutorialViewModel

    private lateinit var mBinding: TabsBinding

    private var requestCode = 0

    /**
     * True only while the last page is selected; the scroll listener reads it to choose between
     * the start button and the dots.
     */
    private var completed = false

    private fun navigateOnDone() {
        when (requestCode) {
            1001 -> {
                navigateBack()
            }
            else -> {
                navigateForward()
            }
        }
    }

    /**
     * Navigates first, then sends ResultCode 0 under the request code as text, for example key
     * "1001" after navigating back; nothing is sent when the code is 0.
     */
    private fun sendResult() {
        navigateOnDone()
        if (requestCode != 0) {
            Bundle().apply {
                putInt("ResultCode", 0)
            }.let {
                val key = requestCode.toString()
                parentFragmentManager.setFragmentResult(key, it)
            }
        }
    }

    /**
     * Resets the value before leaving, so an observer attached later does not receive a stale
     * true.
     */
    private fun onCompletedChanged(completed: Boolean) {
        if (completed) {
            viewModel.completed().value = false
            onBackPressed()
        }
    }

    private fun onStartClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        sendResult()
    }

    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        navigateOnDone()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AndroidSupportInjection.inject(this)

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_watch_tutorial, container, false)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument falls back to 0, which means navigate forward and send no result.
        requestCode = requireArguments().getInt("REQUEST_CODE", 0)

        viewModel = ViewModelProvider(requireActivity()).get(TutorialViewModel::class.java)
        // Bound to the view lifecycle, so no callbacks arrive after the view is destroyed.
        viewModel.completed().observe(viewLifecycleOwner) {
            onCompletedChanged(it)
        }

        val tutorialPagerAdapter =
            TutorialPagerAdapter(
                childFragmentManager,
                ConfigValue.get(PassabenePaymentEnabledSetting.INSTANCE),
                requireContext(),
                object : WatchTutorialInteractionListener {
                    // At the end of the last page the button shows and the dots hide. At the end
                    // of an earlier page the button is hidden and the dots show; the return skips
                    // the hiding below. Away from the end, both the button and the dots are
                    // hidden.
                    override fun onScrollEndChanged(isScrolledToEnd: Boolean) {
                        when {
                            isScrolledToEnd -> {
                                if (completed) {
                                    mBinding.actionButton.visibility = View.VISIBLE
                                } else {
                                    mBinding.actionButton.visibility = View.INVISIBLE
                                    mBinding.tabLayout.visibility = View.VISIBLE
                                    return
                                }
                            }
                            else -> {
                                mBinding.actionButton.visibility = View.INVISIBLE
                            }
                        }
                        mBinding.tabLayout.visibility = View.GONE
                    }
                })
        mBinding.viewPager.adapter = tutorialPagerAdapter
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)

        // Disabled tab views make the dots an indicator only; pages change by swiping.
        for (i in 0 until mBinding.tabLayout.tabCount) {
            mBinding.tabLayout.getTabAt(i)?.also { tab ->
                tab.view.isEnabled = false
            }
        }

        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageSelected(position: Int) {
                // The analytics path uses 1-based page numbers, so position 0 is reported as "1".
                AnalyticsTracker.updateDetailedPath(requireActivity(), (position + 1).toString())
                // With 3 pages, only position 2 sets completed to true.
                completed = position == tutorialPagerAdapter.count - 1
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        })

        mBinding.actionButton.setOnClickListener(this::onStartClicked)

        mBinding.toolbar.root.setOnClickListener(this::onCloseClicked)
    }

    public override fun updateTexts(context: Context) {
        mBinding.actionButton.text = context.getString(R.string.tutorial_start)
    }

    /**
     * Back never sends a result, and returning false leaves the press unconsumed.
     */
    override fun onBackPressed(): Boolean {
        navigateOnDone()
        return false
    }

}
