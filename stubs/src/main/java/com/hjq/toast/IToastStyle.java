/* Stand-in for Toaster (com.hjq.toast; not served by any registry): only the members this app calls. */
package com.hjq.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

/** The look of the toasts. */
public interface IToastStyle<V extends View> {

    /** The toast's view: a TextView, or a view holding one with the id android.R.id.message. */
    V createView(Context context);

    default int getGravity() {
        return Gravity.CENTER;
    }
}
