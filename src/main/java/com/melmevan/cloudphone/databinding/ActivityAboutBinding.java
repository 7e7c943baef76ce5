/*
 * Binds the views of the activity_about layout to typed fields so callers can reach them without
 * lookups. Either inflate overload builds the layout and hands its root to bind. bind finds each
 * of the six required child views by id and fails on the first one that is absent. Only after all
 * six are found does it construct the binding. The root and all six views are final fields, fixed
 * at construction and never reassigned.
 */
package com.melmevan.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmevan.cloudphone.R;
import com.open.widget.layout.SettingBar;

public final class ActivityAboutBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final SettingBar aboutFunc;

    @NonNull
    public final SettingBar aboutPrivacy;

    @NonNull
    public final SettingBar aboutTeam;

    @NonNull
    public final SettingBar aboutUser;

    @NonNull
    public final AppCompatTextView appVersion;

    @NonNull
    public final AppCompatImageView ivIcon;

    /**
     * Private, so instances come only from bind, which passes views it has already found. The four
     * SettingBar parameters share a type, so their order must match the fields; swapping two still
     * compiles but binds views to the wrong names.
     */
    private ActivityAboutBinding(@NonNull LinearLayoutCompat rootView, @NonNull SettingBar aboutFunc,
            @NonNull SettingBar aboutPrivacy, @NonNull SettingBar aboutTeam, @NonNull SettingBar aboutUser,
            @NonNull AppCompatTextView appVersion, @NonNull AppCompatImageView ivIcon) {
        this.rootView = rootView;
        this.aboutFunc = aboutFunc;
        this.aboutPrivacy = aboutPrivacy;
        this.aboutTeam = aboutTeam;
        this.aboutUser = aboutUser;
        this.appVersion = appVersion;
        this.ivIcon = ivIcon;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // attachToRoot stays false so the call returns the layout's own root, which bind needs,
        // rather than the parent.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            // Attaching is done by hand after inflation, so attachToParent true needs a non-null
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id in id before searching. A break out of this block therefore
        // leaves id holding the first missing view, and the message below names that view.
        missingId: {
            id = R.id.about_func;
            SettingBar aboutFunc = ViewBindings.findChildViewById(rootView, id);
            if (aboutFunc == null) {
                break missingId;
            }

            id = R.id.about_privacy;
            SettingBar aboutPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (aboutPrivacy == null) {
                break missingId;
            }

            id = R.id.about_team;
            SettingBar aboutTeam = ViewBindings.findChildViewById(rootView, id);
            if (aboutTeam == null) {
                break missingId;
            }

            id = R.id.about_user;
            SettingBar aboutUser = ViewBindings.findChildViewById(rootView, id);
            if (aboutUser == null) {
                break missingId;
            }

            id = R.id.app_version;
            AppCompatTextView appVersion = ViewBindings.findChildViewById(rootView, id);
            if (appVersion == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            return new ActivityAboutBinding((LinearLayoutCompat) rootView, aboutFunc, aboutPrivacy, aboutTeam,
                    aboutUser, appVersion, ivIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
