/*
 * Gives typed access to the six required views of the activity_app_install layout: a list, two
 * ShapeLinearLayout containers and three text views. inflate creates the layout and bind resolves
 * each child id in turn, stopping at the first that is absent. The binding is built only after all
 * six are found, so every public field is non-null for the life of the object.
 */
package com.melmevan.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmevan.cloudphone.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

public final class ActivityAppInstallBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ShapeLinearLayout llEmptyView;

    @NonNull
    public final RecyclerView rvAppList;

    @NonNull
    public final ShapeLinearLayout sllUpload;

    @NonNull
    public final ShapeTextView stvNumber;

    @NonNull
    public final AppCompatTextView tvAppSize;

    @NonNull
    public final ShapeTextView tvEmpty;

    /**
     * llEmptyView and sllUpload share a type, as do stvNumber and tvEmpty. The argument order in
     * bind must follow this parameter list, or fields silently point at the wrong views.
     */
    private ActivityAppInstallBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull ShapeLinearLayout llEmptyView, @NonNull RecyclerView rvAppList,
            @NonNull ShapeLinearLayout sllUpload, @NonNull ShapeTextView stvNumber,
            @NonNull AppCompatTextView tvAppSize, @NonNull ShapeTextView tvEmpty) {
        this.rootView = rootView;
        this.llEmptyView = llEmptyView;
        this.rvAppList = rvAppList;
        this.sllUpload = sllUpload;
        this.stvNumber = stvNumber;
        this.tvAppSize = tvAppSize;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppInstallBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a parent and is not attached. The
        // caller places it, for example by passing getRoot() to setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppInstallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_app_install, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppInstallBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ll_empty_view;
            // The generic result is cast to the declared type on assignment. A view with this id
            // but of another class therefore throws ClassCastException instead of yielding null.
            ShapeLinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (llEmptyView == null) {
                break missingId;
            }

            id = R.id.rv_app_list;
            RecyclerView rvAppList = ViewBindings.findChildViewById(rootView, id);
            if (rvAppList == null) {
                break missingId;
            }

            id = R.id.sll_upload;
            ShapeLinearLayout sllUpload = ViewBindings.findChildViewById(rootView, id);
            if (sllUpload == null) {
                break missingId;
            }

            id = R.id.stv_number;
            ShapeTextView stvNumber = ViewBindings.findChildViewById(rootView, id);
            if (stvNumber == null) {
                break missingId;
            }

            id = R.id.tv_app_size;
            AppCompatTextView tvAppSize = ViewBindings.findChildViewById(rootView, id);
            if (tvAppSize == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            ShapeTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            return new ActivityAppInstallBinding((LinearLayoutCompat) rootView, llEmptyView, rvAppList,
                    sllUpload, stvNumber, tvAppSize, tvEmpty);
        }
        // Reached only through a break. getResourceName gives the id in package:type/entry form,
        // so a missing tv_empty produces a message ending in id/tv_empty.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
