/*
 * Binds the file management screen layout, which has a LinearLayoutCompat root, to a SettingBar,
 * an empty-state ShapeLinearLayout, a RecyclerView for the file list and a ShapeTextView. The
 * inflate overloads inflate the layout and pass the root to bind, which looks the four children up
 * by id and constructs the binding only when all four are present.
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
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.open.widget.layout.SettingBar;

public final class ActivityFileManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SettingBar barChoose;

  @NonNull
  public final ShapeLinearLayout llEmptyView;

  @NonNull
  public final RecyclerView rvFileList;

  @NonNull
  public final ShapeTextView tvEmpty;

  private ActivityFileManageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SettingBar barChoose, @NonNull ShapeLinearLayout llEmptyView,
      @NonNull RecyclerView rvFileList, @NonNull ShapeTextView tvEmpty) {
    this.rootView = rootView;
    this.barChoose = barChoose;
    this.llEmptyView = llEmptyView;
    this.rvFileList = rvFileList;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root, and a given parent only supplies layout params.
    // attachToParent true adds the root to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_file_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileManageBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    // The order decides which id is reported: with bar_choose and tv_empty both missing, the
    // message names bar_choose.
    missingId: {
      id = R.id.bar_choose;
      SettingBar barChoose = ViewBindings.findChildViewById(rootView, id);
      if (barChoose == null) {
        break missingId;
      }

      id = R.id.ll_empty_view;
      ShapeLinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.rv_file_list;
      RecyclerView rvFileList = ViewBindings.findChildViewById(rootView, id);
      if (rvFileList == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      ShapeTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // A root other than LinearLayoutCompat makes this cast throw ClassCastException.
      return new ActivityFileManageBinding((LinearLayoutCompat) rootView, barChoose, llEmptyView,
          rvFileList, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
