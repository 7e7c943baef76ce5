/*
 * Wraps a bottom dialog layout whose only bound view is its ShapeLinearLayout root. bind makes no
 * child lookups, so it fails only on a null root or a root of another type, never with a
 * missing-ID error.
 */
package com.melmevan.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melmevan.cloudphone.R;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class CommonBlackBottomDialogBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  /**
   * Refers to the same view as rootView, not to a child of it.
   */
  @NonNull
  public final ShapeLinearLayout llUiContainer;

  private CommonBlackBottomDialogBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeLinearLayout llUiContainer) {
    this.rootView = rootView;
    this.llUiContainer = llUiContainer;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBlackBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBlackBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_black_bottom_dialog, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBlackBottomDialogBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null argument at runtime, so this check makes such a
    // call fail with a named exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root itself means a layout rooted in any other type throws ClassCastException
    // here.
    ShapeLinearLayout llUiContainer = (ShapeLinearLayout) rootView;

    return new CommonBlackBottomDialogBinding((ShapeLinearLayout) rootView, llUiContainer);
  }
}
