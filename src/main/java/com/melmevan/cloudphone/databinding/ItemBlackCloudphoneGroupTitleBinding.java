/*
 * Binds the item_black_cloudphone_group_title layout, whose root is a SettingBar, and exposes
 * nothing but that root through getRoot. bind performs no id lookups, so it can fail only on a
 * null root or a root of another type.
 */
package com.melmevan.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melmevan.cloudphone.R;
import com.open.widget.layout.SettingBar;

public final class ItemBlackCloudphoneGroupTitleBinding implements ViewBinding {
  @NonNull
  private final SettingBar rootView;

  private ItemBlackCloudphoneGroupTitleBinding(@NonNull SettingBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SettingBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlackCloudphoneGroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlackCloudphoneGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_black_cloudphone_group_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlackCloudphoneGroupTitleBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException named rootView, ahead of the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a SettingBar, or this cast throws ClassCastException.
    return new ItemBlackCloudphoneGroupTitleBinding((SettingBar) rootView);
  }
}
