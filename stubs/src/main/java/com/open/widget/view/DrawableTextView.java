/* Stand-in for the app maker's widget library com.open.widget (not served by any registry): only the members this app calls. */
package com.open.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view shown with its compound drawables (android:drawableTop and the like); the app sets
 * nothing on it beyond the TextView API.
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
