/* Stand-in for the app maker's base library com.open.baselib (not served by any registry): only the members this app calls. */
package com.open.baselib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog made by a {@link Builder}: the builder holds the content view and the window settings,
 * and create() puts them into a new dialog.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public interface OnShowListener {
        void onShow(BaseDialog dialog);
    }

    /**
     * Self-typed builder: setters return B so subclasses can chain their own setters after them.
     * It is the click listener of the views given to setOnClickListener; subclasses override
     * onClick.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> implements View.OnClickListener {

        private final Context context;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final List<OnShowListener> showListeners = new ArrayList<>();

        private BaseDialog dialog;
        private View contentView;
        private int gravity = Gravity.CENTER;
        private int animStyle = 0;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private boolean backgroundDimEnabled = true;

        public Builder(Context context) {
            this.context = context;
        }

        public B setContentView(@LayoutRes int id) {
            // A throw-away parent gives the root its layout params, which size the window.
            return setContentView(LayoutInflater.from(context).inflate(id, new FrameLayout(context), false));
        }

        public B setContentView(View view) {
            contentView = view;
            if (dialog != null) {
                dialog.setContentView(view);
                applyWindow();
            }
            return (B) this;
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            applyWindow();
            return (B) this;
        }

        public B setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            applyWindow();
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            if (dialog != null) {
                dialog.setCancelable(cancelable);
            }
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(cancel);
            }
            return (B) this;
        }

        public B setBackgroundDimEnabled(boolean enabled) {
            this.backgroundDimEnabled = enabled;
            applyWindow();
            return (B) this;
        }

        public B addOnShowListener(OnShowListener listener) {
            showListeners.add(listener);
            return (B) this;
        }

        /**
         * Makes this builder the click listener of the content views with these ids.
         */
        public void setOnClickListener(int... ids) {
            for (int id : ids) {
                View view = findViewById(id);
                if (view != null) {
                    view.setOnClickListener(this);
                }
            }
        }

        /**
         * Makes this builder the click listener of these views; null entries are skipped.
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

        /**
         * Looks the id up in the content view; null before setContentView or when absent.
         */
        public <V extends View> V findViewById(int id) {
            return contentView == null ? null : contentView.findViewById(id);
        }

        public Context getContext() {
            return context;
        }

        public String getString(@StringRes int id) {
            return context.getString(id);
        }

        /**
         * Makes a new dialog holding the content view and the settings made so far.
         */
        public BaseDialog create() {
            if (contentView == null) {
                throw new IllegalArgumentException("Dialog content view not set");
            }
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            dialog = new BaseDialog(context);
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            final BaseDialog made = dialog;
            dialog.setOnShowListener(d -> {
                for (OnShowListener listener : new ArrayList<>(showListeners)) {
                    listener.onShow(made);
                }
            });
            applyWindow();
            return dialog;
        }

        /**
         * Shows the dialog, creating it on the first call.
         */
        public void show() {
            if (dialog == null) {
                create();
            }
            dialog.show();
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        public boolean isShowing() {
            return dialog != null && dialog.isShowing();
        }

        /**
         * The dialog made by create(); null before it.
         */
        public BaseDialog getDialog() {
            return dialog;
        }

        public boolean postDelayed(Runnable runnable, long delayMillis) {
            return handler.postDelayed(runnable, delayMillis);
        }

        public void showKeyboard(View view) {
            if (view == null) {
                return;
            }
            view.requestFocus();
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.showSoftInput(view, 0);
            }
        }

        /**
         * Window size follows the content root's layout params; the window itself is transparent
         * so the content draws its own background.
         */
        private void applyWindow() {
            Window window = dialog == null ? null : dialog.getWindow();
            if (window == null) {
                return;
            }
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            ViewGroup.LayoutParams content = contentView == null ? null : contentView.getLayoutParams();
            if (content != null) {
                params.width = content.width;
                params.height = content.height;
            }
            params.gravity = gravity;
            params.windowAnimations = animStyle;
            window.setAttributes(params);
            if (backgroundDimEnabled) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
    }
}
