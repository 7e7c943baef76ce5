/* Stand-in for the app maker's widget library com.open.widget (not served by any registry): only the members this app calls. */
package com.open.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input field; the app gives it no pattern, so input is limited only by its android:
 * attributes (inputType, digits, maxLength).
 */
public class RegexEditText extends AppCompatEditText {

    public RegexEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
