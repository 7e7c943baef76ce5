/*
 * Turns the settings screen layout into one object holding typed references to its
 * LinearLayoutCompat root, three SettingBar rows and three SwitchButton toggles. Both inflate
 * overloads end in bind, and bind can also be called on a root that was inflated elsewhere. bind
 * looks each child up by id and calls the private constructor only after all six are found, so no
 * field of a built instance is null.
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
import com.melmevan.cloudphone.base.widget.SwitchButton;
import com.open.widget.layout.SettingBar;

public final class ActivityCloudPhoneSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SettingBar barBottombtn;

  @NonNull
  public final SettingBar barKeyboard;

  @NonNull
  public final SettingBar barQuiet;

  @NonNull
  public final SwitchButton sbBottombtn;

  @NonNull
  public final SwitchButton sbKeyboard;

  @NonNull
  public final SwitchButton sbQuiet;

  private ActivityCloudPhoneSettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SettingBar barBottombtn, @NonNull SettingBar barKeyboard,
      @NonNull SettingBar barQuiet, @NonNull SwitchButton sbBottombtn,
      @NonNull SwitchButton sbKeyboard, @NonNull SwitchButton sbQuiet) {
    this.rootView = rootView;
    this.barBottombtn = barBottombtn;
    this.barKeyboard = barKeyboard;
    this.barQuiet = barQuiet;
    this.sbBottombtn = sbBottombtn;
    this.sbKeyboard = sbKeyboard;
    this.sbQuiet = sbQuiet;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudPhoneSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudPhoneSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of the parent, while a
    // non-null parent still supplies the root's layout params; attaching is then done by hand.
    // attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_cloud_phone_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudPhoneSettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    // Lookups run in a fixed order, so when bar_quiet and sb_keyboard are both absent, bar_quiet
    // is the one named in the exception.
    missingId: {
      id = R.id.bar_bottombtn;
      SettingBar barBottombtn = ViewBindings.findChildViewById(rootView, id);
      if (barBottombtn == null) {
        break missingId;
      }

      id = R.id.bar_keyboard;
      SettingBar barKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (barKeyboard == null) {
        break missingId;
      }

      id = R.id.bar_quiet;
      SettingBar barQuiet = ViewBindings.findChildViewById(rootView, id);
      if (barQuiet == null) {
        break missingId;
      }

      id = R.id.sb_bottombtn;
      SwitchButton sbBottombtn = ViewBindings.findChildViewById(rootView, id);
      if (sbBottombtn == null) {
        break missingId;
      }

      id = R.id.sb_keyboard;
      SwitchButton sbKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (sbKeyboard == null) {
        break missingId;
      }

      id = R.id.sb_quiet;
      SwitchButton sbQuiet = ViewBindings.findChildViewById(rootView, id);
      if (sbQuiet == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new ActivityCloudPhoneSettingBinding((LinearLayoutCompat) rootView, barBottombtn,
          barKeyboard, barQuiet, sbBottombtn, sbKeyboard, sbQuiet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
