/*
 * Inflates the item_balck_cloudphone_info layout and binds its ConstraintLayout root with three
 * child views: tvCurrent, tvDeadTime and tvName. Both inflate overloads hand the root to bind.
 * bind looks up the children in that order and throws a NullPointerException naming the first
 * missing id, so a binding never carries a null view.
 */
package com.melmevan.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmevan.cloudphone.R;
import com.hjq.shape.view.ShapeTextView;

public final class ItemBalckCloudphoneInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView tvCurrent;

  @NonNull
  public final AppCompatTextView tvDeadTime;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemBalckCloudphoneInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView tvCurrent, @NonNull AppCompatTextView tvDeadTime,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.tvCurrent = tvCurrent;
    this.tvDeadTime = tvDeadTime;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBalckCloudphoneInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBalckCloudphoneInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params at this point. Attachment happens next,
    // so this returns the layout root and not the parent.
    View root = inflater.inflate(R.layout.item_balck_cloudphone_info, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBalckCloudphoneInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.tv_current;
      // Lookup covers the root's descendants only; a view under this id that is not a
      // ShapeTextView fails the assignment with ClassCastException.
      ShapeTextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_dead_time;
      AppCompatTextView tvDeadTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached after all three lookups succeed; a root of any type other than ConstraintLayout
      // makes this cast throw.
      return new ItemBalckCloudphoneInfoBinding((ConstraintLayout) rootView, tvCurrent, tvDeadTime,
          tvName);
    }
    // When tv_current resolves but tv_dead_time does not, id is R.id.tv_dead_time here, and that
    // name ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
