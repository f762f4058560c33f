/*
 * Binds a list of App2 entries to rows showing an icon, title and description, each with a button
 * that passes the tapped App2 to the OnAppClickListener. A non-null app.intent marks the app as
 * installed: the installed icon shows and the button reads "open". Otherwise the label points to a
 * store. Button texts come from localizedContext rather than the row's own context. Row views are
 * looked up once by ButterKnife when each holder is created.
 */
package com.mimetec.ssc.presentation.features.app_menu.more_apps.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apps.App2
import butterknife.BindView
import butterknife.ButterKnife
import ch.coop.passabene.R
import com.facebook.drawee.view.SimpleDraweeView
import com.mimetec.ssc.presentation.util.AppStoreHelper
import deviceinfo.DeviceInfoHolder

class MoreAppsMenuAdapter(
    private val appList: List<App2>,
    private val localizedContext: Context,
    private val listener: OnAppClickListener
) : RecyclerView.Adapter<MoreAppsMenuAdapter.MoreAppsMenuViewHolder>() {
    override fun onBindViewHolder(holder: MoreAppsMenuViewHolder, position: Int) {
        val app = appList[position]
        holder.appIcon.setImageURI(app.imageUrl)
        holder.appTitle.text = app.title
        holder.appDesc.text = app.description
        // A non-null intent is the only test for "installed" here.
        holder.appInstalled.visibility = if (app.intent != null) View.VISIBLE else View.GONE
        // Label choice, for example: intent present gives open_app; no intent on a Huawei device
        // with the alternative store installed gives open_in_huawei_store; no intent otherwise
        // gives open_in_store.
        holder.appOpen.text = localizedContext.getString(
            if (app.intent != null) R.string.open_app
            else if (DeviceInfoHolder
                    .isHuawei() && AppStoreHelper.getInstance(holder.itemView.context)
                    .isAlternativeStoreInstalled()
            ) R.string.open_in_huawei_store
            else R.string.open_in_store
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreAppsMenuViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.more_apps_item, parent, false)
        val holder = MoreAppsMenuViewHolder(view)
        // The listener is set once per holder and reads the position only at click time, so a
        // recycled holder reports its current item; RecyclerView gives -1 when the holder has no
        // adapter position, and that click is ignored.
        holder.appOpen.setOnClickListener { v: View? ->
            val position = holder.bindingAdapterPosition
            if (position > -1) {
                listener.onAppClick(appList[position])
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        return appList.size
    }

    class MoreAppsMenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.app_icon)
        lateinit var appIcon: SimpleDraweeView

        @BindView(R.id.app_title)
        lateinit var appTitle: TextView

        @BindView(R.id.app_desc)
        lateinit var appDesc: TextView

        @BindView(R.id.app_installed)
        lateinit var appInstalled: ImageView

        @BindView(R.id.app_open)
        lateinit var appOpen: TextView

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    interface OnAppClickListener {
        fun onAppClick(app: App2)
    }
}
