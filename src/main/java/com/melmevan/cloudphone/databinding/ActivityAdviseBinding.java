/*
 * Binds the activity_advise layout's button and its two text fields to typed fields. inflate
 * builds the layout from its resource and passes the root to bind. bind looks up btn_commit,
 * tv_contact and tv_content in that order and builds the binding only when all three exist;
 * otherwise it throws, naming the first missing id.
 */
package com.melmevan.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmevan.cloudphone.R;
import com.hjq.shape.view.ShapeEditText;

public final class ActivityAdviseBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatButton btnCommit;

    @NonNull
    public final ShapeEditText tvContact;

    @NonNull
    public final ShapeEditText tvContent;

    /**
     * tvContact and tvContent have the same type, so swapping them in the call from bind would
     * still compile but would bind each field to the other view.
     */
    private ActivityAdviseBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatButton btnCommit,
            @NonNull ShapeEditText tvContact, @NonNull ShapeEditText tvContent) {
        this.rootView = rootView;
        this.btnCommit = btnCommit;
        this.tvContact = tvContact;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAdviseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAdviseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself rather than the parent,
        // so bind gets the view it casts. The parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_advise, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAdviseBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_commit;
            AppCompatButton btnCommit = ViewBindings.findChildViewById(rootView, id);
            if (btnCommit == null) {
                break missingId;
            }

            id = R.id.tv_contact;
            ShapeEditText tvContact = ViewBindings.findChildViewById(rootView, id);
            if (tvContact == null) {
                break missingId;
            }

            id = R.id.tv_content;
            ShapeEditText tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayoutCompat, for
            // example a view from another layout that happens to contain the same three ids.
            return new ActivityAdviseBinding((LinearLayoutCompat) rootView, btnCommit, tvContact, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
