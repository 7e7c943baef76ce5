/*
 * Binds a bottom dialog layout made of a ShapeLinearLayout root, a title, a cancel icon and a
 * right-hand button. The inflate overloads feed bind, which resolves the three children by ID and
 * throws naming the first one it cannot find. The container field is the root itself, so it needs
 * no lookup.
 */
package com.melmevan.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmevan.cloudphone.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.open.widget.view.SmartTextView;

public final class CommonBottomDialogBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeTextView btnRight;

  @NonNull
  public final AppCompatImageView ivCancel;

  /**
   * This is the same object as rootView, so views added to llUiContainer go directly into the
   * root.
   */
  @NonNull
  public final ShapeLinearLayout llUiContainer;

  @NonNull
  public final SmartTextView tvUiTitle;

  private CommonBottomDialogBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeTextView btnRight, @NonNull AppCompatImageView ivCancel,
      @NonNull ShapeLinearLayout llUiContainer, @NonNull SmartTextView tvUiTitle) {
    this.rootView = rootView;
    this.btnRight = btnRight;
    this.ivCancel = ivCancel;
    this.llUiContainer = llUiContainer;
    this.tvUiTitle = tvUiTitle;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is left to addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBottomDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order btn_right, iv_cancel, tv_ui_title decides which ID is reported when several
    // are missing.
    missingId: {
      id = R.id.btn_right;
      ShapeTextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      AppCompatImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      // This is taken from the root rather than searched for, so it cannot trigger the missing-ID
      // path. If the root is not a ShapeLinearLayout, ClassCastException is thrown here, before
      // tv_ui_title is looked up.
      ShapeLinearLayout llUiContainer = (ShapeLinearLayout) rootView;

      id = R.id.tv_ui_title;
      SmartTextView tvUiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUiTitle == null) {
        break missingId;
      }

      return new CommonBottomDialogBinding((ShapeLinearLayout) rootView, btnRight, ivCancel,
          llUiContainer, tvUiTitle);
    }
    // getResourceName gives the full resource name of the ID that was still set when the break
    // happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
