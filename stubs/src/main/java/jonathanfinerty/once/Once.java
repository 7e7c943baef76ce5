/* Stand-in for Once (jonathanfinerty.once; not served by any registry): only the members this app calls. */
package jonathanfinerty.once;

import android.content.Context;
import android.content.SharedPreferences;

/** Remembers, across launches, which one-time things (by tag) have been done. */
public final class Once {

    private static SharedPreferences sPreferences;

    private Once() {
    }

    public static void initialise(Context context) {
        sPreferences = context.getApplicationContext().getSharedPreferences("once", Context.MODE_PRIVATE);
    }

    public static boolean beenDone(String tag) {
        return preferences().contains(tag);
    }

    /** Records the tag as done now. */
    public static void markDone(String tag) {
        preferences().edit().putLong(tag, System.currentTimeMillis()).apply();
    }

    private static SharedPreferences preferences() {
        if (sPreferences == null) {
            throw new IllegalStateException("Once.initialise has not been called");
        }
        return sPreferences;
    }
}
