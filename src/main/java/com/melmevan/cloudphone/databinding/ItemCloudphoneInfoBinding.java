/*
 * Gives typed access to the item_cloudphone_info layout: nineteen public views, eighteen of them
 * children and one, clCloudphone, the root itself. The inflate methods inflate the layout and pass
 * its root to bind. bind searches for each child in a fixed order and either builds the object or
 * throws a NullPointerException naming the first child it could not find. The root must be a
 * LinearLayoutCompat because bind casts it directly. Fields are final and set once, so the object
 * holds no state beyond these references.
 */
package com.melmevan.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmevan.cloudphone.R;
import com.hjq.shape.view.ShapeTextView;

public final class ItemCloudphoneInfoBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; the same object is also stored in clCloudphone.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeTextView btnContinue;

  /**
   * Not looked up as a child: bind assigns the root view to it, so it is always the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayoutCompat clCloudphone;

  @NonNull
  public final LinearLayoutCompat llContinue;

  @NonNull
  public final LinearLayoutCompat llCpu;

  @NonNull
  public final LinearLayoutCompat llMemory;

  @NonNull
  public final LinearLayoutCompat llStorage;

  @NonNull
  public final LinearLayoutCompat llSystem;

  @NonNull
  public final AppCompatTextView tvCpId;

  @NonNull
  public final AppCompatTextView tvCpName;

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
  public final ShapeTextView tvSamll;

  @NonNull
  public final AppCompatTextView tvStorage;

  @NonNull
  public final AppCompatTextView tvStorageTint;

  @NonNull
  public final AppCompatTextView tvSystem;

  @NonNull
  public final AppCompatTextView tvSystemTint;

  /**
   * Private, so instances come only from bind, after every child lookup has succeeded.
   */
  private ItemCloudphoneInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShapeTextView btnContinue, @NonNull LinearLayoutCompat clCloudphone,
      @NonNull LinearLayoutCompat llContinue, @NonNull LinearLayoutCompat llCpu,
      @NonNull LinearLayoutCompat llMemory, @NonNull LinearLayoutCompat llStorage,
      @NonNull LinearLayoutCompat llSystem, @NonNull AppCompatTextView tvCpId,
      @NonNull AppCompatTextView tvCpName, @NonNull AppCompatTextView tvCpu,
      @NonNull AppCompatTextView tvCpuTint, @NonNull AppCompatTextView tvDeadTime,
      @NonNull AppCompatTextView tvMemory, @NonNull AppCompatTextView tvMemoryTint,
      @NonNull ShapeTextView tvSamll, @NonNull AppCompatTextView tvStorage,
      @NonNull AppCompatTextView tvStorageTint, @NonNull AppCompatTextView tvSystem,
      @NonNull AppCompatTextView tvSystemTint) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.clCloudphone = clCloudphone;
    this.llContinue = llContinue;
    this.llCpu = llCpu;
    this.llMemory = llMemory;
    this.llStorage = llStorage;
    this.llSystem = llSystem;
    this.tvCpId = tvCpId;
    this.tvCpName = tvCpName;
    this.tvCpu = tvCpu;
    this.tvCpuTint = tvCpuTint;
    this.tvDeadTime = tvDeadTime;
    this.tvMemory = tvMemory;
    this.tvMemoryTint = tvMemoryTint;
    this.tvSamll = tvSamll;
    this.tvStorage = tvStorage;
    this.tvStorageTint = tvStorageTint;
    this.tvSystem = tvSystem;
    this.tvSystemTint = tvSystemTint;
  }

  /**
   * Returns the root with its LinearLayoutCompat type, which is also clCloudphone.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static ItemCloudphoneInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudphoneInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached in every case so the parent only lends layout params; addView then
    // attaches it, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_cloudphone_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a view inflated from item_cloudphone_info with a LinearLayoutCompat root; a missing
   * child throws NullPointerException, a root of another type throws ClassCastException.
   */
  @NonNull
  public static ItemCloudphoneInfoBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID so the error can name it.
    int id;
    // If btn_continue is found but ll_cpu is not, the block is left with id set to R.id.ll_cpu;
    // the cast for clCloudphone has already run, and the lookups after ll_cpu never happen.
    missingId: {
      id = R.id.btn_continue;
      ShapeTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // The cast runs only after btn_continue is found, so with both a missing btn_continue and a
      // wrong root type, the NullPointerException comes first.
      LinearLayoutCompat clCloudphone = (LinearLayoutCompat) rootView;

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

      id = R.id.tv_cp_id;
      AppCompatTextView tvCpId = ViewBindings.findChildViewById(rootView, id);
      if (tvCpId == null) {
        break missingId;
      }

      id = R.id.tv_cp_name;
      AppCompatTextView tvCpName = ViewBindings.findChildViewById(rootView, id);
      if (tvCpName == null) {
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

      // The ID spelling tv_samll must match the layout exactly, or this lookup fails and the error
      // names it.
      id = R.id.tv_samll;
      ShapeTextView tvSamll = ViewBindings.findChildViewById(rootView, id);
      if (tvSamll == null) {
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

      // Reached only when all eighteen child lookups succeeded; rootView is passed twice, once as
      // the root and once as clCloudphone.
      return new ItemCloudphoneInfoBinding((LinearLayoutCompat) rootView, btnContinue, clCloudphone,
          llContinue, llCpu, llMemory, llStorage, llSystem, tvCpId, tvCpName, tvCpu, tvCpuTint,
          tvDeadTime, tvMemory, tvMemoryTint, tvSamll, tvStorage, tvStorageTint, tvSystem,
          tvSystemTint);
    }
    // getResourceName gives the package:type/entry name for the last ID tried, which is the
    // missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
