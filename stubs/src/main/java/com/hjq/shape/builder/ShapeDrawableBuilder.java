/* Stand-in for the ShapeView library com.hjq.shape (not served by any registry): only the members this app calls. */
package com.hjq.shape.builder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

/**
 * Describes a view's background shape (solid or gradient fill, pressed fill, stroke, corner
 * radius) and draws it with intoBackground(). Setters only change the description. XML
 * attributes (read by name): shape_solidColor, shape_solidPressedColor, shape_strokeColor,
 * shape_strokeWidth, shape_radius; a view given any of them gets the shape as background at once.
 */
public class ShapeDrawableBuilder {

    private static final String[] ATTRS = {"shape_solidColor", "shape_solidPressedColor",
            "shape_strokeColor", "shape_strokeWidth", "shape_radius"};

    private final View view;
    private int solidColor;
    private Integer solidPressedColor;
    private int strokeColor;
    private int strokeWidth;
    private int radius;
    private int[] gradientColors;
    private int gradientRadius;

    public ShapeDrawableBuilder(View view, AttributeSet attrs, int defStyleAttr) {
        this.view = view;
        Context context = view.getContext();
        int[] ids = new int[ATTRS.length];
        for (int i = 0; i < ATTRS.length; i++) {
            ids[i] = context.getResources().getIdentifier(ATTRS[i], "attr", context.getPackageName());
        }
        // Attributes the resources do not declare (id 0) are left out; the rest sorted, as
        // obtainStyledAttributes needs.
        int[] sorted = Arrays.stream(ids).filter(id -> id != 0).sorted().toArray();
        TypedArray array = context.obtainStyledAttributes(attrs, sorted, defStyleAttr, 0);
        boolean any = false;
        try {
            for (int i = 0; i < ATTRS.length; i++) {
                int index = ids[i] == 0 ? -1 : Arrays.binarySearch(sorted, ids[i]);
                if (index < 0 || !array.hasValue(index)) {
                    continue;
                }
                any = true;
                switch (i) {
                    case 0: solidColor = array.getColor(index, 0); break;
                    case 1: solidPressedColor = array.getColor(index, 0); break;
                    case 2: strokeColor = array.getColor(index, 0); break;
                    case 3: strokeWidth = array.getDimensionPixelSize(index, 0); break;
                    default: radius = array.getDimensionPixelSize(index, 0); break;
                }
            }
        } finally {
            array.recycle();
        }
        if (any) {
            intoBackground();
        }
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        solidColor = color;
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public ShapeDrawableBuilder setStrokeWidth(int width) {
        strokeWidth = width;
        return this;
    }

    public ShapeDrawableBuilder setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    /**
     * Fills with a left-to-right gradient of these colours instead of the solid colour; null goes
     * back to the solid colour.
     */
    public ShapeDrawableBuilder setGradientColor(int[] colors) {
        gradientColors = colors;
        return this;
    }

    public ShapeDrawableBuilder setGradientRadius(int radius) {
        gradientRadius = radius;
        return this;
    }

    /** Sets the described shape as the view's background. */
    public void intoBackground() {
        Drawable normal = build(solidColor);
        if (solidPressedColor == null) {
            view.setBackground(normal);
            return;
        }
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, build(solidPressedColor));
        states.addState(new int[]{}, normal);
        view.setBackground(states);
    }

    private GradientDrawable build(int fill) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        if (gradientColors != null && gradientColors.length >= 2) {
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(gradientColors);
            drawable.setGradientRadius(gradientRadius);
        } else if (gradientColors != null && gradientColors.length == 1) {
            drawable.setColor(gradientColors[0]);
        } else {
            drawable.setColor(fill);
        }
        drawable.setCornerRadius(radius);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }
}
