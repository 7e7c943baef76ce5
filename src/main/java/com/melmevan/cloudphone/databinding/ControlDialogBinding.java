/*
 * Binds the control_dialog layout to typed fields. inflate turns the layout resource into a view
 * tree, and bind looks up each required child by its resource id. The private constructor then
 * stores the root and twenty-seven child views, which callers reach through the public final
 * fields and getRoot. A binding is created only after every lookup has succeeded, so no field
 * holds null. A layout missing any id makes bind throw a NullPointerException instead of returning
 * a partial binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmevan.cloudphone.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.open.widget.layout.SettingBar;

/**
 * Implementing ViewBinding lets generic code ask for the root view, and getRoot narrows the return
 * type to ShapeLinearLayout so callers need no cast.
 */
public final class ControlDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  /**
   * Each public view below is assigned once in the constructor and holds the view bind found for
   * the matching id, e.g. barChangePhone for R.id.bar_change_phone.
   */
  @NonNull
  public final SettingBar barChangePhone;

  @NonNull
  public final SettingBar barDensity;

  @NonNull
  public final SettingBar barVoice;

  @NonNull
  public final ShapeTextView btnContinue;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivSignal;

  @NonNull
  public final LinearLayoutCompat llContinue;

  @NonNull
  public final LinearLayoutCompat llCpu;

  @NonNull
  public final LinearLayoutCompat llMemory;

  /**
   * llPhoneInfo has the same type as the root but is a separate child, found by
   * R.id.ll_phone_info, not the root itself.
   */
  @NonNull
  public final ShapeLinearLayout llPhoneInfo;

  @NonNull
  public final LinearLayoutCompat llPhoneVoice;

  @NonNull
  public final LinearLayoutCompat llStorage;

  @NonNull
  public final LinearLayoutCompat llSystem;

  @NonNull
  public final RecyclerView rvControl;

  /**
   * The cpu, memory, storage and system text views come in pairs with a Tint counterpart; each
   * view of a pair has its own id, and bind requires both.
   */
  @NonNull
  public final AppCompatTextView tvCpu;

  @NonNull
  public final AppCompatTextView tvCpuTint;

  @NonNull
  public final AppCompatTextView tvDeadTime;

  @NonNull
  public final AppCompatTextView tvMemory;

  @NonNull
  public final AppCompatTextView tvMemoryTint;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvSignal;

  @NonNull
  public final AppCompatTextView tvStorage;

  @NonNull
  public final AppCompatTextView tvStorageTint;

  @NonNull
  public final AppCompatTextView tvSystem;

  @NonNull
  public final AppCompatTextView tvSystemTint;

  /**
   * voiceDown and voiceUp are the last two lookups in bind, so they are checked only after every
   * earlier id has been found.
   */
  @NonNull
  public final ShapeImageView voiceDown;

  @NonNull
  public final ShapeImageView voiceUp;

  /**
   * Private, so bind is the only way to build an instance; that keeps the rule that every argument
   * was looked up and null-checked first. Arguments arrive in the same order as the fields.
   */
  private ControlDialogBinding(@NonNull ShapeLinearLayout rootView, @NonNull SettingBar barChangePhone,
      @NonNull SettingBar barDensity, @NonNull SettingBar barVoice,
      @NonNull ShapeTextView btnContinue, @NonNull AppCompatImageView ivEdit,
      @NonNull AppCompatImageView ivSignal, @NonNull LinearLayoutCompat llContinue,
      @NonNull LinearLayoutCompat llCpu, @NonNull LinearLayoutCompat llMemory,
      @NonNull ShapeLinearLayout llPhoneInfo, @NonNull LinearLayoutCompat llPhoneVoice,
      @NonNull LinearLayoutCompat llStorage, @NonNull LinearLayoutCompat llSystem,
      @NonNull RecyclerView rvControl, @NonNull AppCompatTextView tvCpu,
      @NonNull AppCompatTextView tvCpuTint, @NonNull AppCompatTextView tvDeadTime,
      @NonNull AppCompatTextView tvMemory, @NonNull AppCompatTextView tvMemoryTint,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvSignal,
      @NonNull AppCompatTextView tvStorage, @NonNull AppCompatTextView tvStorageTint,
      @NonNull AppCompatTextView tvSystem, @NonNull AppCompatTextView tvSystemTint,
      @NonNull ShapeImageView voiceDown, @NonNull ShapeImageView voiceUp) {
    this.rootView = rootView;
    this.barChangePhone = barChangePhone;
    this.barDensity = barDensity;
    this.barVoice = barVoice;
    this.btnContinue = btnContinue;
    this.ivEdit = ivEdit;
    this.ivSignal = ivSignal;
    this.llContinue = llContinue;
    this.llCpu = llCpu;
    this.llMemory = llMemory;
    this.llPhoneInfo = llPhoneInfo;
    this.llPhoneVoice = llPhoneVoice;
    this.llStorage = llStorage;
    this.llSystem = llSystem;
    this.rvControl = rvControl;
    this.tvCpu = tvCpu;
    this.tvCpuTint = tvCpuTint;
    this.tvDeadTime = tvDeadTime;
    this.tvMemory = tvMemory;
    this.tvMemoryTint = tvMemoryTint;
    this.tvName = tvName;
    this.tvSignal = tvSignal;
    this.tvStorage = tvStorage;
    this.tvStorageTint = tvStorageTint;
    this.tvSystem = tvSystem;
    this.tvSystemTint = tvSystemTint;
    this.voiceDown = voiceDown;
    this.voiceUp = voiceUp;
  }

  /**
   * Returns the stored root unchanged; the covariant return type gives callers ShapeLinearLayout
   * methods directly.
   */
  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ControlDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater uses it for layout params but is always told not to
   * attach. Attaching happens afterwards with addView, so the same bind path runs either way.
   * attachToParent true therefore needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ControlDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.control_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks every required id in a fixed order and stops at the first one that is absent. The
   * labelled block lets a failed check jump past the constructor call straight to the error code.
   */
  @NonNull
  public static ControlDialogBinding bind(@NonNull View rootView) {
    // Declared outside the block so that after a break it still names the id that failed. For
    // example, if bar_density is missing, id equals R.id.bar_density when the exception message is
    // built.
    int id;
    missingId: {
      // First lookup; every later lookup follows the same steps: assign id, search under rootView,
      // break on null.
      id = R.id.bar_change_phone;
      SettingBar barChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (barChangePhone == null) {
        break missingId;
      }

      id = R.id.bar_density;
      SettingBar barDensity = ViewBindings.findChildViewById(rootView, id);
      if (barDensity == null) {
        break missingId;
      }

      id = R.id.bar_voice;
      SettingBar barVoice = ViewBindings.findChildViewById(rootView, id);
      if (barVoice == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      ShapeTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_signal;
      AppCompatImageView ivSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivSignal == null) {
        break missingId;
      }

      id = R.id.ll_continue;
      LinearLayoutCompat llContinue = ViewBindings.findChildViewById(rootView, id);
      if (llContinue == null) {
        break missingId;
      }

      id = R.id.ll_cpu;
      LinearLayoutCompat llCpu = ViewBindings.findChildViewById(rootView, id);
      if (llCpu == null) {
        break missingId;
      }

      id = R.id.ll_memory;
      LinearLayoutCompat llMemory = ViewBindings.findChildViewById(rootView, id);
      if (llMemory == null) {
        break missingId;
      }

      id = R.id.ll_phone_info;
      ShapeLinearLayout llPhoneInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneInfo == null) {
        break missingId;
      }

      id = R.id.ll_phone_voice;
      LinearLayoutCompat llPhoneVoice = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneVoice == null) {
        break missingId;
      }

      id = R.id.ll_storage;
      LinearLayoutCompat llStorage = ViewBindings.findChildViewById(rootView, id);
      if (llStorage == null) {
        break missingId;
      }

      id = R.id.ll_system;
      LinearLayoutCompat llSystem = ViewBindings.findChildViewById(rootView, id);
      if (llSystem == null) {
        break missingId;
      }

      id = R.id.rv_control;
      RecyclerView rvControl = ViewBindings.findChildViewById(rootView, id);
      if (rvControl == null) {
        break missingId;
      }

      id = R.id.tv_cpu;
      AppCompatTextView tvCpu = ViewBindings.findChildViewById(rootView, id);
      if (tvCpu == null) {
        break missingId;
      }

      id = R.id.tv_cpu_tint;
      AppCompatTextView tvCpuTint = ViewBindings.findChildViewById(rootView, id);
      if (tvCpuTint == null) {
        break missingId;
      }

      id = R.id.tv_dead_time;
      AppCompatTextView tvDeadTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadTime == null) {
        break missingId;
      }

      id = R.id.tv_memory;
      AppCompatTextView tvMemory = ViewBindings.findChildViewById(rootView, id);
      if (tvMemory == null) {
        break missingId;
      }

      id = R.id.tv_memory_tint;
      AppCompatTextView tvMemoryTint = ViewBindings.findChildViewById(rootView, id);
      if (tvMemoryTint == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_signal;
      AppCompatTextView tvSignal = ViewBindings.findChildViewById(rootView, id);
      if (tvSignal == null) {
        break missingId;
      }

      id = R.id.tv_storage;
      AppCompatTextView tvStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvStorage == null) {
        break missingId;
      }

      id = R.id.tv_storage_tint;
      AppCompatTextView tvStorageTint = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageTint == null) {
        break missingId;
      }

      id = R.id.tv_system;
      AppCompatTextView tvSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvSystem == null) {
        break missingId;
      }

      id = R.id.tv_system_tint;
      AppCompatTextView tvSystemTint = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemTint == null) {
        break missingId;
      }

      id = R.id.voice_down;
      ShapeImageView voiceDown = ViewBindings.findChildViewById(rootView, id);
      if (voiceDown == null) {
        break missingId;
      }

      id = R.id.voice_up;
      ShapeImageView voiceUp = ViewBindings.findChildViewById(rootView, id);
      if (voiceUp == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null. The cast assumes the layout's root
      // element is a ShapeLinearLayout; a root of another type raises ClassCastException here.
      return new ControlDialogBinding((ShapeLinearLayout) rootView, barChangePhone, barDensity,
          barVoice, btnContinue, ivEdit, ivSignal, llContinue, llCpu, llMemory, llPhoneInfo,
          llPhoneVoice, llStorage, llSystem, rvControl, tvCpu, tvCpuTint, tvDeadTime, tvMemory,
          tvMemoryTint, tvName, tvSignal, tvStorage, tvStorageTint, tvSystem, tvSystemTint,
          voiceDown, voiceUp);
    }
    // Full resource name, e.g. "com.melmevan.cloudphone:id/tv_name", so the message points at the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown while binding, so a layout without a required view fails as soon as
    // it is inflated, not later when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
