/*
 * Holds typed references to an app chip layout whose ShapeLinearLayout root contains an image view
 * and a text view. Both inflate overloads end in bind, and bind can also be called on a view that
 * is already inflated. bind looks each child up by ID once, so later code reads the fields instead
 * of searching the hierarchy.
 */
package com.melmevan.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmevan.cloudphone.R;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class ChipAppInfoBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivApp;

  @NonNull
  public final AppCompatTextView tvApp;

  private ChipAppInfoBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull AppCompatImageView ivApp, @NonNull AppCompatTextView tvApp) {
    this.rootView = rootView;
    this.ivApp = ivApp;
    this.tvApp = tvApp;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply only layout parameters. Attaching
    // is done by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.chip_app_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipAppInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reaches the throw still holding the ID of the first
    // missing child. Children are checked in the order iv_app, then tv_app.
    missingId: {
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

      // The cast throws ClassCastException if the root is not a ShapeLinearLayout.
      return new ChipAppInfoBinding((ShapeLinearLayout) rootView, ivApp, tvApp);
    }
    // getResourceName gives the full "package:type/entry" name, so the message names the missing
    // ID rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
