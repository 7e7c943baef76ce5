/*
 * Inflates the item_choose_type_dialog layout and binds its ShapeLinearLayout root and a text
 * view. The root also doubles as slRentType, so those two fields hold the same object. inflate
 * passes the root to bind, which needs only one id lookup and throws a NullPointerException naming
 * tv_rent_type when that view is absent.
 */
package com.melmevan.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmevan.cloudphone.R;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class ItemChooseTypeDialogBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeLinearLayout slRentType;

  @NonNull
  public final AppCompatTextView tvRentType;

  private ItemChooseTypeDialogBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeLinearLayout slRentType, @NonNull AppCompatTextView tvRentType) {
    this.rootView = rootView;
    this.slRentType = slRentType;
    this.tvRentType = tvRentType;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_choose_type_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseTypeDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById never matches the root, so the root is used directly as slRentType. A
      // root that is not a ShapeLinearLayout throws ClassCastException here, before any lookup.
      ShapeLinearLayout slRentType = (ShapeLinearLayout) rootView;

      id = R.id.tv_rent_type;
      // Searches below the root only; a view under this id that is not an AppCompatTextView throws
      // ClassCastException.
      AppCompatTextView tvRentType = ViewBindings.findChildViewById(rootView, id);
      if (tvRentType == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so rootView and slRentType refer to
      // one view.
      return new ItemChooseTypeDialogBinding((ShapeLinearLayout) rootView, slRentType, tvRentType);
    }
    // Only the text lookup can break out of the block, so id here is always R.id.tv_rent_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
