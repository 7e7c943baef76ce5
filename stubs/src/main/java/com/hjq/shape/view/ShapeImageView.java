/* Stand-in for the ShapeView library com.hjq.shape (not served by any registry): only the members this app calls. */
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.hjq.shape.builder.ShapeDrawableBuilder;

/**
 * An image view whose background is the shape of its {@link ShapeDrawableBuilder} (shape_* attributes).
 */
public class ShapeImageView extends AppCompatImageView {

    private final ShapeDrawableBuilder shapeDrawableBuilder;

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shapeDrawableBuilder = new ShapeDrawableBuilder(this, attrs, 0);
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return shapeDrawableBuilder;
    }
}
