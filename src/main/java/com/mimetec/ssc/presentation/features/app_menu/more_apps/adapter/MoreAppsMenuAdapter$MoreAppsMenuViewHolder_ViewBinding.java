/*
 * Finds a more-apps row's icon, title, description, installed marker and open label by id in the
 * row view, checks each view's type and stores it in the view holder's fields. A missing view or a
 * view of the wrong type throws while the row is being bound.
 */
package com.mimetec.ssc.presentation.features.app_menu.more_apps.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.coop.passabene.R;

/** The row's views for {@link MoreAppsMenuAdapter.MoreAppsMenuViewHolder}, as ButterKnife.bind looks it up by name. */
public final class MoreAppsMenuAdapter$MoreAppsMenuViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can tell a first call from a second; the second call throws
   * IllegalStateException.
   */
  private MoreAppsMenuAdapter.MoreAppsMenuViewHolder target;

  public MoreAppsMenuAdapter$MoreAppsMenuViewHolder_ViewBinding(MoreAppsMenuAdapter.MoreAppsMenuViewHolder target, View source) {
    this.target = target;
    target.appIcon = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'appIcon'", SimpleDraweeView.class);
    target.appTitle = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'appTitle'", TextView.class);
    target.appDesc = Utils.findRequiredViewAsType(source, R.id.app_desc, "field 'appDesc'", TextView.class);
    target.appInstalled = Utils.findRequiredViewAsType(source, R.id.app_installed, "field 'appInstalled'", ImageView.class);
    target.appOpen = Utils.findRequiredViewAsType(source, R.id.app_open, "field 'appOpen'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreAppsMenuAdapter.MoreAppsMenuViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
