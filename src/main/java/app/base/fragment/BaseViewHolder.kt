/*
 * Base RecyclerView holder whose default bind ignores the position, so plain holders need no
 * override.
 */
package app.base.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Common holder of the app's lists; holders that fill themselves by position override [bind]. */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    open fun bind(position: Int) {}
}
