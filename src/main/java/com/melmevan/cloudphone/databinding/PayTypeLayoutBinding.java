/*
 * Binds the pay type row layout, a ShapeLinearLayout that holds an icon image, a check box and a
 * text label. bind looks up those three children by id and reuses the root as sllContainer, so a
 * binding exists only when all three are present. When one of them is missing, bind throws a
 * NullPointerException that names its id. The inflate overloads inflate the layout without
 * attaching it, optionally add it to the parent, and then delegate to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmevan.cloudphone.R;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * A view binding class for the layout file `R.layout.pay_type_layout`.
 *
 * Expose fields for any View with `android:id` attribute in the layout file.
 */
public final class PayTypeLayoutBinding implements ViewBinding {
  /**
   * Same object as sllContainer; getRoot returns it typed as ShapeLinearLayout.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatCheckBox paySelect;

  @NonNull
  public final ShapeLinearLayout sllContainer;

  @NonNull
  public final AppCompatTextView tvPayType;

  private PayTypeLayoutBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatCheckBox paySelect,
      @NonNull ShapeLinearLayout sllContainer, @NonNull AppCompatTextView tvPayType) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.paySelect = paySelect;
    this.sllContainer = sllContainer;
    this.tvPayType = tvPayType;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned, and it is attached by hand only
    // when requested.
    View root = inflater.inflate(R.layout.pay_type_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayTypeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so a break reports the id that failed; the order is iv_icon,
      // pay_select, tv_pay_type.
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.pay_select;
      AppCompatCheckBox paySelect = ViewBindings.findChildViewById(rootView, id);
      if (paySelect == null) {
        break missingId;
      }

      // sllContainer is the root itself, cast rather than looked up, so it can never take the
      // missing-id path. A wrong root type throws ClassCastException here, after ivIcon and
      // paySelect have already been found.
      ShapeLinearLayout sllContainer = (ShapeLinearLayout) rootView;

      id = R.id.tv_pay_type;
      AppCompatTextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      // rootView and sllContainer refer to the same view.
      return new PayTypeLayoutBinding((ShapeLinearLayout) rootView, ivIcon, paySelect, sllContainer,
          tvPayType);
    }
    // Turns the failing numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
