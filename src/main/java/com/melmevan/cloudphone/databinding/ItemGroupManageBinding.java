/*
 * Binds one group row from item_group_manage, whose root is a SwipeRevealLayout holding a
 * ConstraintLayout, an indicator image and five text views. The inflate overloads build that tree
 * and pass it to bind. Bind resolves seven children in a fixed order and fails on the first absent
 * one, reporting its resource name. The result keeps the typed views in final fields, and getRoot
 * returns the swipe layout itself.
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
import com.open.widget.layout.swipe.SwipeRevealLayout;

public final class ItemGroupManageBinding implements ViewBinding {
    @NonNull
    private final SwipeRevealLayout rootView;

    @NonNull
    public final ConstraintLayout clGroup;

    @NonNull
    public final AppCompatImageView ivIndicator;

    @NonNull
    public final AppCompatTextView tvDelete;

    @NonNull
    public final AppCompatTextView tvEdit;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvPhoneNum;

    @NonNull
    public final AppCompatTextView tvTint;

    private ItemGroupManageBinding(@NonNull SwipeRevealLayout rootView,
            @NonNull ConstraintLayout clGroup, @NonNull AppCompatImageView ivIndicator,
            @NonNull AppCompatTextView tvDelete, @NonNull AppCompatTextView tvEdit,
            @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvPhoneNum,
            @NonNull AppCompatTextView tvTint) {
        this.rootView = rootView;
        this.clGroup = clGroup;
        this.ivIndicator = ivIndicator;
        this.tvDelete = tvDelete;
        this.tvEdit = tvEdit;
        this.tvName = tvName;
        this.tvPhoneNum = tvPhoneNum;
        this.tvTint = tvTint;
    }

    @Override
    @NonNull
    public SwipeRevealLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGroupManageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied until the caller
        // places it in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root layout params matching that parent but leaves
        // it unattached; if attachToParent is true, parent must be non-null because addView is
        // called on it.
        View root = inflater.inflate(R.layout.item_group_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGroupManageBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing ID is reported.
        int id;
        missingId: {
            // Lookups run in the order of the fields, so with tv_edit and tv_tint both absent, the
            // search breaks at tv_edit and the later lookups never run.
            id = R.id.cl_group;
            ConstraintLayout clGroup = ViewBindings.findChildViewById(rootView, id);
            if (clGroup == null) {
                break missingId;
            }

            id = R.id.iv_indicator;
            AppCompatImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
            if (ivIndicator == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_edit;
            AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_phone_num;
            AppCompatTextView tvPhoneNum = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneNum == null) {
                break missingId;
            }

            id = R.id.tv_tint;
            AppCompatTextView tvTint = ViewBindings.findChildViewById(rootView, id);
            if (tvTint == null) {
                break missingId;
            }

            // The root is cast to SwipeRevealLayout; a different root type throws
            // ClassCastException here after the lookups have succeeded.
            return new ItemGroupManageBinding((SwipeRevealLayout) rootView, clGroup, ivIndicator,
                    tvDelete, tvEdit, tvName, tvPhoneNum, tvTint);
        }
        // The labeled block lets all seven failure checks share one throw: a break skips the
        // return and lands here with id still set.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
