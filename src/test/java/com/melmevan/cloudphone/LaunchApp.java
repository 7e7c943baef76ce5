package com.melmevan.cloudphone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way its host does: the launcher activity from the manifest, then lets it run.
 * Each screen it shows is saved as a PNG in app/target/screenshots and printed with its visible texts.
 * A user's taps are given as texts or @ids: -Dlaunch.clicks="@cb_agree;Agree" taps the shown view with that
 * text or id, in order, and follows every activity the app starts; ">" swipes the shown ViewPager2 to its next page,
 * "<" presses back (on the shown dialog first; a finished screen gives way to the one below, which gets its result),
 * "^" opens the app again from the launcher, "sheet" drags the shown bottom sheet up,
 * "@id=text" types text into the shown field with that id ("@id=sms:<phone>": the code the stand-in sent to that phone).
 * Toasts and intents for other apps are printed.
 * The stand-in servers run beside it.
 * -Dlaunch.trialPhone=139... first signs that number in and takes the trial phone (AppTestSupport).
 *
 * mvn -B test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false [-Dlaunch.seconds=5] [-Dlaunch.clicks=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class LaunchApp {
    private final File out = new File("target/screenshots");
    private int shot;
    private Activity current;
    private final List<Activity> shownActivities = new ArrayList<>();
    private int toasts;

    @Test
    public void launch() throws Exception {
        out.mkdirs();
        AppTestSupport.INSTANCE.installProviders();
        AppTestSupport.INSTANCE.ensureServer();
        String trialPhone = System.getProperty("launch.trialPhone", "");
        if (!trialPhone.isEmpty()) {
            AppTestSupport.INSTANCE.signInWithTrialPhone(trialPhone);
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        }
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = start(launcher);
        String clicks = System.getProperty("launch.clicks", "");
        for (String text : clicks.isEmpty() ? new String[0] : clicks.split(";")) {
            if (text.equals("^")) {
                System.out.println("== launcher");
                activity = start(launcher);
                continue;
            }
            if (text.equals("<")) {
                System.out.println("== back");
                Dialog dialog = shownDialog();
                if (dialog != null) dialog.onBackPressed(); else current.onBackPressed();
                activity = settle(activity);
                continue;
            }
            if (text.equals("sheet")) {
                Dialog dialog = shownDialog();
                System.out.println("== drag up" + (dialog == null ? ": no dialog shown" : ""));
                if (dialog == null) break;
                dragUp(dialog);
                activity = settle(activity);
                continue;
            }
            if (text.startsWith("@") && text.contains("=")) {
                View field = find(text.substring(0, text.indexOf('=')));
                System.out.println("== type " + text + (field == null ? ": not shown" : ""));
                if (field == null) break;
                String typed = text.substring(text.indexOf('=') + 1);
                // "sms:<phone>" types the code the stand-in sent to that phone, as the user reads it off the SMS
                ((TextView) field).setText(typed.startsWith("sms:") ? AppTestSupport.INSTANCE.smsCode(typed.substring(4)) : typed);
                continue;
            }
            boolean swipe = text.equals(">");
            View view = swipe ? pager() : find(text);
            System.out.println("== " + (swipe ? "swipe" : "tap \"" + text + "\"") + (view == null ? ": not shown" : ""));
            if (view == null) break;
            // a tap on a view that takes no clicks lands on the nearest one around it that does
            while (!swipe && !view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            if (swipe) swipe(view); else view.performClick();
            activity = settle(activity);
        }
    }

    private Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        current = controller.get();
        shownActivities.add(current);
        return settle(current);
    }

    /** Runs the main looper for launch.seconds, shows the screen, then follows an activity the app started. */
    private Activity settle(Activity activity) throws Exception {
        long seconds = Long.getLong("launch.seconds", 5);
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        show(activity);
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) return start(next);
        if (next != null) System.out.println("  -- started " + next);
        if (activity.isFinishing()) {
            // back on the screen below, as the user sees it once this one has gone
            shownActivities.remove(activity);
            for (int i = shownActivities.size() - 1; i >= 0; i--) {
                if (!shownActivities.get(i).isFinishing()) {
                    current = shownActivities.get(i);
                    try {
                        shadowOf(current).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                    } catch (RuntimeException notForResult) {
                        // started with startActivity: no result to hand back
                    }
                    show(current);
                    return current;
                }
            }
        }
        return activity;
    }

    private void show(Activity activity) throws Exception {
        System.out.println("== screen " + (++shot) + ": " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        save(activity.getWindow().getDecorView(), shot + "-" + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
        WebView web = webView(activity.getWindow().getDecorView());
        if (web != null) System.out.println("  [web page " + shadowOf(web).getLastLoadedUrl() + "]");
        if (ShadowToast.shownToastCount() > toasts) System.out.println("  -- toast " + AppTestSupport.INSTANCE.toastText());
        toasts = ShadowToast.shownToastCount();
        Dialog dialog = shownDialog();
        if (dialog != null) {
            System.out.println("  -- dialog " + dialog.getClass().getName());
            save(dialog.getWindow().getDecorView(), shot + "-dialog");
            print(dialog.getWindow().getDecorView(), "    ");
        }
    }

    /** The screen's web view, if it has one (Robolectric's draws no page, so its URL is printed). */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private void save(View view, String name) throws Exception {
        if (view.getWidth() == 0 || view.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(new File(out, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    private void print(View view, String indent) {
        for (View v : shown(view)) {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                System.out.println(indent + ((TextView) v).getText());
            }
        }
    }

    /** The shown view with the text (or, written @name, with that id), in the latest dialog first. */
    private View find(String text) {
        int id = text.startsWith("@") ? RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(text.substring(1), "id", RuntimeEnvironment.getApplication().getPackageName()) : 0;
        List<View> views = new ArrayList<>();
        Dialog dialog = shownDialog();
        if (dialog != null) views.addAll(shown(dialog.getWindow().getDecorView()));
        if (current != null) views.addAll(shown(current.getWindow().getDecorView()));
        for (View v : views) {
            if (id != 0 ? v.getId() == id : v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        }
        return null;
    }

    /** The current screen's latest dialog still shown (one closed on top of another leaves the one below). */
    private Dialog shownDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Context context = dialogs.get(i).getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
            if (dialogs.get(i).isShowing() && context == current) return dialogs.get(i);
        }
        return null;
    }

    private View pager() {
        for (View v : shown(current.getWindow().getDecorView())) if (v instanceof ViewPager2) return v;
        return null;
    }

    /** A user's swipe from right to left across the view: touch events through the activity's window. */
    private void swipe(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f, from = at[0] + view.getWidth() * 0.8f, to = at[0] + view.getWidth() * 0.2f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, from + (to - from) * i / 10, y, 0);
            current.dispatchTouchEvent(event);
            event.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** A user's drag of the shown bottom sheet from low on the screen up to its top, to see all of the sheet. */
    private void dragUp(Dialog dialog) {
        View screen = dialog.getWindow().getDecorView();
        float x = screen.getWidth() / 2f, from = screen.getHeight() * 0.8f, to = screen.getHeight() * 0.1f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, from + (to - from) * i / 10, 0);
            dialog.dispatchTouchEvent(event);
            event.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private List<View> shown(View root) {
        List<View> views = new ArrayList<>();
        // on screen only: not hidden, not clipped away (e.g. a pager's other pages)
        if (root.getVisibility() != View.VISIBLE || !root.getGlobalVisibleRect(new Rect())) return views;
        views.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) views.addAll(shown(((ViewGroup) root).getChildAt(i)));
        }
        return views;
    }
}
