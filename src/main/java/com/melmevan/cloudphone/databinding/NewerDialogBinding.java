/*
 * Binds the newer dialog layout, whose LinearLayoutCompat root also serves as the llContainer
 * field. bind searches by id only for the ShapeTextView tvNewLogin. When that view is absent, bind
 * throws a NullPointerException that names the id. Both inflate overloads inflate the layout
 * unattached, optionally add it to the parent by hand, and then hand the root to bind.
 */
package com.melmevan.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmevan.cloudphone.R;
import com.hjq.shape.view.ShapeTextView;

/**
 * A view binding class for the layout file `R.layout.newer_dialog`.
 *
 * Expose fields for any View with `android:id` attribute in the layout file.
 */
public final class NewerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llContainer;

  @NonNull
  public final ShapeTextView tvNewLogin;

  private NewerDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llContainer, @NonNull ShapeTextView tvNewLogin) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tvNewLogin = tvNewLogin;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static NewerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToRoot is false so that the return value is
    // the inflated root, which bind needs.
    View root = inflater.inflate(R.layout.newer_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewerDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // llContainer is the root itself, so it gets no lookup and no null check; a root of any
      // other type fails here with ClassCastException before any id is checked.
      LinearLayoutCompat llContainer = (LinearLayoutCompat) rootView;

      id = R.id.tv_new_login;
      ShapeTextView tvNewLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvNewLogin == null) {
        break missingId;
      }

      // llContainer and rootView refer to the same view, so getRoot() and llContainer are
      // interchangeable.
      return new NewerDialogBinding((LinearLayoutCompat) rootView, llContainer, tvNewLogin);
    }
    // Only tv_new_login can lead here, because it is the sole lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
