/*
 * Holds typed references to the root and the thirteen child views of the item_cloudphone layout,
 * so callers reach them without repeated lookups. Callers start with one of the inflate methods,
 * which inflate the layout and pass the root to bind. bind can also be called directly on a view
 * already inflated from that layout. bind looks up every child, throws a NullPointerException
 * naming the first one it cannot find, and otherwise hands all of them to the private constructor.
 * No other state is kept: every field is final and set once there.
 */
package com.melmevan.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmevan.cloudphone.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

public final class ItemCloudphoneBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it stays private and is exposed through getRoot with its
   * LinearLayoutCompat type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeTextView btnContinue;

  @NonNull
  public final AppCompatImageView btnMore;

  @NonNull
  public final ConstraintLayout clPhone;

  @NonNull
  public final CardView cvPhone;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final ShapeLinearLayout llDeadTime;

  @NonNull
  public final ShapeLinearLayout llEmpty;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final ShapeTextView tvAddPhone;

  @NonNull
  public final AppCompatTextView tvDeadTime;

  @NonNull
  public final AppCompatTextView tvPhoneName;

  @NonNull
  public final ShapeTextView tvStatus;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before this runs.
   */
  private ItemCloudphoneBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShapeTextView btnContinue, @NonNull AppCompatImageView btnMore,
      @NonNull ConstraintLayout clPhone, @NonNull CardView cvPhone, @NonNull ImageView image,
      @NonNull AppCompatImageView ivEmpty, @NonNull ShapeLinearLayout llDeadTime,
      @NonNull ShapeLinearLayout llEmpty, @NonNull FrameLayout overlay,
      @NonNull ShapeTextView tvAddPhone, @NonNull AppCompatTextView tvDeadTime,
      @NonNull AppCompatTextView tvPhoneName, @NonNull ShapeTextView tvStatus) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnMore = btnMore;
    this.clPhone = clPhone;
    this.cvPhone = cvPhone;
    this.image = image;
    this.ivEmpty = ivEmpty;
    this.llDeadTime = llDeadTime;
    this.llEmpty = llEmpty;
    this.overlay = overlay;
    this.tvAddPhone = tvAddPhone;
    this.tvDeadTime = tvDeadTime;
    this.tvPhoneName = tvPhoneName;
    this.tvStatus = tvStatus;
  }

  /**
   * Returns the same view that bind received, so callers can add it to a list or a screen without
   * another cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the root gets no layout params from a parent container.
   */
  @NonNull
  public static ItemCloudphoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, even when attachToParent is true, so the parent only supplies
    // layout params here; attaching happens in the next step through addView, which means
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cloudphone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from item_cloudphone; the root must be a LinearLayoutCompat, or the
   * cast in the return statement throws ClassCastException after all lookups pass.
   */
  @NonNull
  public static ItemCloudphoneBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID so the error can name it.
    int id;
    // Lookups run in a fixed order and stop at the first miss: if btn_continue exists but btn_more
    // does not, id still holds R.id.btn_more when the block is left, so only that view is reported
    // and the eleven after it are never searched.
    missingId: {
      id = R.id.btn_continue;
      ShapeTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_more;
      AppCompatImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.cl_phone;
      ConstraintLayout clPhone = ViewBindings.findChildViewById(rootView, id);
      if (clPhone == null) {
        break missingId;
      }

      id = R.id.cv_phone;
      CardView cvPhone = ViewBindings.findChildViewById(rootView, id);
      if (cvPhone == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ll_dead_time;
      ShapeLinearLayout llDeadTime = ViewBindings.findChildViewById(rootView, id);
      if (llDeadTime == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      ShapeLinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.overlay;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.tv_add_phone;
      ShapeTextView tvAddPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPhone == null) {
        break missingId;
      }

      id = R.id.tv_dead_time;
      AppCompatTextView tvDeadTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadTime == null) {
        break missingId;
      }

      id = R.id.tv_phone_name;
      AppCompatTextView tvPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      ShapeTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view.
      return new ItemCloudphoneBinding((LinearLayoutCompat) rootView, btnContinue, btnMore,
          clPhone, cvPhone, image, ivEmpty, llDeadTime, llEmpty, overlay, tvAddPhone, tvDeadTime,
          tvPhoneName, tvStatus);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
