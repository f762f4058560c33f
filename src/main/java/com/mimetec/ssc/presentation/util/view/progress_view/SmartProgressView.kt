/*
 * Shows a progress indicator that switches between running, waiting, success, error and
 * content-loading states, each with its own tint color, icon and spinner drawable. Construction
 * reads the type, visibility, text visibility and message from XML attributes. It then inflates an
 * outer layout and puts one of two inner layouts into its container: one for the four normal
 * states, the other for content loading. The show methods change the current type and call
 * refreshView, which re-inflates only when the state moves between those two groups and otherwise
 * restyles the bound views. Messages and visibility set for one view live in two maps keyed by
 * type, which take precedence over the fields on the type objects; those objects are singletons,
 * so every instance shares them.
 */
package com.mimetec.ssc.presentation.util.view.progress_view

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ch.coop.passabene.R

/**
 * A customized ProgressView
 */
class SmartProgressView(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs)
{

    /**
     * Internal variables for this View
     */
    private var progressType: ProgressViewType = ProgressViewType.NormalProgressType.RunningNormalType
    /**
     * Message for each type in this view, read by refreshView before the type's own shared
     * message. Only applyAttributes and setMessageText write it.
     */
    private val messages = mutableMapOf<ProgressViewType, String>()
    /**
     * Visibility flag for each type in this view, written by hide and show. A type with no entry
     * falls back to its own isViewVisible.
     */
    private val visibleTypes = mutableMapOf<ProgressViewType, Boolean>()
    /**
     * Assigned by bindViews on each rebuild. The init block always rebuilds once, so these are set
     * before any public method can run.
     */
    private lateinit var background: View
    private lateinit var icon: ImageView
    private lateinit var progressBar: ProgressBar
    private lateinit var textMessage: TextView
    private lateinit var container: ViewGroup

    /**
     * Order matters: the attributes set progressType, which picks the inner layout, and the outer
     * layout must exist before refreshView looks up its container.
     */
    init {
        applyAttributes(getContext(), attrs, this)
        inflateLayout()
        refreshView(rebuild = true)
    }

    /**
     * This method inflates the (internal) layout for this View
     */
    private fun inflateLayout(): View = LayoutInflater.from(context).inflate(R.layout.view_coop_smart_progress, this, true)

    /**
     * This method binds the views of the inflated content layout
     */
    private fun bindViews(){
        // Each lookup throws through !! if the id is missing, so both inner layouts must supply
        // background, icon, progressBar and textMessage.
        background = container.findViewById(R.id.background)!!
        icon = container.findViewById(R.id.icon)!!
        progressBar = container.findViewById(R.id.progressBar)!!
        if(progressType is ProgressViewType.NormalProgressType || progressType is ProgressViewType.ContentLoadingType) textMessage = container.findViewById(R.id.textMessage)!!
    }

    /**
     * This method applies the [SmartProgressView] custom attributes to this View
     */
    private fun applyAttributes(context: Context, attrs: AttributeSet?, view: View) {
        // Attributes are read by index within the SmartProgressView styleable: 0 is text
        // visibility, 1 is view visibility, 2 is the type code and 3 is the message.
        context.theme.obtainStyledAttributes(attrs, R.styleable.SmartProgressView, 0, 0).apply {
            try {
                // A missing type attribute gives 0, which fromCode turns into RunningNormalType.
                progressType = ProgressViewType.fromCode(getInt(2, 0))
                // The default is the flag already on the shared type object, so a value left by an
                // earlier instance carries over when this view sets none.
                progressType.isViewVisible = getBoolean(1, progressType.isViewVisible)
                // Both branches write the base-class fields on the shared type object. A missing
                // message becomes an empty string, and the text stays hidden unless the attribute
                // says otherwise.
                when(progressType) {
                    is ProgressViewType.NormalProgressType -> {
                        (progressType as ProgressViewType.NormalProgressType).message = getString(3) ?: ""
                        (progressType as ProgressViewType.NormalProgressType).isTextVisible = getBoolean(0, false)
                    }
                    is ProgressViewType.ContentLoadingType -> {
                        (progressType as ProgressViewType.ContentLoadingType).message = getString(3) ?: ""
                        (progressType as ProgressViewType.ContentLoadingType).isTextVisible = getBoolean(0, false)
                    }
                }
                // Storing it here, even when empty, lets this view keep its own message for its
                // starting type if another instance later changes the shared one.
                messages[progressType] = progressType.message
            } finally {
                // Recycling in finally returns the TypedArray even when a read throws.
                recycle()
            }
        }
    }

    /**
     * Re-inflates the inner layout only when rebuild is true. It then applies the current type's
     * text, tint, icon, spinner drawable and visibility to the bound views.
     */
    private fun refreshView(rebuild: Boolean)
    {
        if(rebuild) {
            // The container comes from the outer layout; clearing it stops a new inner layout from
            // stacking on top of the old one.
            container = findViewById(R.id.progressViewContainer)!!
            container.removeAllViews()
            // Running, waiting, success and error share one layout; content loading uses the
            // other.
            val layout = when (progressType) {
                is ProgressViewType.NormalProgressType -> R.layout.view_coop_smart_progress_normal
                else -> R.layout.view_coop_smart_progress_content_loading
            }
            val inflater = LayoutInflater.from(context)
            inflater.inflate(layout, container, true)
            bindViews()
        }
        // Text stays GONE unless the type's isTextVisible is set, and this view's stored message
        // wins over the type's shared message.
        when(progressType){
            is ProgressViewType.NormalProgressType -> {
                textMessage.visibility = if((progressType as ProgressViewType.NormalProgressType).isTextVisible)  View.VISIBLE else View.GONE
                textMessage.text = messages[progressType] ?: (progressType as ProgressViewType.NormalProgressType).message
            }
            is ProgressViewType.ContentLoadingType -> {
                textMessage.visibility = if((progressType as ProgressViewType.ContentLoadingType).isTextVisible)  View.VISIBLE else View.GONE
                textMessage.text = messages[progressType] ?: (progressType as ProgressViewType.ContentLoadingType).message
            }
        }
        // Tints the drawable behind the background view with the color of the current type.
        androidx.core.graphics.drawable.DrawableCompat.setTint(background.background, ContextCompat.getColor(context, progressType.colorRes))
        icon.setImageResource(progressType.iconRes)
        // The type's backgroundRes becomes the spinner's indeterminate drawable, not a view
        // background.
        progressBar.indeterminateDrawable = ContextCompat.getDrawable(context, progressType.backgroundRes)
        // Follows this view's flag for the new type, else the type's own. After hide() on Running,
        // showError() shows the view again unless this view hid the error type before.
        visibility = if(visibleTypes[progressType] ?: progressType.isViewVisible) View.VISIBLE else View.GONE
    }

    /**
     * This methods set the current [ProgressViewType] to RunningNormalType
     */
    fun showRunning()
    {
        // Computed from the old type before it is replaced, so a rebuild happens only when coming
        // from content loading. For example, showContentLoading then showRunning re-inflates,
        // while showWaiting then showRunning does not.
        val rebuild = progressType !is ProgressViewType.NormalProgressType
        progressType = ProgressViewType.NormalProgressType.RunningNormalType
        refreshView(rebuild)
    }

    /**
     * This methods set the current [ProgressViewType] to SuccessNormalType
     */
    fun showSuccess()
    {
        val rebuild = progressType !is ProgressViewType.NormalProgressType
        progressType = ProgressViewType.NormalProgressType.SuccessNormalType
        refreshView(rebuild)
    }

    /**
     * This methods set the current [ProgressViewType] to WaitingNormalType
     */
    fun showWaiting()
    {
        val rebuild = progressType !is ProgressViewType.NormalProgressType
        progressType = ProgressViewType.NormalProgressType.WaitingNormalType
        refreshView(rebuild)
    }

    /**
     * This methods set the current [ProgressViewType] to Content Loading
     */
    fun showContentLoading()
    {
        // Mirrors the normal-state methods: only a change from one of the normal states rebuilds.
        val rebuild = progressType !is ProgressViewType.ContentLoadingType
        progressType = ProgressViewType.ContentLoadingType
        refreshView(rebuild)
    }

    /**
     * This methods set the current [ProgressViewType] to ErrorNormalType
     */
    fun showError()
    {
        val rebuild = progressType !is ProgressViewType.NormalProgressType
        progressType = ProgressViewType.NormalProgressType.ErrorNormalType
        refreshView(rebuild)
    }

    /**
     * This methods updates message text in currently used [ProgressViewType]
     */
    fun setMessageText(value: String)
    {
        // Also writes the shared type object, so other views with no entry of their own for this
        // type show this text on their next refresh.
        progressType.message = value
        messages[progressType] = value
        // No rebuild is needed, since both inner layouts bind textMessage.
        refreshView(rebuild = false)
    }

    /**
     * This methods hides this component (GONE)
     */
    fun hide()
    {
        // Sets visibility directly instead of calling refreshView. The flag keeps a later refresh
        // of this type in this view hidden.
        visibleTypes[progressType] = false
        this.visibility = View.GONE
    }

    /**
     * This methods makes this component 'visible'
     */
    fun show()
    {
        // Takes precedence over the type's own flag for this view, so later refreshes on this type
        // keep it visible.
        visibleTypes[progressType] = true
        this.visibility = View.VISIBLE
    }

    /**
     * Each state is a singleton object that holds its resource ids; the mutable fields below live
     * on those objects and are shared by every SmartProgressView.
     */
    sealed class ProgressViewType : Parcelable
    {
        abstract val iconRes: Int
        abstract val colorRes: Int
        abstract val backgroundRes: Int
        var message: String = ""
        var isViewVisible: Boolean = true
        var isTextVisible: Boolean = false

        // Returns 0 because nothing written holds a file descriptor.
        override fun describeContents(): Int = 0

        sealed class NormalProgressType: ProgressViewType()
        {
            object RunningNormalType : NormalProgressType()
            {
                override val colorRes: Int get() = R.color.coop_progress_running_color
                override val iconRes: Int get() = R.drawable.ic_progress_loading_running
                /**
                 * Running is the only normal state with the active white spinner; waiting, success
                 * and error share the passive one.
                 */
                override val backgroundRes: Int get() = R.drawable.shape_progress_mill_active_white_normal

                /**
                 * Only a marker int is written; the message and flags are not parceled, and
                 * reading gives back the singleton with whatever fields it holds in the process.
                 */
                override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)
                @Suppress("unused") @JvmField val CREATOR: Parcelable.Creator<RunningNormalType> = RunningNormalTypeCreator()
                class RunningNormalTypeCreator : Parcelable.Creator<RunningNormalType> {
                    // Reads the marker int and returns the singleton itself rather than a new
                    // instance.
                    override fun createFromParcel(parcel: Parcel): RunningNormalType = RunningNormalType.apply { parcel.readInt() }
                    override fun newArray(size: Int): Array<out RunningNormalType?> = arrayOfNulls(size)
                }
            }

            object WaitingNormalType : NormalProgressType()
            {
                override val colorRes: Int get() = R.color.coop_progress_waiting_color
                override val iconRes: Int get() = R.drawable.ic_progress_loading_waiting
                override val backgroundRes: Int get() = R.drawable.shape_progress_mill_passive_normal

                override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)
                @Suppress("unused") @JvmField val CREATOR: Parcelable.Creator<WaitingNormalType> = WaitingNormalTypeCreator()
                class WaitingNormalTypeCreator : Parcelable.Creator<WaitingNormalType> {
                    override fun createFromParcel(parcel: Parcel): WaitingNormalType = WaitingNormalType.apply { parcel.readInt() }
                    override fun newArray(size: Int): Array<out WaitingNormalType?> = arrayOfNulls(size)
                }
            }

            object SuccessNormalType : NormalProgressType()
            {
                override val colorRes: Int get() = R.color.coop_progress_success_color
                override val iconRes: Int get() = R.drawable.ic_progress_loading_success
                override val backgroundRes: Int get() = R.drawable.shape_progress_mill_passive_normal

                override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)
                @Suppress("unused") @JvmField val CREATOR: Parcelable.Creator<SuccessNormalType> = SuccessNormalTypeCreator()
                class SuccessNormalTypeCreator : Parcelable.Creator<SuccessNormalType> {
                    override fun createFromParcel(parcel: Parcel): SuccessNormalType = SuccessNormalType.apply { parcel.readInt() }
                    override fun newArray(size: Int): Array<out SuccessNormalType?> = arrayOfNulls(size)
                }
            }

            object ErrorNormalType : NormalProgressType()
            {
                override val colorRes: Int get() = R.color.coop_progress_error_color
                override val iconRes: Int get() = R.drawable.ic_progress_loading_error
                override val backgroundRes: Int get() = R.drawable.shape_progress_mill_passive_normal

                override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)
                @Suppress("unused") @JvmField val CREATOR: Parcelable.Creator<ErrorNormalType> = ErrorNormalTypeCreator()
                class ErrorNormalTypeCreator : Parcelable.Creator<ErrorNormalType> {
                    override fun createFromParcel(parcel: Parcel): ErrorNormalType = ErrorNormalType.apply { parcel.readInt() }
                    override fun newArray(size: Int): Array<out ErrorNormalType?> = arrayOfNulls(size)
                }
            }

            companion object
            {
                // Maps a type to the matching show method so callers can apply a stored type;
                // RunningNormalType, or any type not listed, falls through to showRunning.
                fun applyToView(progressViewType: ProgressViewType, smartProgressView: SmartProgressView)
                {
                    when {
                        progressViewType is WaitingNormalType -> smartProgressView.showWaiting()
                        progressViewType is ErrorNormalType -> smartProgressView.showError()
                        progressViewType is SuccessNormalType -> smartProgressView.showSuccess()
                        // ContentLoadingType is not a normal type but is handled here as well.
                        progressViewType is ContentLoadingType -> smartProgressView.showContentLoading()
                        else -> smartProgressView.showRunning()
                    }
                }
            }
        }

        object ContentLoadingType : ProgressViewType()
        {
            override val colorRes: Int get() = R.color.coop_progress_running_color
            override val iconRes: Int get() = R.drawable.ic_progress_loading_running
            /**
             * Content loading uses the thin blue active spinner together with the running state's
             * color and icon.
             */
            override val backgroundRes: Int get() = R.drawable.shape_progress_mill_active_blue_thin

            override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)
            @Suppress("unused") @JvmField val CREATOR: Parcelable.Creator<ContentLoadingType> = ContentLoadingTypeCreator()
            class ContentLoadingTypeCreator : Parcelable.Creator<ContentLoadingType> {
                override fun createFromParcel(parcel: Parcel): ContentLoadingType = ContentLoadingType.apply { parcel.readInt() }
                override fun newArray(size: Int): Array<out ContentLoadingType?> = arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * Codes match the XML type attribute: 3 gives SuccessNormalType, while 0 or any
             * unknown value gives RunningNormalType.
             */
            fun fromCode(code: Int): ProgressViewType = when (code) {
                1 ->  NormalProgressType.WaitingNormalType
                2 ->  NormalProgressType.ErrorNormalType
                3 ->  NormalProgressType.SuccessNormalType
                4 ->  ContentLoadingType
                else -> NormalProgressType.RunningNormalType
            }
        }
    }
}
