/* Stand-in for the app maker's base library com.open.baselib (not served by any registry): only the members this app calls. */
package com.open.baselib.action;

/**
 * Window animation styles for dialogs; framework styles, so no resource of this library is needed.
 */
public interface AnimAction {

    /** Slides in from the bottom. */
    int ANIM_BOTTOM = android.R.style.Animation_InputMethod;

    /** Fades and scales in the middle, like a system alert. */
    int ANIM_IOS = android.R.style.Animation_Dialog;
}
