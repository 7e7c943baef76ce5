/*
 * Inflates or wraps activity_question and exposes its two text views as final fields, resolved
 * once by id. The short inflate passes no parent; the long one inflates against an optional parent
 * and attaches only when attachToParent is true. Both finish in bind, which yields a binding only
 * if both ids resolve under the root.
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

/**
 * Binding for activity_question: the title and the content of one question.
 */
public final class ActivityQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvQuestionContent;

  @NonNull
  public final AppCompatTextView tvQuestionTitle;

  private ActivityQuestionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvQuestionContent, @NonNull AppCompatTextView tvQuestionTitle) {
    this.rootView = rootView;
    this.tvQuestionContent = tvQuestionContent;
    this.tvQuestionTitle = tvQuestionTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is passed so the root gets layout params that suit it; attaching is
    // done separately just below.
    View root = inflater.inflate(R.layout.activity_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in field order, and the first one not found is the one reported.
    missingId: {
      // Content is looked up before title, so when both are missing the error names
      // tv_question_content.
      id = R.id.tv_question_content;
      AppCompatTextView tvQuestionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionContent == null) {
        break missingId;
      }

      id = R.id.tv_question_title;
      AppCompatTextView tvQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      return new ActivityQuestionBinding((LinearLayoutCompat) rootView, tvQuestionContent,
          tvQuestionTitle);
    }
    // Reached only when the labelled block was left by a break; a full match returns from inside
    // the block and never gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
