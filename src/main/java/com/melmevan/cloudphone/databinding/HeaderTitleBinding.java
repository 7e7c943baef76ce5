/*
 * Inflates the header_title layout and holds its ConstraintLayout root plus six child views in
 * final fields, so callers reach each view without repeated lookups. Both inflate overloads end in
 * bind. bind looks the views up in a fixed order and either builds the binding with all six
 * present or throws a NullPointerException naming the first id it could not find. Instances come
 * only from these static factories, because the constructor is private.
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
import com.hjq.shape.view.ShapeTextView;

public final class HeaderTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final AppCompatImageView rightTwoIcon;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ShapeTextView tvRightBtn;

  private HeaderTitleBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon,
      @NonNull AppCompatImageView rightTwoIcon, @NonNull AppCompatTextView title,
      @NonNull ShapeTextView tvRightBtn) {
    this.rootView = rootView;
    this.divider = divider;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.rightTwoIcon = rightTwoIcon;
    this.title = title;
    this.tvRightBtn = tvRightBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though it is not attached here, so the inflater can build the
    // root's layout params from it. Attaching in this call would make inflate return the parent
    // rather than the layout root.
    View root = inflater.inflate(R.layout.header_title, parent, false);
    // When attachToParent is true the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.divider;
      // findChildViewById searches the root's descendants but never the root itself. Its result is
      // cast on assignment, so a view with this id but another class throws ClassCastException.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.left_icon;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_icon;
      AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.right_two_icon;
      AppCompatImageView rightTwoIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightTwoIcon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_right_btn;
      ShapeTextView tvRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBtn == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root must be a ConstraintLayout, or this
      // cast throws.
      return new HeaderTitleBinding((ConstraintLayout) rootView, divider, leftIcon, rightIcon,
          rightTwoIcon, title, tvRightBtn);
    }
    // id still holds the failed lookup: if divider is found but left_icon is not, id is
    // R.id.left_icon, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
