package com.melmevan.cloudphone.base.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.melmevan.cloudphone.base.widget.CommonTitleBar;
import com.melmevan.cloudphone.base.widget.OnCommonTitleBarAction;

/**
 * Fragment with a CommonTitleBar in its layout; subclasses override the clicks they handle.
 * getTitleBar() is declared here in Java so that Kotlin code reads it as the property titleBar.
 */
public abstract class TitleBarFragment<A extends AppActivity<?>> extends AppFragment<A>
        implements OnCommonTitleBarAction {

    @Nullable
    private CommonTitleBar titleBar;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The title bar is found before initView runs, so subclasses can use it there.
        titleBar = obtainTitleBar(view);
        if (titleBar != null) {
            titleBar.setTitleListener(this);
            if (isStatusBarEnabled()) {
                ImmersionBar.setTitleBar(this, titleBar);
            }
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    public CommonTitleBar getTitleBar() {
        return titleBar;
    }

    /**
     * Whether the title bar is moved below the status bar.
     */
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public void leftIconClick() {
    }

    @Override
    public void rightBtnClick() {
    }

    @Override
    public void rightIconClick() {
    }

    @Override
    public void rightTwoIconClick() {
    }

    /**
     * Depth-first search for the first CommonTitleBar in the view tree.
     */
    @Nullable
    private static CommonTitleBar obtainTitleBar(View view) {
        if (view instanceof CommonTitleBar) {
            return (CommonTitleBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CommonTitleBar titleBar = obtainTitleBar(group.getChildAt(i));
                if (titleBar != null) {
                    return titleBar;
                }
            }
        }
        return null;
    }
}
