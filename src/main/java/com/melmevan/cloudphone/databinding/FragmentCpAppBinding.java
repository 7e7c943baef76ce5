/*
 * Turns the fragment_cp_app layout into typed view references: inflate builds the view tree and
 * passes it to bind, which looks up six required children by ID and returns them with the root, or
 * throws naming the first one missing. Every field is final, so each inflated tree needs its own
 * instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmevan.cloudphone.R;
import com.melmevan.cloudphone.ui.widget.CPFileManageLayout;
import com.hjq.shape.view.ShapeTextView;

public final class FragmentCpAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * All three CPFileManageLayout fields share one type, so swapping their order in bind or in the
   * constructor still compiles but binds the wrong views.
   */
  @NonNull
  public final CPFileManageLayout cpfAppInstall;

  @NonNull
  public final CPFileManageLayout cpfFileUninstall;

  @NonNull
  public final CPFileManageLayout cpfFileUpload;

  @NonNull
  public final AppCompatImageView ivFileTitle;

  @NonNull
  public final AppCompatTextView tvFileTitle;

  @NonNull
  public final ShapeTextView tvNotifyNum;

  private FragmentCpAppBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CPFileManageLayout cpfAppInstall, @NonNull CPFileManageLayout cpfFileUninstall,
      @NonNull CPFileManageLayout cpfFileUpload, @NonNull AppCompatImageView ivFileTitle,
      @NonNull AppCompatTextView tvFileTitle, @NonNull ShapeTextView tvNotifyNum) {
    this.rootView = rootView;
    this.cpfAppInstall = cpfAppInstall;
    this.cpfFileUninstall = cpfFileUninstall;
    this.cpfFileUpload = cpfFileUpload;
    this.ivFileTitle = ivFileTitle;
    this.tvFileTitle = tvFileTitle;
    this.tvNotifyNum = tvNotifyNum;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCpAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCpAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand, so root is always the layout's own
    // root rather than parent; parent is still passed for its layout params. With attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_cp_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCpAppBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the ID of the first view not
    // found; later views are not checked, and the code after the block reports only that one.
    missingId: {
      id = R.id.cpf_app_install;
      CPFileManageLayout cpfAppInstall = ViewBindings.findChildViewById(rootView, id);
      if (cpfAppInstall == null) {
        break missingId;
      }

      id = R.id.cpf_file_uninstall;
      CPFileManageLayout cpfFileUninstall = ViewBindings.findChildViewById(rootView, id);
      if (cpfFileUninstall == null) {
        break missingId;
      }

      id = R.id.cpf_file_upload;
      CPFileManageLayout cpfFileUpload = ViewBindings.findChildViewById(rootView, id);
      if (cpfFileUpload == null) {
        break missingId;
      }

      id = R.id.iv_file_title;
      AppCompatImageView ivFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivFileTitle == null) {
        break missingId;
      }

      id = R.id.tv_file_title;
      AppCompatTextView tvFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTitle == null) {
        break missingId;
      }

      id = R.id.tv_notify_num;
      ShapeTextView tvNotifyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyNum == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new FragmentCpAppBinding((LinearLayoutCompat) rootView, cpfAppInstall,
          cpfFileUninstall, cpfFileUpload, ivFileTitle, tvFileTitle, tvNotifyNum);
    }
    // getResourceName gives the ID's package:type/name form, so the message names the view rather
    // than an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
