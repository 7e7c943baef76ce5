/*
 * Binds a layout that has a ConstraintLayout root holding a CommonTitleBar and a RecyclerView. The
 * inflate overloads feed the new root into bind, which looks up the title bar first and the list
 * second and builds the binding only when both are present.
 */
package com.melmevan.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmevan.cloudphone.R;
import com.melmevan.cloudphone.base.widget.CommonTitleBar;

public final class ActivityContinuesDeadTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleBar bar;

  @NonNull
  public final RecyclerView rvCp;

  private ActivityContinuesDeadTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBar bar, @NonNull RecyclerView rvCp) {
    this.rootView = rootView;
    this.bar = bar;
    this.rvCp = rvCp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContinuesDeadTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContinuesDeadTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout root itself. When attachToParent is
    // true, parent must be non-null, because the root is added to it by hand.
    View root = inflater.inflate(R.layout.activity_continues_dead_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContinuesDeadTimeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    // If both views are absent, bar is reported, since it is checked first.
    missingId: {
      id = R.id.bar;
      CommonTitleBar bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.rv_cp;
      RecyclerView rvCp = ViewBindings.findChildViewById(rootView, id);
      if (rvCp == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ActivityContinuesDeadTimeBinding((ConstraintLayout) rootView, bar, rvCp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
