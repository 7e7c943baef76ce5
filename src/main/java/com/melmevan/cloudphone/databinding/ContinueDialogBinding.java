/*
 * Binds a dialog layout, rooted in a LinearLayoutCompat, that shows a rent choice row, an order
 * amount, two PayTypeLayout options and a pay button. Both inflate overloads inflate
 * continue_dialog and delegate to bind. bind resolves the five children by ID and returns a
 * binding only when all are present. Otherwise it throws an exception naming the first missing ID.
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
import com.open.widget.layout.SettingBar;

public final class ContinueDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SettingBar barChooseRent;

  @NonNull
  public final AppCompatButton btnPay;

  /**
   * payAli and payWechat share the PayTypeLayout type and differ only in the ID they were found
   * under, pay_ali and pay_wechat. Swapping those IDs in the layout would silently swap the
   * fields.
   */
  @NonNull
  public final PayTypeLayout payAli;

  @NonNull
  public final PayTypeLayout payWechat;

  @NonNull
  public final AppCompatTextView tvOrderMoney;

  private ContinueDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SettingBar barChooseRent, @NonNull AppCompatButton btnPay,
      @NonNull PayTypeLayout payAli, @NonNull PayTypeLayout payWechat,
      @NonNull AppCompatTextView tvOrderMoney) {
    this.rootView = rootView;
    this.barChooseRent = barChooseRent;
    this.btnPay = btnPay;
    this.payAli = payAli;
    this.payWechat = payWechat;
    this.tvOrderMoney = tvOrderMoney;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ContinueDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, attributes on the root that depend on a parent's layout parameters are not
    // applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContinueDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters. addView does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.continue_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContinueDialogBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order bar_choose_rent, btn_pay, pay_ali, pay_wechat, tv_order_money. Each
    // id assignment must come before its lookup so the shared throw below reports the right name.
    missingId: {
      id = R.id.bar_choose_rent;
      SettingBar barChooseRent = ViewBindings.findChildViewById(rootView, id);
      if (barChooseRent == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      AppCompatButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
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

      id = R.id.tv_order_money;
      AppCompatTextView tvOrderMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderMoney == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new ContinueDialogBinding((LinearLayoutCompat) rootView, barChooseRent, btnPay, payAli,
          payWechat, tvOrderMoney);
    }
    // getResourceName converts the integer ID into its full resource name, so the message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
