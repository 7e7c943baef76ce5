/* Stand-in for the app maker's widget library com.open.widget (not served by any registry): only the members this app calls. */
package com.open.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

/**
 * A settings row: a text on the left and a text on the right, each with an optional drawable
 * beside it. XML attributes (read by name): bar_leftText, bar_rightText, bar_leftDrawable,
 * bar_rightDrawable.
 */
public class SettingBar extends LinearLayout {

    private static final String[] ATTRS = {"bar_leftText", "bar_rightText", "bar_leftDrawable", "bar_rightDrawable"};

    private final TextView leftView;
    private final TextView rightView;

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = dp(16);
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
        }
        setMinimumHeight(dp(50));
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        leftView = new TextView(context);
        leftView.setTextColor(Color.parseColor("#333333"));
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        leftView.setCompoundDrawablePadding(dp(8));
        addView(leftView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        rightView = new TextView(context);
        rightView.setTextColor(Color.parseColor("#999999"));
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightView.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        rightView.setCompoundDrawablePadding(dp(8));
        rightView.setPaddingRelative(dp(8), 0, 0, 0);
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        int[] ids = new int[ATTRS.length];
        for (int i = 0; i < ATTRS.length; i++) {
            ids[i] = context.getResources().getIdentifier(ATTRS[i], "attr", context.getPackageName());
        }
        // Attributes the resources do not declare (id 0) are left out; the rest sorted, as
        // obtainStyledAttributes needs.
        int[] sorted = Arrays.stream(ids).filter(id -> id != 0).sorted().toArray();
        TypedArray array = context.obtainStyledAttributes(attrs, sorted);
        try {
            int left = index(ids[0], sorted);
            int right = index(ids[1], sorted);
            int leftDrawable = index(ids[2], sorted);
            int rightDrawable = index(ids[3], sorted);
            if (left >= 0) {
                leftView.setText(array.getText(left));
            }
            if (right >= 0) {
                rightView.setText(array.getText(right));
            }
            if (leftDrawable >= 0 && array.hasValue(leftDrawable)) {
                leftView.setCompoundDrawablesRelativeWithIntrinsicBounds(array.getDrawable(leftDrawable), null, null, null);
            }
            if (rightDrawable >= 0 && array.hasValue(rightDrawable)) {
                rightView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, array.getDrawable(rightDrawable), null);
            }
        } finally {
            array.recycle();
        }
    }

    /** Index of an attribute in the sorted id array, or -1 when the attribute is not declared. */
    private static int index(int id, int[] sorted) {
        return id == 0 ? -1 : Arrays.binarySearch(sorted, id);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public SettingBar setLeftText(CharSequence text) {
        leftView.setText(text);
        return this;
    }

    public SettingBar setRightText(CharSequence text) {
        rightView.setText(text);
        return this;
    }

    public CharSequence getRightText() {
        return rightView.getText();
    }
}
