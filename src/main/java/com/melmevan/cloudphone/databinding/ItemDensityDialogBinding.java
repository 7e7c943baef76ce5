/*
 * Holds the views of one density choice row built from item_density_dialog: a ShapeLinearLayout
 * root and its tv_density_type text view. The two inflate overloads build the tree and pass it to
 * bind. Bind checks that the text view exists and wraps both views in an immutable holder. getRoot
 * returns the root as its concrete type, so callers can use its methods without casting.
 */
package com.melmevan.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmevan.cloudphone.R;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class ItemDensityDialogBinding implements ViewBinding {
    @NonNull
    private final ShapeLinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvDensityType;

    private ItemDensityDialogBinding(@NonNull ShapeLinearLayout rootView,
            @NonNull AppCompatTextView tvDensityType) {
        this.rootView = rootView;
        this.tvDensityType = tvDensityType;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDensityDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload is the same as passing a null parent and false, so the returned root is
        // not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDensityDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and calling addView afterwards keeps the returned
        // root equal to the layout's own top view. It never becomes the parent, so the cast in
        // bind holds.
        View root = inflater.inflate(R.layout.item_density_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDensityDialogBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing ID is reported.
        int id;
        missingId: {
            id = R.id.tv_density_type;
            AppCompatTextView tvDensityType = ViewBindings.findChildViewById(rootView, id);
            if (tvDensityType == null) {
                break missingId;
            }

            // The cast throws ClassCastException, not the missing-view exception, when the view
            // passed in has a different root type.
            return new ItemDensityDialogBinding((ShapeLinearLayout) rootView, tvDensityType);
        }
        // The break above leaves id set to R.id.tv_density_type, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
