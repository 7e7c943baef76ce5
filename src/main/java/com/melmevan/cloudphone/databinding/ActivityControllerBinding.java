/*
 * Binds the remote-control screen, a ConstraintLayout root holding a RemoteView from the remote
 * SDK, two ShapeImageView buttons, three AppCompatImageView icons and two LinearLayoutCompat
 * containers. Callers get an instance from either inflate overload, which inflates the layout and
 * hands its root to bind, or by calling bind on an existing root. bind resolves all eight children
 * in a fixed order and constructs the binding only when none is null, so every public field holds
 * a found view.
 */
package com.melmevan.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmevan.cloudphone.R;
import com.alvedex.remotesdk.RemoteView;
import com.hjq.shape.view.ShapeImageView;

public final class ActivityControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeImageView backBtn;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivHome;

  @NonNull
  public final AppCompatImageView ivTask;

  @NonNull
  public final LinearLayoutCompat llControllerBar;

  @NonNull
  public final LinearLayoutCompat llPhoneController;

  @NonNull
  public final ShapeImageView moreBtn;

  @NonNull
  public final RemoteView remoteView;

  private ActivityControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeImageView backBtn, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivHome, @NonNull AppCompatImageView ivTask,
      @NonNull LinearLayoutCompat llControllerBar,
      @NonNull LinearLayoutCompat llPhoneController, @NonNull ShapeImageView moreBtn,
      @NonNull RemoteView remoteView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.ivBack = ivBack;
    this.ivHome = ivHome;
    this.ivTask = ivTask;
    this.llControllerBar = llControllerBar;
    this.llPhoneController = llPhoneController;
    this.moreBtn = moreBtn;
    this.remoteView = remoteView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the layout root; a
    // non-null parent still gives that root its layout params. With attachToParent true, parent
    // must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityControllerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    // id is reassigned before every lookup, so a break leaves it on the child that came back null.
    // When several children are absent, the earliest in this order, starting at back_btn, is
    // reported.
    missingId: {
      id = R.id.back_btn;
      ShapeImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_home;
      AppCompatImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_task;
      AppCompatImageView ivTask = ViewBindings.findChildViewById(rootView, id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.ll_controller_bar;
      LinearLayoutCompat llControllerBar = ViewBindings.findChildViewById(rootView, id);
      if (llControllerBar == null) {
        break missingId;
      }

      id = R.id.ll_phone_controller;
      LinearLayoutCompat llPhoneController = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneController == null) {
        break missingId;
      }

      id = R.id.more_btn;
      ShapeImageView moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.remoteView;
      RemoteView remoteView = ViewBindings.findChildViewById(rootView, id);
      if (remoteView == null) {
        break missingId;
      }

      // All eight views have been found at this point; the root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new ActivityControllerBinding((ConstraintLayout) rootView, backBtn, ivBack, ivHome,
          ivTask, llControllerBar, llPhoneController, moreBtn, remoteView);
    }
    // The message carries the full resource name, for example "com.melmevan.cloudphone:id/iv_home"
    // when only the home icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
