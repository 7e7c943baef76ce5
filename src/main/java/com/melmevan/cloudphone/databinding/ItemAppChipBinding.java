/*
 * Inflates the item_app_chip layout and binds its FrameLayout root plus one AppInfoChip child.
 * inflate passes the new root to bind. bind finds the chip by id, returns the binding, or throws a
 * NullPointerException naming that id when the chip is absent.
 */
package com.melmevan.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmevan.cloudphone.R;
import com.melmevan.cloudphone.ui.widget.AppInfoChip;

public final class ItemAppChipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppInfoChip chipApp;

  private ItemAppChipBinding(@NonNull FrameLayout rootView, @NonNull AppInfoChip chipApp) {
    this.rootView = rootView;
    this.chipApp = chipApp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without being attached to; if attachToParent is true it
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.item_app_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppChipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chip_app;
      // Searches only below the root, and the result is cast to AppInfoChip, so a different view
      // class under this id throws ClassCastException.
      AppInfoChip chipApp = ViewBindings.findChildViewById(rootView, id);
      if (chipApp == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new ItemAppChipBinding((FrameLayout) rootView, chipApp);
    }
    // With one lookup, id is always R.id.chip_app when this line is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
