/*
 * Binds the group management layout, a LinearLayoutCompat root holding one RecyclerView for the
 * group list. Both inflate overloads end in bind, which finds the list by id and throws a
 * NullPointerException naming that id when it is absent.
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

public final class ActivityGroupManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvGroupList;

  private ActivityGroupManageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvGroupList) {
    this.rootView = rootView;
    this.rvGroupList = rvGroupList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is added to it by hand after
    // inflating without attaching.
    View root = inflater.inflate(R.layout.activity_group_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupManageBinding bind(@NonNull View rootView) {
    // With a single child there is no ordered chain of lookups, so the reported id can only be
    // rv_group_list.
    int id = R.id.rv_group_list;
    RecyclerView rvGroupList = ViewBindings.findChildViewById(rootView, id);
    if (rvGroupList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityGroupManageBinding((LinearLayoutCompat) rootView, rvGroupList);
  }
}
