package app.location3

import com.belritra.datacapture.core.common.geometry.SizeWithUnit
import com.belritra.datacapture.core.internal.sdk.area.NativeLocationSelection
import com.belritra.datacapture.core.internal.sdk.area.NativeRectangularLocationSelection

/**
 * Represents a rectangular area.
 */
class RectangularLocationSelection
/**
 * Wraps an existing native rectangular location selection.
 */
constructor(impl: NativeRectangularLocationSelection) : LocationSelection {
    // getSelection returns whatever the delegate built from impl.
    private val delegate: SelectionDelegate = SelectionDelegate(impl)

    override fun getSelection(): NativeLocationSelection {
        return delegate.selection()
    }

    companion object {
        /**
         * Creates a rectangular location selection with the width and height of [size].
         */
        @JvmStatic
        fun fromSize(size: SizeWithUnit): RectangularLocationSelection {
            return RectangularLocationSelection(
                NativeRectangularLocationSelection.create().apply {
                    // Width and height are taken from size as given, with their units, and are not
                    // validated here.
                    setWidthAndHeight(size.width, size.height)
                }
            )
        }
    }
}
