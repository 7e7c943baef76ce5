/*
 * Inflates the home_navigation_item layout and binds its LinearLayout root, an icon view and a
 * title view into final fields. inflate hands the new root to bind. bind finds the icon first,
 * then the title, and throws a NullPointerException naming the first id not found, so a binding
 * never holds a missing view.
 */
package com.melmevan.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmevan.cloudphone.R;
import com.hjq.shape.view.ShapeTextView;

public final class HomeNavigationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivHomeNavigationIcon;

  @NonNull
  public final ShapeTextView tvHomeNavigationTitle;

  private HomeNavigationItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivHomeNavigationIcon,
      @NonNull ShapeTextView tvHomeNavigationTitle) {
    this.rootView = rootView;
    this.ivHomeNavigationIcon = ivHomeNavigationIcon;
    this.tvHomeNavigationTitle = tvHomeNavigationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater apply the root's layout params. A
    // null parent is allowed only while attachToParent is false, since addView below would
    // otherwise dereference it.
    View root = inflater.inflate(R.layout.home_navigation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeNavigationItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.iv_home_navigation_icon;
      // The lookup covers descendants of the root, not the root itself; a match of another class
      // fails with ClassCastException at this assignment.
      AppCompatImageView ivHomeNavigationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeNavigationIcon == null) {
        break missingId;
      }

      id = R.id.tv_home_navigation_title;
      ShapeTextView tvHomeNavigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeNavigationTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new HomeNavigationItemBinding((LinearLayout) rootView, ivHomeNavigationIcon,
          tvHomeNavigationTitle);
    }
    // If the icon is found but the title is not, id is R.id.tv_home_navigation_title here, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
