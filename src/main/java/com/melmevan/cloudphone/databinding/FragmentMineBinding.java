/*
 * Binds the fragment_mine layout to 25 required child views plus its LinearLayoutCompat root.
 * Control runs from either inflate overload into bind, which checks the IDs in a fixed order from
 * bar_about to tv_store and stops at the first one missing. Success yields one holder of final
 * fields that callers read directly; failure is a NullPointerException naming that ID, so a layout
 * edit that removes or renames any of these views makes bind throw rather than leaving a null
 * field.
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
import com.open.widget.layout.SettingBar;
import com.open.widget.view.DrawableTextView;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, whose return type is narrowed to LinearLayoutCompat
   * so no cast is needed.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The four SettingBar fields from barAbout to barUpdate are looked up first, in this order, so a
   * layout missing several of them reports bar_about before the rest.
   */
  @NonNull
  public final SettingBar barAbout;

  @NonNull
  public final SettingBar barComment;

  @NonNull
  public final SettingBar barShare;

  @NonNull
  public final SettingBar barUpdate;

  /**
   * clDevice and mineHeaderCl are both ConstraintLayout; bind passes clDevice fifth and
   * mineHeaderCl sixteenth among the views, matching the constructor.
   */
  @NonNull
  public final ConstraintLayout clDevice;

  /**
   * groupManage, groupSetting, phoneRestart and phoneRestore are all DrawableTextView, so only
   * their position in bind tells them apart.
   */
  @NonNull
  public final DrawableTextView groupManage;

  @NonNull
  public final DrawableTextView groupSetting;

  @NonNull
  public final AppCompatImageView ivDevice;

  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final AppCompatImageView ivNotify;

  /**
   * Five LinearLayoutCompat children plus the root share this class; the root comes from the
   * argument to bind, not from an ID lookup.
   */
  @NonNull
  public final LinearLayoutCompat llDeviceFunc;

  @NonNull
  public final LinearLayoutCompat llGroup;

  @NonNull
  public final LinearLayoutCompat llRestart;

  @NonNull
  public final LinearLayoutCompat llRestore;

  @NonNull
  public final LinearLayoutCompat llSetting;

  @NonNull
  public final ConstraintLayout mineHeaderCl;

  @NonNull
  public final DrawableTextView phoneRestart;

  @NonNull
  public final DrawableTextView phoneRestore;

  /**
   * tvAppUpdate, tvNotifyNum and tvStore are ShapeTextView while the other tv fields are
   * AppCompatTextView; a class change in the layout must be matched here or the lookup throws
   * ClassCastException.
   */
  @NonNull
  public final ShapeTextView tvAppUpdate;

  @NonNull
  public final AppCompatTextView tvAppVersion;

  @NonNull
  public final AppCompatTextView tvDeviceNum;

  @NonNull
  public final AppCompatTextView tvMyDevice;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final ShapeTextView tvNotifyNum;

  @NonNull
  public final ShapeTextView tvStore;

  /**
   * Argument order must match the call in bind exactly. Many parameters share a type (four
   * SettingBar, five LinearLayoutCompat, four AppCompatTextView, three ShapeTextView), so a
   * swapped pair would still compile but bind the wrong views.
   */
  private FragmentMineBinding(@NonNull LinearLayoutCompat rootView, @NonNull SettingBar barAbout,
      @NonNull SettingBar barComment, @NonNull SettingBar barShare, @NonNull SettingBar barUpdate,
      @NonNull ConstraintLayout clDevice, @NonNull DrawableTextView groupManage,
      @NonNull DrawableTextView groupSetting, @NonNull AppCompatImageView ivDevice,
      @NonNull AppCompatImageView ivHeader, @NonNull AppCompatImageView ivNotify,
      @NonNull LinearLayoutCompat llDeviceFunc, @NonNull LinearLayoutCompat llGroup,
      @NonNull LinearLayoutCompat llRestart, @NonNull LinearLayoutCompat llRestore,
      @NonNull LinearLayoutCompat llSetting, @NonNull ConstraintLayout mineHeaderCl,
      @NonNull DrawableTextView phoneRestart, @NonNull DrawableTextView phoneRestore,
      @NonNull ShapeTextView tvAppUpdate, @NonNull AppCompatTextView tvAppVersion,
      @NonNull AppCompatTextView tvDeviceNum, @NonNull AppCompatTextView tvMyDevice,
      @NonNull AppCompatTextView tvName, @NonNull ShapeTextView tvNotifyNum,
      @NonNull ShapeTextView tvStore) {
    // Stores references only; the views still belong to the tree under rootView.
    this.rootView = rootView;
    this.barAbout = barAbout;
    this.barComment = barComment;
    this.barShare = barShare;
    this.barUpdate = barUpdate;
    this.clDevice = clDevice;
    this.groupManage = groupManage;
    this.groupSetting = groupSetting;
    this.ivDevice = ivDevice;
    this.ivHeader = ivHeader;
    this.ivNotify = ivNotify;
    this.llDeviceFunc = llDeviceFunc;
    this.llGroup = llGroup;
    this.llRestart = llRestart;
    this.llRestore = llRestore;
    this.llSetting = llSetting;
    this.mineHeaderCl = mineHeaderCl;
    this.phoneRestart = phoneRestart;
    this.phoneRestore = phoneRestore;
    this.tvAppUpdate = tvAppUpdate;
    this.tvAppVersion = tvAppVersion;
    this.tvDeviceNum = tvDeviceNum;
    this.tvMyDevice = tvMyDevice;
    this.tvName = tvName;
    this.tvNotifyNum = tvNotifyNum;
    this.tvStore = tvStore;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Same object bind received, so getRoot().findViewById can still reach views that have no
    // field here.
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred to addView below so bind receives the layout's own root, not
    // parent. When attachToParent is true parent must not be null; with false, a null parent is
    // accepted.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress and is read only after a break, when it names the
    // first missing view; for example, if ll_restore is absent the thirteen earlier lookups
    // succeed and the message names ll_restore.
    int id;
    missingId: {
      id = R.id.bar_about;
      // Each lookup yields null when no view under the root has the ID; the check right after
      // turns that into a break out of the labeled block.
      SettingBar barAbout = ViewBindings.findChildViewById(rootView, id);
      if (barAbout == null) {
        break missingId;
      }

      id = R.id.bar_comment;
      SettingBar barComment = ViewBindings.findChildViewById(rootView, id);
      if (barComment == null) {
        break missingId;
      }

      id = R.id.bar_share;
      SettingBar barShare = ViewBindings.findChildViewById(rootView, id);
      if (barShare == null) {
        break missingId;
      }

      id = R.id.bar_update;
      SettingBar barUpdate = ViewBindings.findChildViewById(rootView, id);
      if (barUpdate == null) {
        break missingId;
      }

      id = R.id.cl_device;
      ConstraintLayout clDevice = ViewBindings.findChildViewById(rootView, id);
      if (clDevice == null) {
        break missingId;
      }

      id = R.id.group_manage;
      DrawableTextView groupManage = ViewBindings.findChildViewById(rootView, id);
      if (groupManage == null) {
        break missingId;
      }

      id = R.id.group_setting;
      DrawableTextView groupSetting = ViewBindings.findChildViewById(rootView, id);
      if (groupSetting == null) {
        break missingId;
      }

      id = R.id.iv_device;
      AppCompatImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_header;
      AppCompatImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_notify;
      AppCompatImageView ivNotify = ViewBindings.findChildViewById(rootView, id);
      if (ivNotify == null) {
        break missingId;
      }

      id = R.id.ll_device_func;
      LinearLayoutCompat llDeviceFunc = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceFunc == null) {
        break missingId;
      }

      id = R.id.ll_group;
      LinearLayoutCompat llGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.ll_restart;
      LinearLayoutCompat llRestart = ViewBindings.findChildViewById(rootView, id);
      if (llRestart == null) {
        break missingId;
      }

      id = R.id.ll_restore;
      LinearLayoutCompat llRestore = ViewBindings.findChildViewById(rootView, id);
      if (llRestore == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayoutCompat llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.mine_header_cl;
      ConstraintLayout mineHeaderCl = ViewBindings.findChildViewById(rootView, id);
      if (mineHeaderCl == null) {
        break missingId;
      }

      id = R.id.phone_restart;
      DrawableTextView phoneRestart = ViewBindings.findChildViewById(rootView, id);
      if (phoneRestart == null) {
        break missingId;
      }

      id = R.id.phone_restore;
      DrawableTextView phoneRestore = ViewBindings.findChildViewById(rootView, id);
      if (phoneRestore == null) {
        break missingId;
      }

      id = R.id.tv_app_update;
      ShapeTextView tvAppUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvAppUpdate == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      AppCompatTextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_device_num;
      AppCompatTextView tvDeviceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNum == null) {
        break missingId;
      }

      id = R.id.tv_my_device;
      AppCompatTextView tvMyDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDevice == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_notify_num;
      ShapeTextView tvNotifyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyNum == null) {
        break missingId;
      }

      // tv_store is the last lookup, so it is reported missing only when all 24 earlier views
      // exist.
      id = R.id.tv_store;
      ShapeTextView tvStore = ViewBindings.findChildViewById(rootView, id);
      if (tvStore == null) {
        break missingId;
      }

      // Argument order mirrors the lookup order above; the root cast assumes the layout's root
      // element is a LinearLayoutCompat.
      return new FragmentMineBinding((LinearLayoutCompat) rootView, barAbout, barComment, barShare,
          barUpdate, clDevice, groupManage, groupSetting, ivDevice, ivHeader, ivNotify,
          llDeviceFunc, llGroup, llRestart, llRestore, llSetting, mineHeaderCl, phoneRestart,
          phoneRestore, tvAppUpdate, tvAppVersion, tvDeviceNum, tvMyDevice, tvName, tvNotifyNum,
          tvStore);
    }
    // Only reached through a break, so id is the first missing view; the thrown text carries its
    // package:type/name form, not the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
