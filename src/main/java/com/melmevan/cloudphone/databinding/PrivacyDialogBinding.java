/*
 * Binds the privacy dialog layout: a LinearLayoutCompat root containing an agree check box and two
 * text views, tvMessageMessage and tvPrivacyTint. Both inflate overloads inflate the layout
 * unattached, optionally add it to the parent, and then call bind. bind finds the three children
 * by id in the order cb_agree, tv_message_message, tv_privacy_tint. It returns a binding only when
 * all three are found, and otherwise throws a NullPointerException that names the first id missing
 * in that order.
 */
package com.melmevan.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmevan.cloudphone.R;

/**
 * A view binding class for the layout file `R.layout.privacy_dialog`.
 *
 * Expose fields for any View with `android:id` attribute in the layout file.
 */
public final class PrivacyDialogBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayoutCompat; getRoot returns it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatCheckBox cbAgree;

  @NonNull
  public final AppCompatTextView tvMessageMessage;

  @NonNull
  public final AppCompatTextView tvPrivacyTint;

  /**
   * Private, so only bind can construct an instance, and only after every child has been found.
   */
  private PrivacyDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatCheckBox cbAgree, @NonNull AppCompatTextView tvMessageMessage,
      @NonNull AppCompatTextView tvPrivacyTint) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.tvMessageMessage = tvMessageMessage;
    this.tvPrivacyTint = tvPrivacyTint;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the dialog root itself; attaching happens
    // by hand below.
    View root = inflater.inflate(R.layout.privacy_dialog, parent, false);
    // When this flag is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor and goes to the error path. For example, a
    // layout with cb_agree but no tv_message_message reports tv_message_message, and
    // tv_privacy_tint is never looked up.
    missingId: {
      id = R.id.cb_agree;
      // Returns null when no view below rootView has the id; a view of the wrong class throws
      // ClassCastException instead.
      AppCompatCheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.tv_message_message;
      AppCompatTextView tvMessageMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageMessage == null) {
        break missingId;
      }

      id = R.id.tv_privacy_tint;
      AppCompatTextView tvPrivacyTint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyTint == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the root is not a LinearLayoutCompat.
      return new PrivacyDialogBinding((LinearLayoutCompat) rootView, cbAgree, tvMessageMessage,
          tvPrivacyTint);
    }
    // Maps the failing id back to its resource name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
