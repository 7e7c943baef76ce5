/*
 * Binds the tips dialog layout, whose root is a CardView holding an icon image and a message text
 * view. Both inflate overloads inflate the layout without attaching it, optionally add it to the
 * parent, and then call bind. bind looks up iv_tips_icon and then tv_tips_message, and throws a
 * NullPointerException that names the first one missing; a binding therefore always has both
 * fields set.
 */
package com.melmevan.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmevan.cloudphone.R;

/**
 * A view binding class for the layout file `R.layout.tips_dialog`.
 *
 * Expose fields for any View with `android:id` attribute in the layout file.
 */
public final class TipsDialogBinding implements ViewBinding {
  /**
   * The CardView root returned by getRoot; any other root type fails at the cast in bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivTipsIcon;

  @NonNull
  public final AppCompatTextView tvTipsMessage;

  private TipsDialogBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivTipsIcon,
      @NonNull AppCompatTextView tvTipsMessage) {
    this.rootView = rootView;
    this.ivTipsIcon = ivTipsIcon;
    this.tvTipsMessage = tvTipsMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; passing false lets the inflater return the CardView
    // root for bind to search.
    View root = inflater.inflate(R.layout.tips_dialog, parent, false);
    // attachToParent may be true only with a non-null parent, because addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipsDialogBinding bind(@NonNull View rootView) {
    int id;
    // If iv_tips_icon is missing, the break happens before tv_tips_message is searched, so the
    // error names iv_tips_icon even when both are absent.
    missingId: {
      id = R.id.iv_tips_icon;
      // Searches the views below the CardView for the id and returns null when none carries it.
      AppCompatImageView ivTipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTipsIcon == null) {
        break missingId;
      }

      id = R.id.tv_tips_message;
      AppCompatTextView tvTipsMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsMessage == null) {
        break missingId;
      }

      // Reached only when both children were found.
      return new TipsDialogBinding((CardView) rootView, ivTipsIcon, tvTipsMessage);
    }
    // getResourceName gives the package:type/entry form of the id still held in id, and that name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
