/* Stand-in for the app maker's base library com.open.baselib (not served by any registry): only the members this app calls. */
package com.open.baselib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.io.Serializable;

/**
 * Activity whose content is a view binding. onCreate runs initActivity: initLayout (inflates the
 * binding and sets its root as content), then initView, then initData.
 */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity
        implements View.OnClickListener {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private T views;

    protected abstract T initBindingView();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity();
    }

    protected void initActivity() {
        initLayout();
        initView();
        initData();
    }

    protected void initLayout() {
        views = initBindingView();
        setContentView(views.getRoot());
    }

    /**
     * The intent handed to a running activity replaces the old one, so getSerializable reads it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    public T getViews() {
        return views;
    }

    public Context getContext() {
        return this;
    }

    public ViewGroup getContentView() {
        return findViewById(Window.ID_ANDROID_CONTENT);
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * Makes this activity the click listener of every given view; null entries are skipped.
     */
    public void setOnClickListener(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View view) {
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }

    public void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Nullable
    public Serializable getSerializable(String name) {
        Intent intent = getIntent();
        return intent == null ? null : intent.getSerializableExtra(name);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
