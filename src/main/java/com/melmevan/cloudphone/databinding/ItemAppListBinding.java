/*
 * Inflates the item_app_list layout and binds its LinearLayoutCompat root with a checkbox, an
 * image and a text view. Each inflate call ends in bind. bind resolves the checkbox, the image and
 * the text in that order and stops at the first missing one with a NullPointerException carrying
 * its resource name. A returned binding therefore holds all three views.
 */
package com.melmevan.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmevan.cloudphone.R;

public final class ItemAppListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatCheckBox cbSelect;

  @NonNull
  public final AppCompatImageView ivApp;

  @NonNull
  public final AppCompatTextView tvApp;

  private ItemAppListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatCheckBox cbSelect, @NonNull AppCompatImageView ivApp,
      @NonNull AppCompatTextView tvApp) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.ivApp = ivApp;
    this.tvApp = tvApp;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here gives the root its layout params, while attaching only below keeps
    // the return value as the layout root. A null parent is only valid when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.item_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.cb_select;
      // The root itself is never searched, only its descendants. A view with this id but not an
      // AppCompatCheckBox throws ClassCastException at this assignment.
      AppCompatCheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.iv_app;
      AppCompatImageView ivApp = ViewBindings.findChildViewById(rootView, id);
      if (ivApp == null) {
        break missingId;
      }

      id = R.id.tv_app;
      AppCompatTextView tvApp = ViewBindings.findChildViewById(rootView, id);
      if (tvApp == null) {
        break missingId;
      }

      // All three views were found; the root must be a LinearLayoutCompat for this cast to pass.
      return new ItemAppListBinding((LinearLayoutCompat) rootView, cbSelect, ivApp, tvApp);
    }
    // id is the lookup that failed: if cb_select and iv_app resolve but tv_app does not, the
    // message names R.id.tv_app.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
