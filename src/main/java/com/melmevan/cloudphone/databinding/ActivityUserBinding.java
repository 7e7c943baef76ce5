/*
 * Collects the views of activity_user: the root, eight SettingBar rows, the avatar image and three
 * bind labels. The one-argument inflate delegates with no parent, the three-argument inflate
 * attaches the root to the parent only on request, and both end in bind. bind looks up twelve ids
 * one after another and returns a binding only when all twelve resolve, so every public field of a
 * built binding holds a view; the first missing id ends the lookup with a NullPointerException
 * naming it.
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
import com.open.widget.layout.SettingBar;

/**
 * Binding for activity_user: the avatar, the account rows and the bind labels.
 */
public final class ActivityUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * First of the eight SettingBar rows; the rows run header, logout, nickname, phone, pwd, qq,
   * userid, wechat, which is the alphabetical order of their ids.
   */
  @NonNull
  public final SettingBar barHeader;

  @NonNull
  public final SettingBar barLogout;

  @NonNull
  public final SettingBar barNickname;

  @NonNull
  public final SettingBar barPhone;

  @NonNull
  public final SettingBar barPwd;

  @NonNull
  public final SettingBar barQq;

  @NonNull
  public final SettingBar barUserid;

  @NonNull
  public final SettingBar barWechat;

  /**
   * The avatar image, found by its own id, iv_header, apart from the barHeader row.
   */
  @NonNull
  public final AppCompatImageView ivHeader;

  /**
   * First of three text labels, one each for the phone, qq and wechat binds.
   */
  @NonNull
  public final AppCompatTextView tvPhoneBind;

  @NonNull
  public final AppCompatTextView tvQqBind;

  @NonNull
  public final AppCompatTextView tvWechatBind;

  /**
   * Twelve views plus the root; the parameter order matches both the field order and the order in
   * which bind looks the views up.
   */
  private ActivityUserBinding(@NonNull LinearLayoutCompat rootView, @NonNull SettingBar barHeader,
      @NonNull SettingBar barLogout, @NonNull SettingBar barNickname, @NonNull SettingBar barPhone,
      @NonNull SettingBar barPwd, @NonNull SettingBar barQq, @NonNull SettingBar barUserid,
      @NonNull SettingBar barWechat, @NonNull AppCompatImageView ivHeader,
      @NonNull AppCompatTextView tvPhoneBind, @NonNull AppCompatTextView tvQqBind,
      @NonNull AppCompatTextView tvWechatBind) {
    this.rootView = rootView;
    this.barHeader = barHeader;
    this.barLogout = barLogout;
    this.barNickname = barNickname;
    this.barPhone = barPhone;
    this.barPwd = barPwd;
    this.barQq = barQq;
    this.barUserid = barUserid;
    this.barWechat = barWechat;
    this.ivHeader = ivHeader;
    this.tvPhoneBind = tvPhoneBind;
    this.tvQqBind = tvQqBind;
    this.tvWechatBind = tvWechatBind;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params for the root; attaching is left to the step
    // below.
    View root = inflater.inflate(R.layout.activity_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in field order, and the first one not found is the one reported.
    missingId: {
      id = R.id.bar_header;
      SettingBar barHeader = ViewBindings.findChildViewById(rootView, id);
      if (barHeader == null) {
        break missingId;
      }

      // Example: with bar_header present but bar_logout missing, id is R.id.bar_logout when the
      // break happens, so the message names bar_logout and the remaining ten lookups never run.
      id = R.id.bar_logout;
      SettingBar barLogout = ViewBindings.findChildViewById(rootView, id);
      if (barLogout == null) {
        break missingId;
      }

      id = R.id.bar_nickname;
      SettingBar barNickname = ViewBindings.findChildViewById(rootView, id);
      if (barNickname == null) {
        break missingId;
      }

      id = R.id.bar_phone;
      SettingBar barPhone = ViewBindings.findChildViewById(rootView, id);
      if (barPhone == null) {
        break missingId;
      }

      id = R.id.bar_pwd;
      SettingBar barPwd = ViewBindings.findChildViewById(rootView, id);
      if (barPwd == null) {
        break missingId;
      }

      id = R.id.bar_qq;
      SettingBar barQq = ViewBindings.findChildViewById(rootView, id);
      if (barQq == null) {
        break missingId;
      }

      id = R.id.bar_userid;
      SettingBar barUserid = ViewBindings.findChildViewById(rootView, id);
      if (barUserid == null) {
        break missingId;
      }

      id = R.id.bar_wechat;
      SettingBar barWechat = ViewBindings.findChildViewById(rootView, id);
      if (barWechat == null) {
        break missingId;
      }

      id = R.id.iv_header;
      AppCompatImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_phone_bind;
      AppCompatTextView tvPhoneBind = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneBind == null) {
        break missingId;
      }

      id = R.id.tv_qq_bind;
      AppCompatTextView tvQqBind = ViewBindings.findChildViewById(rootView, id);
      if (tvQqBind == null) {
        break missingId;
      }

      id = R.id.tv_wechat_bind;
      AppCompatTextView tvWechatBind = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatBind == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view, so none of the public fields of the
      // new binding is null.
      return new ActivityUserBinding((LinearLayoutCompat) rootView, barHeader, barLogout,
          barNickname, barPhone, barPwd, barQq, barUserid, barWechat, ivHeader, tvPhoneBind,
          tvQqBind, tvWechatBind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full name, such as package:id/bar_logout, for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
