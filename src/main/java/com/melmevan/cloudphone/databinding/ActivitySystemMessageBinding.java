/*
 * Holds the system message screen's list and its empty-state container, found by id under the root
 * of activity_system_message. inflate builds the tree and calls bind; bind resolves ll_empty_view
 * and then rv_system_msg, returning a binding only when both exist and throwing a
 * NullPointerException otherwise.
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

/**
 * Binding for activity_system_message: the message list and the view shown when it is empty.
 */
public final class ActivitySystemMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The empty-state container; it has the same type as the root but is a separate view, found by
   * ll_empty_view.
   */
  @NonNull
  public final LinearLayoutCompat llEmptyView;

  @NonNull
  public final RecyclerView rvSystemMsg;

  private ActivitySystemMessageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llEmptyView, @NonNull RecyclerView rvSystemMsg) {
    this.rootView = rootView;
    this.llEmptyView = llEmptyView;
    this.rvSystemMsg = rvSystemMsg;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false at inflation even with a parent; the parent only shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.activity_system_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemMessageBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in field order, and the first one not found is the one reported.
    missingId: {
      id = R.id.ll_empty_view;
      LinearLayoutCompat llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.rv_system_msg;
      RecyclerView rvSystemMsg = ViewBindings.findChildViewById(rootView, id);
      if (rvSystemMsg == null) {
        break missingId;
      }

      return new ActivitySystemMessageBinding((LinearLayoutCompat) rootView, llEmptyView,
          rvSystemMsg);
    }
    // getResourceName turns the numeric id into its resource name for the message; it throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
