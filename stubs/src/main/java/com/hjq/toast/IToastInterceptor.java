/* Stand-in for Toaster (com.hjq.toast; not served by any registry): only the members this app calls. */
package com.hjq.toast;

/** Sees every toast text before it is shown. */
public interface IToastInterceptor {

    /** Returns true to drop the toast. */
    boolean intercept(CharSequence text);
}
