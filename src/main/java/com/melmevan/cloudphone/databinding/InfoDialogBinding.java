/*
 * Inflates the info_dialog layout and binds its CardView root together with a container, an info
 * text, a confirm button and a title view. Both inflate overloads route the new root through bind.
 * bind resolves the four children in a fixed order and throws a NullPointerException naming the
 * first id that is absent. A returned binding therefore always holds all four views.
 */
package com.melmevan.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmevan.cloudphone.R;
import com.open.widget.view.SmartTextView;

public final class InfoDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llUiContainer;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatButton tvUiConfirm;

  @NonNull
  public final SmartTextView tvUiTitle;

  private InfoDialogBinding(@NonNull CardView rootView, @NonNull LinearLayout llUiContainer,
      @NonNull AppCompatTextView tvInfo, @NonNull AppCompatButton tvUiConfirm,
      @NonNull SmartTextView tvUiTitle) {
    this.rootView = rootView;
    this.llUiContainer = llUiContainer;
    this.tvInfo = tvInfo;
    this.tvUiConfirm = tvUiConfirm;
    this.tvUiTitle = tvUiTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root gets layout params from it, but attachment is left to the
    // step below so this call returns the layout root itself.
    View root = inflater.inflate(R.layout.info_dialog, parent, false);
    // attachToParent with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.ll_ui_container;
      // Only the root's descendants are searched, so the CardView root can never match. A view
      // found under this id but of another class throws ClassCastException here.
      LinearLayout llUiContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUiContainer == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_ui_confirm;
      AppCompatButton tvUiConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvUiConfirm == null) {
        break missingId;
      }

      id = R.id.tv_ui_title;
      SmartTextView tvUiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUiTitle == null) {
        break missingId;
      }

      // Runs only after every lookup succeeds; a root that is not a CardView makes this cast
      // throw.
      return new InfoDialogBinding((CardView) rootView, llUiContainer, tvInfo, tvUiConfirm,
          tvUiTitle);
    }
    // id names the lookup that stopped the block: with the container, info text and button present
    // but no title, it is R.id.tv_ui_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
