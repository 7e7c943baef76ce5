/*
 * Binds the fragment_cloud_storage layout, a FrameLayout holding one RecyclerView, to typed
 * fields. inflate builds the tree and hands it to bind, which requires the rv_storage view. If
 * that view is absent, bind throws a NullPointerException naming it.
 */
package com.melmevan.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmevan.cloudphone.R;

public final class FragmentCloudStorageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvStorage;

  private FragmentCloudStorageBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvStorage) {
    this.rootView = rootView;
    this.rvStorage = rvStorage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; addView does that when attachToParent is true, so parent must
   * then be non-null.
   */
  @NonNull
  public static FragmentCloudStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cloud_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudStorageBinding bind(@NonNull View rootView) {
    int id;
    // With one required view the block has a single exit. Either the binding is returned, or
    // control falls through to the error path with id equal to R.id.rv_storage.
    missingId: {
      id = R.id.rv_storage;
      RecyclerView rvStorage = ViewBindings.findChildViewById(rootView, id);
      if (rvStorage == null) {
        break missingId;
      }

      // The cast requires the root element to be a FrameLayout.
      return new FragmentCloudStorageBinding((FrameLayout) rootView, rvStorage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
