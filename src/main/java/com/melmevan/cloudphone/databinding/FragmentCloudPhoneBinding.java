/*
 * Binds the fragment_cloud_phone layout, whose root is a LinearLayoutCompat, to seven typed child
 * fields, among them a DiscreteScrollView, a CommonTabLayout and a FrameLayout. inflate creates
 * the tree and passes it to bind, which resolves each id in declaration order. Only then does bind
 * call the private constructor, so a constructed binding never holds a null view. If an id is
 * absent, bind throws a NullPointerException naming that resource.
 */
package com.melmevan.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmevan.cloudphone.R;
import com.flyco.tablayout.CommonTabLayout;
import com.hjq.shape.view.ShapeTextView;
import com.open.widget.dsscretescrollview.DiscreteScrollView;
import com.open.widget.layout.SettingBar;

/**
 * Implements ViewBinding, with getRoot narrowed to LinearLayoutCompat so callers get the concrete
 * root type without casting.
 */
public final class FragmentCloudPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SettingBar barDeadTime;

  @NonNull
  public final DiscreteScrollView dsvCloudphone;

  @NonNull
  public final FrameLayout flUserUnlogin;

  @NonNull
  public final AppCompatImageView ivAddGroup;

  /**
   * llContainer is a distinct child with id ll_container, not the root, even though both are
   * LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat llContainer;

  @NonNull
  public final CommonTabLayout tabGroup;

  @NonNull
  public final ShapeTextView tvNewLogin;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check.
   */
  private FragmentCloudPhoneBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SettingBar barDeadTime, @NonNull DiscreteScrollView dsvCloudphone,
      @NonNull FrameLayout flUserUnlogin, @NonNull AppCompatImageView ivAddGroup,
      @NonNull LinearLayoutCompat llContainer, @NonNull CommonTabLayout tabGroup,
      @NonNull ShapeTextView tvNewLogin) {
    this.rootView = rootView;
    this.barDeadTime = barDeadTime;
    this.dsvCloudphone = dsvCloudphone;
    this.flUserUnlogin = flUserUnlogin;
    this.ivAddGroup = ivAddGroup;
    this.llContainer = llContainer;
    this.tabGroup = tabGroup;
    this.tvNewLogin = tvNewLogin;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the view gets no parent layout params and is left detached.
   */
  @NonNull
  public static FragmentCloudPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params suited to that container, while passing
   * false keeps attaching a separate step. attachToParent true then requires a non-null parent.
   */
  @NonNull
  public static FragmentCloudPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cloud_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id pointing at the missing view,
    // e.g. R.id.tab_group if only the tab layout is absent.
    missingId: {
      id = R.id.bar_dead_time;
      SettingBar barDeadTime = ViewBindings.findChildViewById(rootView, id);
      if (barDeadTime == null) {
        break missingId;
      }

      id = R.id.dsv_cloudphone;
      DiscreteScrollView dsvCloudphone = ViewBindings.findChildViewById(rootView, id);
      if (dsvCloudphone == null) {
        break missingId;
      }

      id = R.id.fl_user_unlogin;
      FrameLayout flUserUnlogin = ViewBindings.findChildViewById(rootView, id);
      if (flUserUnlogin == null) {
        break missingId;
      }

      id = R.id.iv_add_group;
      AppCompatImageView ivAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivAddGroup == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayoutCompat llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tab_group;
      CommonTabLayout tabGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabGroup == null) {
        break missingId;
      }

      id = R.id.tv_new_login;
      ShapeTextView tvNewLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvNewLogin == null) {
        break missingId;
      }

      // The cast assumes the root element is a LinearLayoutCompat; any other root type fails with
      // ClassCastException.
      return new FragmentCloudPhoneBinding((LinearLayoutCompat) rootView, barDeadTime, dsvCloudphone,
          flUserUnlogin, ivAddGroup, llContainer, tabGroup, tvNewLogin);
    }
    // Converts the numeric id into its package-qualified resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
