/*
 * Exposes the five child views of one file row built from item_filemanage: two image views, two
 * text views and a ShapeTextView, all under a ConstraintLayout. Inflate builds the layout and
 * hands the root to bind. Bind looks up the children in a fixed order and stops at the first one
 * that is absent. The holder's fields are final, so a binding always refers to the same views; to
 * show another row, a caller updates their contents rather than rebinding.
 */
package com.melmevan.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmevan.cloudphone.R;
import com.hjq.shape.view.ShapeTextView;

public final class ItemFilemanageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView cbDelete;

    @NonNull
    public final AppCompatImageView ivApp;

    @NonNull
    public final AppCompatTextView tvInfo;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final ShapeTextView tvProgress;

    private ItemFilemanageBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView cbDelete, @NonNull AppCompatImageView ivApp,
            @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvName,
            @NonNull ShapeTextView tvProgress) {
        this.rootView = rootView;
        this.cbDelete = cbDelete;
        this.ivApp = ivApp;
        this.tvInfo = tvInfo;
        this.tvName = tvName;
        this.tvProgress = tvProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFilemanageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFilemanageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the root without being attached; attachToParent
        // then adds the root to the parent explicitly.
        View root = inflater.inflate(R.layout.item_filemanage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFilemanageBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing ID is reported.
        int id;
        missingId: {
            // The lookup order decides the message when several views are absent: if both iv_app
            // and tv_name are absent, the search stops at iv_app and only that ID is reported.
            id = R.id.cb_delete;
            AppCompatImageView cbDelete = ViewBindings.findChildViewById(rootView, id);
            if (cbDelete == null) {
                break missingId;
            }

            id = R.id.iv_app;
            AppCompatImageView ivApp = ViewBindings.findChildViewById(rootView, id);
            if (ivApp == null) {
                break missingId;
            }

            id = R.id.tv_info;
            AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            ShapeTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            // This return is reached only once all five lookups returned non-null, so every public
            // field of the holder is set.
            return new ItemFilemanageBinding((ConstraintLayout) rootView, cbDelete, ivApp, tvInfo,
                    tvName, tvProgress);
        }
        // Control reaches here only through a break; getResourceName maps the failing integer ID
        // back to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
