/* Stand-in for Toaster (com.hjq.toast; not served by any registry): only the members this app calls. */
package com.hjq.toast;

import android.app.Application;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/** Shows one toast at a time in the style given to init(); may be called from any thread. */
public final class ToastUtils {

    private static Application sApplication;
    private static IToastStyle<?> sStyle;
    private static IToastInterceptor sInterceptor;
    private static boolean sDebugMode;
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void init(Application application, IToastStyle<?> style) {
        sApplication = application;
        sStyle = style;
    }

    /** In debug mode show(int) with an unknown string id throws instead of showing the number. */
    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void setInterceptor(IToastInterceptor interceptor) {
        sInterceptor = interceptor;
    }

    /** Shows the string resource with this id. */
    public static void show(int id) {
        CharSequence text;
        try {
            text = application().getResources().getText(id);
        } catch (Resources.NotFoundException e) {
            if (sDebugMode) {
                throw e;
            }
            text = String.valueOf(id);
        }
        show(text);
    }

    public static void show(Object object) {
        show(String.valueOf(object));
    }

    /** Shows the text; null or empty text shows nothing. */
    public static void show(CharSequence text) {
        if (text == null || text.length() == 0) {
            return;
        }
        Application application = application();
        if (sInterceptor != null && sInterceptor.intercept(text)) {
            return;
        }
        Runnable show = () -> {
            if (sToast != null) {
                sToast.cancel();
            }
            View view = sStyle.createView(application);
            TextView textView = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
            textView.setText(text);
            Toast toast = Toast.makeText(application, text, text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.setGravity(sStyle.getGravity(), 0, 0);
            toast.show();
            sToast = toast;
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    private static Application application() {
        if (sApplication == null) {
            throw new IllegalStateException("ToastUtils.init has not been called");
        }
        return sApplication;
    }
}
