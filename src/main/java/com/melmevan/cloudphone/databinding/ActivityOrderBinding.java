/*
 * Keeps direct references to the two required children of activity_order, so callers reach them
 * through bar and rvOrder instead of searching the tree. Both inflate overloads build the view
 * tree and pass its root to bind; bind looks up the ids beneath that root, stops at the first one
 * that is absent and throws, and otherwise wraps the root and the two views in a new binding.
 */
package com.melmevan.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmevan.cloudphone.R;
import com.melmevan.cloudphone.base.widget.CommonTitleBar;

/**
 * Binding for activity_order: a title bar and the order list.
 */
public final class ActivityOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CommonTitleBar bar;

  @NonNull
  public final RecyclerView rvOrder;

  private ActivityOrderBinding(@NonNull LinearLayoutCompat rootView, @NonNull CommonTitleBar bar,
      @NonNull RecyclerView rvOrder) {
    this.rootView = rootView;
    this.bar = bar;
    this.rvOrder = rvOrder;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in field order, and the first one not found is the one reported.
    missingId: {
      id = R.id.bar;
      CommonTitleBar bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.rv_order;
      RecyclerView rvOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvOrder == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayoutCompat; any other root type makes this cast throw
      // ClassCastException.
      return new ActivityOrderBinding((LinearLayoutCompat) rootView, bar, rvOrder);
    }
    // id still holds the value whose lookup failed, so its resource name, such as
    // package:id/rv_order, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
