/*
 * Binds the pay dialog layout: a LinearLayoutCompat root holding eleven id-bearing views. Among
 * them are two PayTypeLayout entries, two ShapeImageView add and delete amount views, several text
 * views, a SettingBar and the commit button. Both inflate overloads inflate the layout without
 * attaching it, optionally call addView on the parent, and then call bind. bind looks up the ids
 * in alphabetical order of their names and stops at the first one it does not find. The binding is
 * built only when all eleven views are found, so every public field is non-null.
 */
package com.melmevan.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmevan.cloudphone.R;
import com.melmevan.cloudphone.ui.widget.PayTypeLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.open.widget.layout.SettingBar;

/**
 * A view binding class for the layout file `R.layout.pay_dialog`.
 *
 * Expose fields for any View with `android:id` attribute in the layout file.
 */
public final class PayDialogBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayoutCompat, and returned by getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeImageView addAmount;

  @NonNull
  public final SettingBar barChooseRent;

  @NonNull
  public final AppCompatButton btnPayCommit;

  @NonNull
  public final ShapeImageView deleteAmount;

  /**
   * payAli and payWechat both have the app's PayTypeLayout type; the view with each id must be of
   * that type, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PayTypeLayout payAli;

  @NonNull
  public final PayTypeLayout payWechat;

  @NonNull
  public final ShapeTextView stvPayTint;

  @NonNull
  public final ShapeTextView tvNumber;

  @NonNull
  public final AppCompatTextView tvOrderMoney;

  @NonNull
  public final ShapeTextView tvRentAmount;

  @NonNull
  public final AppCompatTextView tvRentType;

  private PayDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShapeImageView addAmount, @NonNull SettingBar barChooseRent,
      @NonNull AppCompatButton btnPayCommit, @NonNull ShapeImageView deleteAmount,
      @NonNull PayTypeLayout payAli, @NonNull PayTypeLayout payWechat,
      @NonNull ShapeTextView stvPayTint, @NonNull ShapeTextView tvNumber,
      @NonNull AppCompatTextView tvOrderMoney, @NonNull ShapeTextView tvRentAmount,
      @NonNull AppCompatTextView tvRentType) {
    this.rootView = rootView;
    this.addAmount = addAmount;
    this.barChooseRent = barChooseRent;
    this.btnPayCommit = btnPayCommit;
    this.deleteAmount = deleteAmount;
    this.payAli = payAli;
    this.payWechat = payWechat;
    this.stvPayTint = stvPayTint;
    this.tvNumber = tvNumber;
    this.tvOrderMoney = tvOrderMoney;
    this.tvRentAmount = tvRentAmount;
    this.tvRentType = tvRentType;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: pass a non-null parent whenever attachToParent is true, because addView is
   * called on it without a check.
   */
  @NonNull
  public static PayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the inflated root and not the parent;
    // that root is what bind needs to search.
    View root = inflater.inflate(R.layout.pay_dialog, parent, false);
    if (attachToParent) {
      // Attaching after inflation puts the same view into the parent that the binding returns from
      // getRoot.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayDialogBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so after a break it holds the id that failed.
    int id;
    // A break out of this labelled block skips the constructor call. If add_amount and
    // bar_choose_rent are found but btn_pay_commit is not, the error names btn_pay_commit, and
    // delete_amount and later ids are never searched.
    missingId: {
      id = R.id.add_amount;
      // The type of each lookup comes from the variable it is assigned to; a view with the right
      // id but the wrong class causes ClassCastException here, not the missing-id path.
      ShapeImageView addAmount = ViewBindings.findChildViewById(rootView, id);
      if (addAmount == null) {
        break missingId;
      }

      id = R.id.bar_choose_rent;
      SettingBar barChooseRent = ViewBindings.findChildViewById(rootView, id);
      if (barChooseRent == null) {
        break missingId;
      }

      id = R.id.btn_pay_commit;
      AppCompatButton btnPayCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnPayCommit == null) {
        break missingId;
      }

      id = R.id.delete_amount;
      ShapeImageView deleteAmount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAmount == null) {
        break missingId;
      }

      id = R.id.pay_ali;
      PayTypeLayout payAli = ViewBindings.findChildViewById(rootView, id);
      if (payAli == null) {
        break missingId;
      }

      id = R.id.pay_wechat;
      PayTypeLayout payWechat = ViewBindings.findChildViewById(rootView, id);
      if (payWechat == null) {
        break missingId;
      }

      id = R.id.stv_pay_tint;
      ShapeTextView stvPayTint = ViewBindings.findChildViewById(rootView, id);
      if (stvPayTint == null) {
        break missingId;
      }

      id = R.id.tv_number;
      ShapeTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_money;
      AppCompatTextView tvOrderMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderMoney == null) {
        break missingId;
      }

      id = R.id.tv_rent_amount;
      ShapeTextView tvRentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRentAmount == null) {
        break missingId;
      }

      id = R.id.tv_rent_type;
      AppCompatTextView tvRentType = ViewBindings.findChildViewById(rootView, id);
      if (tvRentType == null) {
        break missingId;
      }

      // Reached only after all eleven lookups have succeeded; if the root is not a
      // LinearLayoutCompat, the cast of rootView throws ClassCastException.
      return new PayDialogBinding((LinearLayoutCompat) rootView, addAmount, barChooseRent,
          btnPayCommit, deleteAmount, payAli, payWechat, stvPayTint, tvNumber, tvOrderMoney,
          tvRentAmount, tvRentType);
    }
    // Converts the failing numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast instead of building a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
