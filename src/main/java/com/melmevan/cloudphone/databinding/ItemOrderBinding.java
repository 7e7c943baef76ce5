/*
 * Binds one order row inflated from item_order, whose ShapeLinearLayout root holds a ShapeTextView
 * and four text views. Inflate builds the layout, then bind locates the five children and packs
 * them with the root into a holder. Callers then fill the order fields through the public views.
 * If any child is absent, bind throws instead of returning a partial holder.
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
import com.hjq.shape.view.ShapeTextView;

public final class ItemOrderBinding implements ViewBinding {
    @NonNull
    private final ShapeLinearLayout rootView;

    @NonNull
    public final ShapeTextView tvOrderMoney;

    @NonNull
    public final AppCompatTextView tvOrderName;

    @NonNull
    public final AppCompatTextView tvOrderNum;

    @NonNull
    public final AppCompatTextView tvOrderTime;

    @NonNull
    public final AppCompatTextView tvOrderTotalMoney;

    private ItemOrderBinding(@NonNull ShapeLinearLayout rootView,
            @NonNull ShapeTextView tvOrderMoney, @NonNull AppCompatTextView tvOrderName,
            @NonNull AppCompatTextView tvOrderNum, @NonNull AppCompatTextView tvOrderTime,
            @NonNull AppCompatTextView tvOrderTotalMoney) {
        this.rootView = rootView;
        this.tvOrderMoney = tvOrderMoney;
        this.tvOrderName = tvOrderName;
        this.tvOrderNum = tvOrderNum;
        this.tvOrderTime = tvOrderTime;
        this.tvOrderTotalMoney = tvOrderTotalMoney;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root built without container layout params; a caller adding it later
        // gets whatever params addView supplies.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build matching layout params; attaching, if asked for, is a
        // separate addView call, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing ID is reported.
        int id;
        missingId: {
            // The lookup order sets which ID is reported: if tv_order_money and tv_order_time are
            // both absent, the message names tv_order_money.
            id = R.id.tv_order_money;
            ShapeTextView tvOrderMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderMoney == null) {
                break missingId;
            }

            id = R.id.tv_order_name;
            AppCompatTextView tvOrderName = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderName == null) {
                break missingId;
            }

            id = R.id.tv_order_num;
            AppCompatTextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderNum == null) {
                break missingId;
            }

            id = R.id.tv_order_time;
            AppCompatTextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderTime == null) {
                break missingId;
            }

            id = R.id.tv_order_total_money;
            AppCompatTextView tvOrderTotalMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderTotalMoney == null) {
                break missingId;
            }

            // Reached only when all five lookups found their views; the cast throws
            // ClassCastException if the root is not a ShapeLinearLayout.
            return new ItemOrderBinding((ShapeLinearLayout) rootView, tvOrderMoney, tvOrderName,
                    tvOrderNum, tvOrderTime, tvOrderTotalMoney);
        }
        // Resolves the failing numeric ID into its resource name so the exception says which view
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
