package com.mimetec.ssc.presentation.util.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatButton

/**
 * A Button wrapper that centers a Button's content and compound drawables.
 */
class CenteredButton(context: Context, attrs: AttributeSet) : AppCompatButton(context, attrs) {
    /**
     * Content starts at the left padding, and onDraw shifts it by half the free space; centered
     * gravity here would shift it twice.
     */
    init {
        // Align by default the text and drawables to the left in any case
        gravity = Gravity.CENTER_VERTICAL or Gravity.START
    }

    override
    fun onDraw(canvas: Canvas) {
        // Obtain the text width
        val width = width - paddingLeft - paddingRight
        // Widest line's right edge; before the first layout pass there is no layout and the width
        // counts as 0.
        val textWidth = layout?.let {
            var maxTextWidth = 0F
            for (line in 0 until it.lineCount) {
                maxTextWidth = maxOf(maxTextWidth, it.getLineRight(line))
            }
            maxTextWidth
        } ?: 0F

        // Obtain the left compound drawable
        val compoundDrawable = compoundDrawables[0]
        // Only the left drawable is measured; top, right and bottom drawables are ignored.
        val compoundDrawableWidth = compoundDrawable?.intrinsicWidth ?: 0

        // Obtain the final width to check
        val finalWidth = (textWidth
                + compoundDrawableWidth
                + if (textWidth > 0 && compoundDrawable != null) {
            compoundDrawablePadding
        } else {
            0
        })

        // Translate the canvas to center it
        canvas.save()
        canvas.translate((width - finalWidth) / 2, 0F)

        // Let (finally) the button draw itself
        super.onDraw(canvas)

        // Restore the canvas
        canvas.restore()
    }


}
