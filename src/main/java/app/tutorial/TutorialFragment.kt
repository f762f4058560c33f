/*
 * Shows one tutorial page and tells a listener whether its scroll view has reached the bottom.
 * Title, texts and image come in through setters and are copied into the inflated binding once, in
 * onCreateView, so the setters must run before the view is built. The bottom check runs on every
 * scroll change and once more, posted to the main looper, on each resume. Back press sets
 * completed on the activity-scoped TutorialViewModel, which the hosting pager fragment observes.
 */
package app.tutorial

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base.fragment.BaseFragment
import app.binding2.TutorialBinding
import app.inject.InjectorHolder
import dagger.android.support.AndroidSupportInjection
import app.tutorial2.WatchTutorialInteractionListener
import ch.coop.passabene.R

class TutorialFragment : BaseFragment() {

    lateinit var viewModel: TutorialViewModel

    private lateinit var mBinding: TutorialBinding

    private var listener: WatchTutorialInteractionListener? = null

    /**
     * diff is the distance from the current offset to the largest possible one; with content 1500
     * px in a 1000 px frame, scrollY 470 gives diff 30, which counts as the end.
     */
    private fun reportScrollPosition(fragment: TutorialFragment) {
        val scrollView = fragment.mBinding.scrollView
        val scroll = scrollView.scrollY
        val contentHeight = scrollView.getChildAt(0).measuredHeight
        val frameHeight = scrollView.measuredHeight
        val diff = kotlin.math.abs(scroll - (contentHeight - frameHeight))
        listener?.run {
            // within 50px of the bottom, or unable to scroll further down, counts as the end
            var isScrolledToEnd = diff < 50 && scrollView.measuredHeight != 0
            // If the distance test fails, for example while the measured frame height is still 0,
            // the result falls back to whether the view can still scroll downward.
            if (!isScrolledToEnd) isScrolledToEnd = !scrollView.canScrollVertically(1)
            onScrollEndChanged(isScrolledToEnd)
        }
    }

    /**
     * Does nothing without a listener; the delayed form moves the check to a later main-thread
     * message instead of running it inside the current callback.
     */
    private fun notifyScrollState(delayedScrollEndCheck: Boolean) {
        if (listener != null) {
            if (delayedScrollEndCheck) {
                Handler(Looper.getMainLooper()).post {
                    reportScrollPosition(this)
                }
            } else {
                reportScrollPosition(this)
            }
        }
    }

    private var title: String? = null
    private var subtitle: String? = null
    private var body: String? = null

    /**
     * Stays 0 unless setImageResId is called before onCreateView.
     */
    @DrawableRes
    private var imageResId: Int = 0

    /**
     * Reads the fields only here, so later setter calls have no effect on a view that already
     * exists.
     */
    private fun bindViews() {
        mBinding.run {
            tutorialTitle.text = title
            tutorialDescription.text = subtitle
            tutorialSubDescription.text = body
            tutorialImage.setImageResource(imageResId)
            scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                notifyScrollState(false)
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both injectors run before inflation, so injected members are ready when bindViews runs.
        InjectorHolder.inject(this)
        AndroidSupportInjection.inject(this)

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_tutorial, container, false)

        bindViews()

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so this page and WatchTutorialFragment share the same completed
        // value.
        viewModel = ViewModelProvider(requireActivity()).get(TutorialViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Re-reports on every resume, because no scroll event fires when a page becomes visible
        // again.
        notifyScrollState(true)
    }

    fun onScreenShown() {}

    override fun updateTexts(context: Context) {
    }

    override fun onBackPressed(): Boolean {
        // The pager fragment's observer resets this to false and then leaves the tutorial;
        // returning false does not consume the back press.
        viewModel.completed().value = true
        return false
    }

    fun setSubtitle(subtitle: String?) {
        this.subtitle = subtitle
    }

    fun setImageResId(imageResId: Int) {
        this.imageResId = imageResId
    }

    fun setBody(body: String?) {
        this.body = body
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setWatchTutorialInteractionListener(watchTutorialInteractionListener: WatchTutorialInteractionListener) {
        this.listener = watchTutorialInteractionListener
    }

}
