/*
 * Binds one rent option row from item_rent_dialog: a ShapeLinearLayout root holding a money text
 * view and a type text view. Inflate builds the tree and calls bind. Bind takes the root itself as
 * the rent type container and then looks up the two text views. The holder exposes the root twice:
 * through getRoot and through slRentType.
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

public final class ItemRentDialogBinding implements ViewBinding {
    @NonNull
    private final ShapeLinearLayout rootView;

    @NonNull
    public final ShapeLinearLayout slRentType;

    @NonNull
    public final AppCompatTextView tvRentMoney;

    @NonNull
    public final AppCompatTextView tvRentType;

    private ItemRentDialogBinding(@NonNull ShapeLinearLayout rootView,
            @NonNull ShapeLinearLayout slRentType, @NonNull AppCompatTextView tvRentMoney,
            @NonNull AppCompatTextView tvRentType) {
        this.rootView = rootView;
        this.slRentType = slRentType;
        this.tvRentMoney = tvRentMoney;
        this.tvRentType = tvRentType;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRentDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // The same as passing a null parent and false: the row comes back unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRentDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching through addView after inflating keeps the returned root as the layout's top
        // view, which bind needs for its cast.
        View root = inflater.inflate(R.layout.item_rent_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRentDialogBinding bind(@NonNull View rootView) {
        // The root itself is the rent type container; the other children are looked up in turn.
        int id;
        missingId: {
            // This cast runs before id is first assigned, so a root of the wrong type throws
            // ClassCastException rather than reaching the missing-view path.
            ShapeLinearLayout slRentType = (ShapeLinearLayout) rootView;

            // Only the two text views can be absent; if both are, the search stops at
            // tv_rent_money and only that ID is reported.
            id = R.id.tv_rent_money;
            AppCompatTextView tvRentMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvRentMoney == null) {
                break missingId;
            }

            id = R.id.tv_rent_type;
            AppCompatTextView tvRentType = ViewBindings.findChildViewById(rootView, id);
            if (tvRentType == null) {
                break missingId;
            }

            // Passes the root twice, once as the holder's root and once as slRentType.
            return new ItemRentDialogBinding((ShapeLinearLayout) rootView, slRentType, tvRentMoney,
                    tvRentType);
        }
        // A break reaches this point only after id was set to one of the two text view IDs, so the
        // reported name is always one of those.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
