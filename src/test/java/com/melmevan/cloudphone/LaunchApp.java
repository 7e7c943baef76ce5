package com.melmevan.cloudphone;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ClipData;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way its host does: the launcher activity from the manifest, then lets it run.
 * Each screen it shows is saved as a PNG in app/target/screenshots and printed with its visible texts.
 * A user's taps are given as texts or @ids: -Dlaunch.clicks="@cb_agree;Agree" taps the shown view with that
 * text or id, in order, and follows every activity the app starts; ">" swipes the shown ViewPager2 to its next page,
 * "<" presses back (on the shown dialog first; a finished screen gives way to the one below), "^" opens the app again
 * from the launcher, "sheet" drags the shown bottom sheet up,
 * "@id=text" types text into the shown field with that id ("@id=sms:<phone>": the code the stand-in sent to that phone).
 * Toasts and intents for other apps are printed.
 * The stand-in servers run beside it.
 * -Dlaunch.trialPhone=139... first signs that number in and takes the trial phone (AppTestSupport).
 * The system's part is played too: started services run, the photo album (Gallery) takes the pictures saved into it
 * (each printed once), a finished screen's result goes to the one below that asked for it, a singleTask activity
 * already running takes a new intent itself (the screens above it end), and a picker (document or content) answers
 * with the files of -Dlaunch.files=path,... .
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
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    private int toasts;
    private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;
    private final Map<Activity, Object[]> requests = new HashMap<>();
    private Object[] request;
    private Gallery gallery;
    private int savedShown;

    @Test
    public void launch() throws Exception {
        out.mkdirs();
        AppTestSupport.INSTANCE.installProviders();
        AppTestSupport.INSTANCE.ensureServer();
        gallery = Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        String trialPhone = System.getProperty("launch.trialPhone", "");
        if (!trialPhone.isEmpty()) {
            AppTestSupport.INSTANCE.signInWithTrialPhone(trialPhone);
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult() != null) ;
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
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        for (int i = shownActivities.size() - 1; info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK && i >= 0; i--) {
            Activity running = shownActivities.get(i);
            if (running.getClass() != cls || running.isFinishing()) continue;
            // the running one takes the intent, as the host does for a singleTask activity; the screens above it end
            while (shownActivities.get(shownActivities.size() - 1) != running) {
                Activity above = shownActivities.remove(shownActivities.size() - 1);
                above.finish();
                requests.remove(above);
            }
            request = null;
            current = running;
            controllers.get(running).newIntent(intent);
            return settle(running);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        current = controller.get();
        shownActivities.add(current);
        controllers.put(current, controller);
        if (request != null) requests.put(current, request);
        request = null;
        return settle(current);
    }

    /** Runs the main looper for launch.seconds, shows the screen, then follows an activity the app started. */
    private Activity settle(Activity activity) throws Exception {
        do {
            long seconds = Long.getLong("launch.seconds", 5);
            for (int i = 0; i < seconds * 10; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            show(activity);
        } while (runServices());
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ShadowActivity.IntentForResult asked = next == null ? null : shadowOf(activity).getNextStartedActivityForResult();
        if (next != null && next.getComponent() != null) {
            request = new Object[]{activity, asked};
            return start(next);
        }
        boolean picker = next != null && (Intent.ACTION_OPEN_DOCUMENT.equals(next.getAction()) || Intent.ACTION_GET_CONTENT.equals(next.getAction()));
        if (picker && !System.getProperty("launch.files", "").isEmpty()) return pick(activity, next);
        if (next != null) System.out.println("  -- started " + next);
        if (activity.isFinishing()) {
            // back on the screen below, as the user sees it once this one has gone
            shownActivities.remove(activity);
            Object[] asker = requests.remove(activity);
            for (int i = shownActivities.size() - 1; i >= 0; i--) {
                if (!shownActivities.get(i).isFinishing()) {
                    current = shownActivities.get(i);
                    if (asker != null && asker[0] == current && ((ShadowActivity.IntentForResult) asker[1]).requestCode >= 0) {
                        shadowOf(current).receiveResult(((ShadowActivity.IntentForResult) asker[1]).intent,
                                shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                        return settle(current);
                    }
                    show(current);
                    return current;
                }
            }
        }
        return activity;
    }

    /** Runs each service the app started, one instance per class as the system keeps it; false when none was. */
    private boolean runServices() throws Exception {
        boolean ran = false;
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            System.out.println("== service " + cls.getName());
            if (!services.containsKey(cls)) services.put(cls, Robolectric.buildService(cls, intent).create());
            services.get(cls).withIntent(intent).startCommand(0, ++startId);
            ran = true;
        }
        return ran;
    }

    /** A picker the app asked for answers with the launch.files, as content Uris (name and size readable). */
    private Activity pick(Activity activity, Intent request) throws Exception {
        Intent result = new Intent();
        for (String path : System.getProperty("launch.files", "").split(",")) {
            Uri uri = androidx.core.content.FileProvider.getUriForFile(activity,
                    activity.getPackageName() + ".fileprovider", new File(path).getAbsoluteFile());
            if (result.getData() == null) result.setData(uri);
            if (result.getClipData() == null) result.setClipData(ClipData.newRawUri(null, uri));
            else result.getClipData().addItem(new ClipData.Item(uri));
        }
        System.out.println("== picker " + request.getAction() + " answered with " + result.getData());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        return settle(activity);
    }

    private void show(Activity activity) throws Exception {
        System.out.println("== screen " + (++shot) + ": " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        save(activity.getWindow().getDecorView(), shot + "-" + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
        WebView web = webView(activity.getWindow().getDecorView());
        if (web != null) System.out.println("  [web page " + shadowOf(web).getLastLoadedUrl() + "]");
        if (ShadowToast.shownToastCount() > toasts) System.out.println("  -- toast " + AppTestSupport.INSTANCE.toastText());
        toasts = ShadowToast.shownToastCount();
        for (; savedShown < gallery.getSaved().size(); savedShown++) {
            File picture = gallery.getSaved().get(savedShown);
            System.out.println("  -- saved to the album " + picture.getName() + " (" + picture.length() + " bytes)");
        }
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
        float y = at[1] + view.getHeight() / 2f;
        drag(current, at[0] + view.getWidth() * 0.8f, y, at[0] + view.getWidth() * 0.2f, y);
    }

    /** A user's drag of the shown bottom sheet from low on the screen up to its top, to see all of the sheet. */
    private void dragUp(Dialog dialog) {
        View screen = dialog.getWindow().getDecorView();
        drag(dialog, screen.getWidth() / 2f, screen.getHeight() * 0.8f, screen.getWidth() / 2f, screen.getHeight() * 0.1f);
    }

    /** A finger's drag from one point to another: touch events through the window of an activity or a dialog. */
    private void drag(Window.Callback window, float fromX, float fromY, float toX, float toY) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                    fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0);
            window.dispatchTouchEvent(event);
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
