/*
 * Wraps the cloud storage screen layout in a binding that exposes six children as final fields:
 * its empty-state container, a LinearProgressIndicator, the storage RecyclerView and three
 * AppCompatTextView labels. Inflation through either inflate overload finishes in bind, which
 * resolves the six children by id under the given root. A binding is created only when every
 * lookup succeeds; otherwise bind throws a NullPointerException naming the first id it could not
 * find.
 */
package com.melmevan.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmevan.cloudphone.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class ActivityCloudStorageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeLinearLayout llEmptyView;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final RecyclerView rvStorage;

  @NonNull
  public final AppCompatTextView tvStorage;

  @NonNull
  public final AppCompatTextView tvStorageMaxSized;

  @NonNull
  public final AppCompatTextView tvStorageSized;

  private ActivityCloudStorageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShapeLinearLayout llEmptyView, @NonNull LinearProgressIndicator progress,
      @NonNull RecyclerView rvStorage, @NonNull AppCompatTextView tvStorage,
      @NonNull AppCompatTextView tvStorageMaxSized, @NonNull AppCompatTextView tvStorageSized) {
    this.rootView = rootView;
    this.llEmptyView = llEmptyView;
    this.progress = progress;
    this.rvStorage = rvStorage;
    this.tvStorage = tvStorage;
    this.tvStorageMaxSized = tvStorageMaxSized;
    this.tvStorageSized = tvStorageSized;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A parent passed in only provides layout params, and
    // addView below does the attaching, which fails with a NullPointerException if attachToParent
    // is true and parent is null.
    View root = inflater.inflate(R.layout.activity_cloud_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudStorageBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    // Each step first stores its id in id, so a break leaves id on the child that was null, and
    // the code after the block reports that one.
    missingId: {
      id = R.id.ll_empty_view;
      ShapeLinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv_storage;
      RecyclerView rvStorage = ViewBindings.findChildViewById(rootView, id);
      if (rvStorage == null) {
        break missingId;
      }

      id = R.id.tv_storage;
      AppCompatTextView tvStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvStorage == null) {
        break missingId;
      }

      id = R.id.tv_storage_max_sized;
      AppCompatTextView tvStorageMaxSized = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageMaxSized == null) {
        break missingId;
      }

      id = R.id.tv_storage_sized;
      AppCompatTextView tvStorageSized = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageSized == null) {
        break missingId;
      }

      // This is reached only after all six lookups return non-null views; the root must be a
      // LinearLayoutCompat or the cast throws.
      return new ActivityCloudStorageBinding((LinearLayoutCompat) rootView, llEmptyView, progress,
          rvStorage, tvStorage, tvStorageMaxSized, tvStorageSized);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
