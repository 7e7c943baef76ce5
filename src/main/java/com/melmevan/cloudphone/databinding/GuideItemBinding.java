/*
 * Binds guide_item, a LinearLayoutCompat holding one image and two text views, to typed fields.
 * Calls flow from inflate to bind, which checks iv_guide_bg, tv_guide_content and tv_guide_title
 * in turn and throws at the first absent one.
 */
package com.melmevan.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmevan.cloudphone.R;

public final class GuideItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivGuideBg;

  /**
   * tvGuideContent and tvGuideTitle are both AppCompatTextView, so the constructor pairs them by
   * position; content comes before title in both bind and the constructor.
   */
  @NonNull
  public final AppCompatTextView tvGuideContent;

  @NonNull
  public final AppCompatTextView tvGuideTitle;

  private GuideItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivGuideBg, @NonNull AppCompatTextView tvGuideContent,
      @NonNull AppCompatTextView tvGuideTitle) {
    this.rootView = rootView;
    this.ivGuideBg = ivGuideBg;
    this.tvGuideContent = tvGuideContent;
    this.tvGuideTitle = tvGuideTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here only when attachToParent is false; otherwise addView on a null
    // parent throws NullPointerException before bind runs.
    View root = inflater.inflate(R.layout.guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_guide_bg;
      AppCompatImageView ivGuideBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideBg == null) {
        break missingId;
      }

      id = R.id.tv_guide_content;
      AppCompatTextView tvGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideContent == null) {
        break missingId;
      }

      id = R.id.tv_guide_title;
      AppCompatTextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      return new GuideItemBinding((LinearLayoutCompat) rootView, ivGuideBg, tvGuideContent,
          tvGuideTitle);
    }
    // Example: if only tv_guide_title is missing, the first two lookups pass, id ends as
    // R.id.tv_guide_title, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
