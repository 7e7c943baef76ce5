/*
 * Wraps a view built from the item_control_pad layout so callers can reach its btn_control child
 * without their own lookups. Both inflate overloads end in bind, which finds that child, checks
 * that it is present and stores it with the root in final fields. A caller can also call bind
 * directly on a view inflated elsewhere, as long as its root is a LinearLayoutCompat.
 */
package com.melmevan.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmevan.cloudphone.R;
import com.melmevan.cloudphone.base.widget.CommonDrawableTextView;

public final class ItemControlPadBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final CommonDrawableTextView btnControl;

    private ItemControlPadBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull CommonDrawableTextView btnControl) {
        this.rootView = rootView;
        this.btnControl = btnControl;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemControlPadBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes get no container to build params for, and
        // the view stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemControlPadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens in the next step, so a
        // true attachToParent needs a non-null parent or addView fails.
        View root = inflater.inflate(R.layout.item_control_pad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemControlPadBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing ID is reported.
        int id;
        missingId: {
            id = R.id.btn_control;
            CommonDrawableTextView btnControl = ViewBindings.findChildViewById(rootView, id);
            if (btnControl == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
            return new ItemControlPadBinding((LinearLayoutCompat) rootView, btnControl);
        }
        // On this path id still holds the ID whose lookup returned null, and getResourceName turns
        // that integer into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
