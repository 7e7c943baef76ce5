/*
 * Gives typed access to the seven child views of the item_cloudphone_storage layout, whose root is
 * a ConstraintLayout. The inflate methods inflate that layout and pass its root to bind, which
 * finds each child in a fixed order and either builds the object through the private constructor
 * or throws a NullPointerException naming the first missing view. Every field is final, so the
 * references never change after bind returns.
 */
package com.melmevan.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmevan.cloudphone.R;
import com.hjq.shape.view.ShapeTextView;

public final class ItemCloudphoneStorageBinding implements ViewBinding {
  /**
   * Root of the layout, reached through getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivApp;

  @NonNull
  public final AppCompatImageView ivDeleteApk;

  @NonNull
  public final LinearLayoutCompat llApkOperator;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final ShapeTextView tvProgress;

  @NonNull
  public final ShapeTextView tvVersion;

  /**
   * Private, so bind is the only source of instances and every argument has passed its null check.
   */
  private ItemCloudphoneStorageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivApp, @NonNull AppCompatImageView ivDeleteApk,
      @NonNull LinearLayoutCompat llApkOperator, @NonNull AppCompatTextView tvInfo,
      @NonNull AppCompatTextView tvName, @NonNull ShapeTextView tvProgress,
      @NonNull ShapeTextView tvVersion) {
    this.rootView = rootView;
    this.ivApp = ivApp;
    this.ivDeleteApk = ivDeleteApk;
    this.llApkOperator = llApkOperator;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudphoneStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudphoneStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only sets layout params; addView attaches afterwards, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cloudphone_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from item_cloudphone_storage; its root must be a ConstraintLayout,
   * or the cast in the return statement throws ClassCastException.
   */
  @NonNull
  public static ItemCloudphoneStorageBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID so the error can name it.
    int id;
    // Order is ivApp, ivDeleteApk, llApkOperator, tvInfo, tvName, tvProgress, tvVersion; a miss on
    // tvInfo, for example, leaves id at R.id.tv_info and skips the last three.
    missingId: {
      id = R.id.iv_app;
      AppCompatImageView ivApp = ViewBindings.findChildViewById(rootView, id);
      if (ivApp == null) {
        break missingId;
      }

      id = R.id.iv_delete_apk;
      AppCompatImageView ivDeleteApk = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteApk == null) {
        break missingId;
      }

      id = R.id.ll_apk_operator;
      LinearLayoutCompat llApkOperator = ViewBindings.findChildViewById(rootView, id);
      if (llApkOperator == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      ShapeTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_version;
      ShapeTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new ItemCloudphoneStorageBinding((ConstraintLayout) rootView, ivApp, ivDeleteApk,
          llApkOperator, tvInfo, tvName, tvProgress, tvVersion);
    }
    // Turns the ID of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
