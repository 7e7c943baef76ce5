/*
 * Binds the cp_file_manage_layout resource, a ConstraintLayout with two image views and two text
 * views, to typed fields. inflate builds the view tree and hands it to bind, which looks up the
 * four ids in turn. The binding is constructed only if all four views are present; otherwise bind
 * throws a NullPointerException naming the first missing id.
 */
package com.melmevan.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmevan.cloudphone.R;

public final class CpFileManageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAppInstall;

  @NonNull
  public final AppCompatImageView ivIndicator;

  @NonNull
  public final AppCompatTextView tvAppInstall;

  @NonNull
  public final AppCompatTextView tvAppInstallTint;

  /**
   * Private; only bind calls it, after confirming that each view is non-null.
   */
  private CpFileManageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAppInstall, @NonNull AppCompatImageView ivIndicator,
      @NonNull AppCompatTextView tvAppInstall, @NonNull AppCompatTextView tvAppInstallTint) {
    this.rootView = rootView;
    this.ivAppInstall = ivAppInstall;
    this.ivIndicator = ivIndicator;
    this.tvAppInstall = tvAppInstall;
    this.tvAppInstallTint = tvAppInstallTint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CpFileManageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and addView attaches afterwards when asked. parent
   * must be non-null when attachToParent is true.
   */
  @NonNull
  public static CpFileManageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cp_file_manage_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpFileManageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup skip the constructor while id keeps the failing value, e.g.
    // R.id.tv_app_install when that view is the first one missing.
    missingId: {
      id = R.id.iv_app_install;
      AppCompatImageView ivAppInstall = ViewBindings.findChildViewById(rootView, id);
      if (ivAppInstall == null) {
        break missingId;
      }

      id = R.id.iv_indicator;
      AppCompatImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.tv_app_install;
      AppCompatTextView tvAppInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvAppInstall == null) {
        break missingId;
      }

      id = R.id.tv_app_install_tint;
      AppCompatTextView tvAppInstallTint = ViewBindings.findChildViewById(rootView, id);
      if (tvAppInstallTint == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new CpFileManageLayoutBinding((ConstraintLayout) rootView, ivAppInstall, ivIndicator,
          tvAppInstall, tvAppInstallTint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException naming the missing ID, e.g. "com.melmevan.cloudphone:id/iv_indicator".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
