/*
 * Gives the screenshot screen typed access to its image view and its two ShapeTextView buttons,
 * found once under the root of activity_screen_shot. inflate creates the tree, optionally adds it
 * to a parent, and passes the root to bind. bind resolves three ids in turn and either returns a
 * binding holding all three views or throws a NullPointerException for the id it stopped at.
 */
package com.melmevan.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.melmevan.cloudphone.R;

/**
 * Binding for activity_screen_shot: the screenshot and its two save buttons.
 */
public final class ActivityScreenShotBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeTextView btnSaveCloud;

  @NonNull
  public final ShapeTextView btnSaveLocal;

  @NonNull
  public final AppCompatImageView ivScreen;

  /**
   * Private: instances come only from bind, which passes views it has already checked are not
   * null.
   */
  private ActivityScreenShotBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShapeTextView btnSaveCloud, @NonNull ShapeTextView btnSaveLocal,
      @NonNull AppCompatImageView ivScreen) {
    this.rootView = rootView;
    this.btnSaveCloud = btnSaveCloud;
    this.btnSaveLocal = btnSaveLocal;
    this.ivScreen = ivScreen;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenShotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_screen_shot, parent, false);
    // With attachToParent true, the root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenShotBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in field order, and the first one not found is the one reported.
    missingId: {
      id = R.id.btn_save_cloud;
      ShapeTextView btnSaveCloud = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveCloud == null) {
        break missingId;
      }

      id = R.id.btn_save_local;
      ShapeTextView btnSaveLocal = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveLocal == null) {
        break missingId;
      }

      id = R.id.iv_screen;
      AppCompatImageView ivScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivScreen == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the views are passed in the order the fields
      // are declared.
      return new ActivityScreenShotBinding((LinearLayoutCompat) rootView, btnSaveCloud, btnSaveLocal,
          ivScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
