/*
 * Binds the activity_cloud_phone_manage layout, rooted at a ConstraintLayout, to four typed views:
 * a CommonTitleBar, a FrameLayout, a RecyclerView and a ShapeTextView. inflate builds the layout
 * and passes its root to bind. bind checks bar, btn_func, rv_cp and tv_phone_func in that order
 * and constructs the binding only when all four are present.
 */
package com.melmevan.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmevan.cloudphone.R;
import com.melmevan.cloudphone.base.widget.CommonTitleBar;
import com.hjq.shape.view.ShapeTextView;

public final class ActivityCloudPhoneManageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonTitleBar bar;

    /**
     * Typed as FrameLayout, so the cast in bind throws ClassCastException if the view under
     * btn_func is of an unrelated class such as a Button.
     */
    @NonNull
    public final FrameLayout btnFunc;

    @NonNull
    public final RecyclerView rvCp;

    @NonNull
    public final ShapeTextView tvPhoneFunc;

    private ActivityCloudPhoneManageBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonTitleBar bar, @NonNull FrameLayout btnFunc,
            @NonNull RecyclerView rvCp, @NonNull ShapeTextView tvPhoneFunc) {
        this.rootView = rootView;
        this.bar = bar;
        this.btnFunc = btnFunc;
        this.rvCp = rvCp;
        this.tvPhoneFunc = tvPhoneFunc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCloudPhoneManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCloudPhoneManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag makes inflate return the layout root rather than the parent, which is the
        // view bind casts to ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_cloud_phone_manage, parent, false);
        if (attachToParent) {
            // Attaching happens here rather than in the inflater call, so attachToParent true
            // needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCloudPhoneManageBinding bind(@NonNull View rootView) {
        int id;
        // A break after a failed lookup leaves id at that view's id, for example rv_cp when bar
        // and btn_func were found but the list was not.
        missingId: {
            id = R.id.bar;
            CommonTitleBar bar = ViewBindings.findChildViewById(rootView, id);
            if (bar == null) {
                break missingId;
            }

            id = R.id.btn_func;
            FrameLayout btnFunc = ViewBindings.findChildViewById(rootView, id);
            if (btnFunc == null) {
                break missingId;
            }

            id = R.id.rv_cp;
            RecyclerView rvCp = ViewBindings.findChildViewById(rootView, id);
            if (rvCp == null) {
                break missingId;
            }

            id = R.id.tv_phone_func;
            ShapeTextView tvPhoneFunc = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneFunc == null) {
                break missingId;
            }

            return new ActivityCloudPhoneManageBinding((ConstraintLayout) rootView, bar, btnFunc, rvCp,
                    tvPhoneFunc);
        }
        // getResourceName turns the int id into its resource name so that the exception message
        // names the missing view readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
