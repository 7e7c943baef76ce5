package com.melmevan.cloudphone.base.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.melmevan.cloudphone.base.action.CommonTitleBarAction;
import com.melmevan.cloudphone.base.widget.CommonTitleBar;

/**
 * Fragment with a CommonTitleBar in its layout. Java, so that Kotlin subclasses and callers can
 * read getTitleBar() as the property titleBar.
 */
public abstract class TitleBarFragment<A extends AppActivity<?>> extends AppFragment<A>
        implements CommonTitleBarAction {

    @Nullable
    private CommonTitleBar titleBar;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The title bar is found before initView runs, so subclasses can use it there.
        titleBar = view instanceof ViewGroup ? obtainTitleBar((ViewGroup) view) : null;
        if (titleBar != null) {
            titleBar.setTitleListener(this);
            if (isStatusBarEnabled()) {
                ImmersionBar.setTitleBar(this, titleBar);
            }
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public CommonTitleBar getTitleBar() {
        return titleBar;
    }

    /**
     * Whether the title bar is moved below the status bar.
     */
    public boolean isStatusBarEnabled() {
        return true;
    }
}
