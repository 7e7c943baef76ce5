/*
 * Turns the fragment_help layout into typed references to six required views: a SettingBar, a
 * ConstraintLayout, a RecyclerView and three text views. Both inflate overloads end in bind, which
 * is also the entry point when the view tree already exists, and bind either returns a full
 * instance or throws.
 */
package com.melmevan.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmevan.cloudphone.R;
import com.open.widget.layout.SettingBar;

public final class FragmentHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SettingBar barKefu;

  @NonNull
  public final ConstraintLayout clDevice;

  @NonNull
  public final RecyclerView rvQuestion;

  /**
   * tvCommonQuestion, tvDeviceNum and tvMyDevice share AppCompatTextView, so their positions in
   * bind and the constructor must stay aligned.
   */
  @NonNull
  public final AppCompatTextView tvCommonQuestion;

  @NonNull
  public final AppCompatTextView tvDeviceNum;

  @NonNull
  public final AppCompatTextView tvMyDevice;

  private FragmentHelpBinding(@NonNull LinearLayoutCompat rootView, @NonNull SettingBar barKefu,
      @NonNull ConstraintLayout clDevice, @NonNull RecyclerView rvQuestion,
      @NonNull AppCompatTextView tvCommonQuestion, @NonNull AppCompatTextView tvDeviceNum,
      @NonNull AppCompatTextView tvMyDevice) {
    this.rootView = rootView;
    this.barKefu = barKefu;
    this.clDevice = clDevice;
    this.rvQuestion = rvQuestion;
    this.tvCommonQuestion = tvCommonQuestion;
    this.tvDeviceNum = tvDeviceNum;
    this.tvMyDevice = tvMyDevice;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, so its own
    // layout_ width and height attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the view passed to bind is the
    // inflated root itself, never the parent.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bar_kefu;
      // The result is assigned as a SettingBar; if the layout declares another class under
      // bar_kefu, this throws ClassCastException instead of yielding null.
      SettingBar barKefu = ViewBindings.findChildViewById(rootView, id);
      if (barKefu == null) {
        break missingId;
      }

      id = R.id.cl_device;
      ConstraintLayout clDevice = ViewBindings.findChildViewById(rootView, id);
      if (clDevice == null) {
        break missingId;
      }

      id = R.id.rv_question;
      RecyclerView rvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_common_question;
      AppCompatTextView tvCommonQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonQuestion == null) {
        break missingId;
      }

      id = R.id.tv_device_num;
      AppCompatTextView tvDeviceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNum == null) {
        break missingId;
      }

      id = R.id.tv_my_device;
      AppCompatTextView tvMyDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDevice == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; a root that is not a LinearLayoutCompat fails
      // the cast here.
      return new FragmentHelpBinding((LinearLayoutCompat) rootView, barKefu, clDevice, rvQuestion,
          tvCommonQuestion, tvDeviceNum, tvMyDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as a NullPointerException, for example with rv_question absent the
    // message ends in its package:id/rv_question name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
