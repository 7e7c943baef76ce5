/*
 * Gives typed access to the thirteen id-bearing views of the login screen, all found under one
 * LinearLayout root. Both inflate overloads inflate the layout and then call bind, and callers can
 * also pass an already inflated view to bind directly. bind looks up each id in alphabetical order
 * of the id names, and it builds the binding only when every lookup succeeds, so no public field
 * is ever null. When an id is not found, bind throws a NullPointerException that names that id.
 */
package com.melmevan.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmevan.cloudphone.R;
import com.open.widget.view.ClearEditText;
import com.open.widget.view.CountdownView;
import com.open.widget.view.ScaleImageView;

/**
 * A view binding class for the layout file `R.layout.login_activity`.
 *
 * Expose fields for any View with `android:id` attribute in the layout file.
 */
public final class LoginActivityBinding implements ViewBinding {
  /**
   * This is the same view that bind received, cast to LinearLayout, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnLoginCommit;

  @NonNull
  public final AppCompatCheckBox cbAgree;

  @NonNull
  public final CountdownView cvPhoneResetCountdown;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final AppCompatEditText etPhoneCredit;

  @NonNull
  public final AppCompatImageView ivLoginLogo;

  @NonNull
  public final ScaleImageView ivLoginQq;

  @NonNull
  public final ScaleImageView ivLoginWechat;

  @NonNull
  public final LinearLayout llLoginBody;

  @NonNull
  public final LinearLayout llLoginOther;

  @NonNull
  public final AppCompatTextView tvPrivacyTint;

  @NonNull
  public final AppCompatTextView tvTint1;

  @NonNull
  public final AppCompatTextView tvTint2;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument; the
   * constructor only stores the references and checks nothing itself.
   */
  private LoginActivityBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnLoginCommit,
      @NonNull AppCompatCheckBox cbAgree, @NonNull CountdownView cvPhoneResetCountdown,
      @NonNull ClearEditText etPhone, @NonNull AppCompatEditText etPhoneCredit,
      @NonNull AppCompatImageView ivLoginLogo, @NonNull ScaleImageView ivLoginQq,
      @NonNull ScaleImageView ivLoginWechat, @NonNull LinearLayout llLoginBody,
      @NonNull LinearLayout llLoginOther, @NonNull AppCompatTextView tvPrivacyTint,
      @NonNull AppCompatTextView tvTint1, @NonNull AppCompatTextView tvTint2) {
    this.rootView = rootView;
    this.btnLoginCommit = btnLoginCommit;
    this.cbAgree = cbAgree;
    this.cvPhoneResetCountdown = cvPhoneResetCountdown;
    this.etPhone = etPhone;
    this.etPhoneCredit = etPhoneCredit;
    this.ivLoginLogo = ivLoginLogo;
    this.ivLoginQq = ivLoginQq;
    this.ivLoginWechat = ivLoginWechat;
    this.llLoginBody = llLoginBody;
    this.llLoginOther = llLoginOther;
    this.tvPrivacyTint = tvPrivacyTint;
    this.tvTint1 = tvTint1;
    this.tvTint2 = tvTint2;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, so callers get the concrete root
   * type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing; without a parent, the layout_ attributes on the
   * root are not resolved against any container.
   */
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that its LayoutParams can be built for the root, but attachToRoot is
    // false so that the inflater returns the inflated root rather than the parent; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    // Precondition: attachToParent may be true only when parent is non-null, because addView is
    // called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so an inflated layout gets exactly the same id checks as a view
    // passed straight to bind.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the layout's LinearLayout root; otherwise the cast in the
   * constructor call throws ClassCastException.
   */
  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // Each lookup assigns id first, so when a break leaves the block, id still holds the value
    // that was not found.
    int id;
    // Any break skips the constructor call and falls through to the error path after the block.
    // For example, if btn_login_commit is present but cb_agree is missing, the exception names
    // cb_agree and no later id is looked up.
    missingId: {
      id = R.id.btn_login_commit;
      // findChildViewById searches the views below rootView and returns null when none of them
      // carries the id.
      AppCompatButton btnLoginCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginCommit == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      AppCompatCheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.cv_phone_reset_countdown;
      CountdownView cvPhoneResetCountdown = ViewBindings.findChildViewById(rootView, id);
      if (cvPhoneResetCountdown == null) {
        break missingId;
      }

      id = R.id.et_phone;
      ClearEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_phone_credit;
      AppCompatEditText etPhoneCredit = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneCredit == null) {
        break missingId;
      }

      id = R.id.iv_login_logo;
      AppCompatImageView ivLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      id = R.id.iv_login_qq;
      ScaleImageView ivLoginQq = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginQq == null) {
        break missingId;
      }

      id = R.id.iv_login_wechat;
      ScaleImageView ivLoginWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginWechat == null) {
        break missingId;
      }

      id = R.id.ll_login_body;
      LinearLayout llLoginBody = ViewBindings.findChildViewById(rootView, id);
      if (llLoginBody == null) {
        break missingId;
      }

      id = R.id.ll_login_other;
      LinearLayout llLoginOther = ViewBindings.findChildViewById(rootView, id);
      if (llLoginOther == null) {
        break missingId;
      }

      id = R.id.tv_privacy_tint;
      AppCompatTextView tvPrivacyTint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyTint == null) {
        break missingId;
      }

      id = R.id.tv_tint1;
      AppCompatTextView tvTint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTint1 == null) {
        break missingId;
      }

      id = R.id.tv_tint2;
      AppCompatTextView tvTint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTint2 == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups have returned non-null views.
      return new LoginActivityBinding((LinearLayout) rootView, btnLoginCommit, cbAgree,
          cvPhoneResetCountdown, etPhone, etPhoneCredit, ivLoginLogo, ivLoginQq, ivLoginWechat,
          llLoginBody, llLoginOther, tvPrivacyTint, tvTint1, tvTint2);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // names the missing layout id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning a partly filled binding, keeps the @NonNull promise on
    // every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
