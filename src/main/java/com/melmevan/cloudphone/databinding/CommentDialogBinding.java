/*
 * Binds a comment dialog layout whose ShapeLinearLayout root holds five DrawableTextView rows,
 * exposing each one as a field. Both inflate overloads inflate the layout and pass the result to
 * bind. bind looks up all five children by ID and either returns a fully populated binding or
 * throws, so a constructed binding never holds a null field.
 */
package com.melmevan.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmevan.cloudphone.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.open.widget.view.DrawableTextView;

public final class CommentDialogBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  /**
   * The five fields match the layout IDs tv_comment_1 through tv_comment_5 one to one, in the same
   * order as the constructor parameters.
   */
  @NonNull
  public final DrawableTextView tvComment1;

  @NonNull
  public final DrawableTextView tvComment2;

  @NonNull
  public final DrawableTextView tvComment3;

  @NonNull
  public final DrawableTextView tvComment4;

  @NonNull
  public final DrawableTextView tvComment5;

  private CommentDialogBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull DrawableTextView tvComment1, @NonNull DrawableTextView tvComment2,
      @NonNull DrawableTextView tvComment3, @NonNull DrawableTextView tvComment4,
      @NonNull DrawableTextView tvComment5) {
    this.rootView = rootView;
    this.tvComment1 = tvComment1;
    this.tvComment2 = tvComment2;
    this.tvComment3 = tvComment3;
    this.tvComment4 = tvComment4;
    this.tvComment5 = tvComment5;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters here. Attaching happens through addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.comment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for any missing child. Lookups run from tv_comment_1 to
    // tv_comment_5, and the first null breaks out with id still set to that child's ID. For
    // example, if only tv_comment_3 is absent, the message names tv_comment_3, and tv_comment_4
    // and tv_comment_5 are never searched.
    missingId: {
      id = R.id.tv_comment_1;
      DrawableTextView tvComment1 = ViewBindings.findChildViewById(rootView, id);
      if (tvComment1 == null) {
        break missingId;
      }

      id = R.id.tv_comment_2;
      DrawableTextView tvComment2 = ViewBindings.findChildViewById(rootView, id);
      if (tvComment2 == null) {
        break missingId;
      }

      id = R.id.tv_comment_3;
      DrawableTextView tvComment3 = ViewBindings.findChildViewById(rootView, id);
      if (tvComment3 == null) {
        break missingId;
      }

      id = R.id.tv_comment_4;
      DrawableTextView tvComment4 = ViewBindings.findChildViewById(rootView, id);
      if (tvComment4 == null) {
        break missingId;
      }

      id = R.id.tv_comment_5;
      DrawableTextView tvComment5 = ViewBindings.findChildViewById(rootView, id);
      if (tvComment5 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ShapeLinearLayout.
      return new CommentDialogBinding((ShapeLinearLayout) rootView, tvComment1, tvComment2,
          tvComment3, tvComment4, tvComment5);
    }
    // getResourceName turns the integer ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
