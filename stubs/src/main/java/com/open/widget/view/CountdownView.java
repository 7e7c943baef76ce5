/* Stand-in for the app maker's widget library com.open.widget (not served by any registry): only the members this app calls. */
package com.open.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A button text that, once start() is called, counts the seconds down and stays disabled; at zero
 * it shows its own text again and is enabled.
 */
public class CountdownView extends AppCompatTextView {

    private static final int TOTAL_SECONDS = 60;

    private CharSequence originalText;
    private int remaining;
    private final Runnable tick = this::tick;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        removeCallbacks(tick);
        if (remaining <= 0) {
            originalText = getText();
        }
        remaining = TOTAL_SECONDS;
        setEnabled(false);
        tick();
    }

    private void tick() {
        if (remaining <= 0) {
            setText(originalText);
            setEnabled(true);
            return;
        }
        setText(remaining + " s");
        remaining--;
        postDelayed(tick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
