/*
 * Gives typed access to the single text view of the item_common_question layout, whose root is a
 * LinearLayoutCompat; inflate passes the inflated root to bind, which finds that view or throws.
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

public final class ItemCommonQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvQuestionContent;

  private ItemCommonQuestionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvQuestionContent) {
    this.rootView = rootView;
    this.tvQuestionContent = tvQuestionContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only provides layout params; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_common_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonQuestionBinding bind(@NonNull View rootView) {
    // With one child there is no labeled block: a miss throws at once with the view's resource
    // name.
    int id = R.id.tv_question_content;
    AppCompatTextView tvQuestionContent = ViewBindings.findChildViewById(rootView, id);
    if (tvQuestionContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires a LinearLayoutCompat root, or it throws ClassCastException.
    return new ItemCommonQuestionBinding((LinearLayoutCompat) rootView, tvQuestionContent);
  }
}
