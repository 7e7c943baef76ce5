package com.melmevan.cloudphone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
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
 * Each screen it shows is saved as a PNG in app/target/screenshots and printed with its visible texts and a new toast.
 * A user's taps are given as texts or @ids: -Dlaunch.clicks="@cb_privacy;Agree" taps the shown view with that
 * text or id (the tap lands on the clickable view holding it), in order, and follows every activity the app
 * starts. The stand-in servers run beside it.
 * "@id=text" types text into that field ("@id=sms:PHONE" the code the stand-in sent to PHONE), ">@id" swipes
 * that pager or list to its next item, "back" presses back (a finished activity's result goes to the one below).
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
    private Toast lastToast;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    @Test
    public void launch() throws Exception {
        out.mkdirs();
        AppTestSupport.INSTANCE.ensureServer();
        AppTestSupport.INSTANCE.installProviders();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = start(launcher);
        String clicks = System.getProperty("launch.clicks", "");
        for (String text : clicks.isEmpty() ? new String[0] : clicks.split(";")) {
            if (text.equals("back")) {
                System.out.println("== back");
                activity.onBackPressed();
            } else {
                String typed = text.startsWith("@") && text.contains("=") ? text.substring(text.indexOf('=') + 1) : null;
                boolean swipe = text.startsWith(">");
                View view = find(typed != null ? text.substring(0, text.indexOf('=')) : swipe ? text.substring(1) : text);
                System.out.println("== " + (typed != null ? "type" : swipe ? "swipe" : "tap") + " \"" + text + "\"" + (view == null ? ": not shown" : ""));
                if (view == null) break;
                if (typed != null) {
                    ((TextView) view).setText(typed.startsWith("sms:") ? AppTestSupport.INSTANCE.smsCode(typed.substring(4)) : typed);
                } else if (swipe && view instanceof ViewPager2) {
                    ((ViewPager2) view).setCurrentItem(((ViewPager2) view).getCurrentItem() + 1);
                } else if (swipe) {
                    RecyclerView list = (RecyclerView) view;
                    list.smoothScrollToPosition(list.getChildAdapterPosition(list.getChildAt(0)) + 1);
                } else {
                    while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
                    view.performClick();
                }
            }
            activity = settle(activity);
            if (activity.isFinishing() && stack.size() > 1) activity = settle(back());
        }
    }

    /** The activity below the finished one, given the finished one's result. */
    private Activity back() {
        ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
        Activity below = stack.get(stack.size() - 1).get();
        try {
            shadowOf(below).receiveResult(done.getIntent(), shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
        } catch (RuntimeException notStartedForResult) {
            // started with startActivity: nothing to hand back
        }
        done.pause().stop().destroy();
        stack.get(stack.size() - 1).restart().resume();
        current = below;
        return below;
    }

    private Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty()) {
            // the activity below stops, as on a device; one that finished goes away
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            below.pause().stop();
            if (below.get().isFinishing()) stack.remove(below.destroy());
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        stack.add(controller);
        current = controller.get();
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
        return activity;
    }

    private void show(Activity activity) throws Exception {
        System.out.println("== screen " + (++shot) + ": " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        save(activity.getWindow().getDecorView(), shot + "-" + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            TextView text = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
            System.out.println("  -- toast " + (text != null ? text.getText() : ShadowToast.getTextOfLatestToast()));
            lastToast = toast;
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  -- dialog " + dialog.getClass().getName());
            save(dialog.getWindow().getDecorView(), shot + "-dialog");
            print(dialog.getWindow().getDecorView(), "    ");
        }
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
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) views.addAll(shown(dialog.getWindow().getDecorView()));
        if (current != null) views.addAll(shown(current.getWindow().getDecorView()));
        for (View v : views) {
            if (id != 0 ? v.getId() == id : v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        }
        return null;
    }

    private List<View> shown(View root) {
        List<View> views = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return views;
        views.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) views.addAll(shown(((ViewGroup) root).getChildAt(i)));
        }
        return views;
    }
}
