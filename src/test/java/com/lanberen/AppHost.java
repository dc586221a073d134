/*
 * Drives the app under Robolectric as a scripted device and prints what a person would see. Launch
 * is split into create, which runs up to onCreate, and show, which runs the rest, so tests can act
 * in the gap between them. Each step string is parsed and acted on, then waitIdle lets the main
 * looper and AsyncTask pool settle before report reads views, toasts, dialogs, intents, speech,
 * clipboard and new log lines. The static controller, activity and logsShown are shared by these
 * methods and by MainActivityTest, so create must run first and finish must run before the next
 * launch.
 */
package com.lanberen;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import translate.TranslateServer;

/**
 * The app's host: Robolectric plays the device that launches MyApplication and MainActivity.
 * Run with {@code mvn -q test -Dtest=AppHost -Dsteps="type good morning;tap btnKiswahili"}; the
 * steps are listed in README. Tests drive the app through the same methods.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    /**
     * Only log lines with one of these tags reach the report; other lines are skipped but still
     * counted as seen.
     */
    private static final Set<String> LOG_TAGS = Set.of("InterAds", "AppOpenManager", "JSONFeedTask",
            "readJSONFeed", "Buffer Error", "TTS", "Ads", "Consent");
    /**
     * Started by the first create and reused by every later launch in the same JVM, since create
     * checks for null; nothing here stops it.
     */
    private static TranslateServer server;
    static ActivityController<MainActivity> controller;
    static MainActivity activity;
    /**
     * Index in ShadowLog's list of the first line report has not yet looked at; create resets it
     * to 0 so a launch's first report covers everything logged since.
     */
    private static int logsShown;

    @Test
    public void run() throws Exception {
        launch();
        System.out.println(report("start"));
        // An unset property gives one empty step, which the blank check skips, as it does a
        // trailing ';'; "type good morning;tap btnKiswahili" gives two steps.
        for (String step : System.getProperty("steps", "").split(";")) {
            if (!step.isBlank()) {
                step(step.trim());
                System.out.println(report(step.trim()));
            }
        }
        finish();
    }

    /** Does the host's part (lifecycle provider, speech engine, translation service), then launches MainActivity. */
    static MainActivity launch() throws Exception {
        create();
        return show();
    }

    /** The launch up to MainActivity.onCreate, before anything posted to the main looper has run. */
    static MainActivity create() throws Exception {
        // ProcessLifecycleOwner follows activity starts and stops only after this provider's
        // onCreate has run; finish then uses it to detach the app's AppOpenManager.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.lanberen.lifecycle-process");
        // Lets the shadow engine report US English as available; speechEngineProblemsAreToasted
        // resets this to reach the unsupported-language path.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        if (server == null) {
            server = TranslateServer.start(TranslateServer.PORT);
        }
        logsShown = 0;
        // Only onCreate runs here; with Robolectric's paused looper nothing posted during it has
        // run yet, which is the gap some tests act in.
        controller = Robolectric.buildActivity(MainActivity.class).create();
        return activity = controller.get();
    }

    /** The rest of the launch: the activity starts and shows, and the speech engine is ready. */
    static MainActivity show() throws Exception {
        // visible() attaches the window so views are laid out and can be drawn; the null bundle
        // means a fresh start, not a restore.
        controller.start().postCreate(null).resume().visible();
        // Calls the init listener of the most recently created engine with SUCCESS, so the
        // activity sets up speech as on a device.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        waitIdle();
        return activity;
    }

    /** Ends the app as the device ends its process: its activity, then the statics a process holds. */
    static void finish() throws Exception {
        // Lets finish run twice in one test: speaksTheTranslationOrSaysThereIsNone calls it, then
        // @After calls it again.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        // ProcessLifecycleOwner reports stop only after a 700 ms delay, so advancing the looper
        // clock by 800 ms lets it see the app leave.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // ProcessLifecycleOwner is a process-wide singleton; left attached, this AppOpenManager
        // would keep hearing lifecycle events during later launches.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver((AppOpenManager) field(MyApplication.class, "appOpenManager").get(null));
        field(ConsentManager.class, "instance").set(null, null);
    }

    /**
     * getDeclaredField sees fields declared on that exact class only; a renamed field makes it
     * throw NoSuchFieldException.
     */
    private static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Resolves a view id from its resource name so step strings can name views; an unknown name
     * gives 0.
     */
    private static int id(String idName) {
        return activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
    }

    /**
     * The result is cast to whatever T the caller expects, so a wrong view type fails at the
     * caller with ClassCastException.
     */
    static <T extends View> T view(String idName) {
        return activity.findViewById(id(idName));
    }

    /** Runs the main looper and waits for AsyncTask work until both are quiet (10 s at most). */
    static void waitIdle() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        int quiet = 0;
        // Ends after three checks in a row find the pool idle and empty, each after a looper pass
        // and a 20 ms sleep, so a result posted back between checks still runs; after 10 s it
        // gives up without error.
        for (long end = System.currentTimeMillis() + 10_000; quiet < 3 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? quiet + 1 : 0;
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void step(String step) throws Exception {
        // With limit 2, "type good morning" gives command "type" and argument "good morning"; a
        // step with no space gets an empty argument.
        String command = step.split(" ", 2)[0];
        String arg = step.contains(" ") ? step.split(" ", 2)[1] : "";
        switch (command) {
            case "type":
                ((TextView) view("edtTobetranslated")).setText(arg);
                break;
            case "tap":
                view(arg).performClick();
                break;
            case "menu":
                shadowOf(activity).clickMenuItem(id(arg));
                break;
            case "dialog":
                // "positive" picks the positive button and any other argument the negative one.
                ShadowAlertDialog.getLatestAlertDialog().getButton(
                        arg.equals("positive") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
                break;
            case "offline":
            case "online":
                ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo.State state = command.equals("online") ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
                NetworkInfo.DetailedState detail = command.equals("online") ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
                // Wi-Fi and mobile get the same state, so whichever type the app asks about
                // agrees.
                for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
                    shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(detail, type, 0, true, state));
                }
                break;
            case "background":
                // The 800 ms idle lets ProcessLifecycleOwner's delayed stop run, as in finish;
                // foreground then restarts and resumes the same activity.
                controller.pause().stop();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
                break;
            case "foreground":
                controller.restart().resume();
                break;
            case "shot":
                View decor = activity.getWindow().getDecorView();
                // The decor must already be laid out; a zero width or height makes createBitmap
                // throw.
                Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                decor.draw(canvas);
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                if (dialog != null && dialog.isShowing()) {
                    View window = dialog.getWindow().getDecorView();
                    // A dialog has its own window outside the decor view, so it is drawn on top,
                    // centred: a 1080 x 1920 decor and a 900 x 600 dialog give an offset of (90,
                    // 660).
                    canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
                    window.draw(canvas);
                }
                try (FileOutputStream out = new FileOutputStream(arg)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
        // Every step ends settled, so the report or assertions that follow see its results.
        waitIdle();
    }

    /** What a person would see after a step, and what the app and the stand-ins logged meanwhile. */
    static String report(String step) {
        StringBuilder out = new StringBuilder("== " + step + "\n");
        for (String id : new String[] {"edtTobetranslated", "txtTranslated", "btnKiswahili", "btnEnglish"}) {
            TextView text = view(id);
            out.append(id).append(": \"").append(text.getText()).append('"').append(text.isEnabled() ? "" : " (disabled)").append('\n');
        }
        Toolbar bar = activity.getWindow().getDecorView().findViewById(androidx.appcompat.R.id.action_bar);
        MenuItem privacy = bar.getMenu().findItem(R.id.privacy_settings);
        out.append("privacy_settings shown: ").append(privacy != null && privacy.isVisible()).append('\n');
        // The latest toast of the whole test, not just of this step; null until one is shown.
        out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("dialog: ").append(shadowOf(dialog).getTitle()).append(" / ").append(shadowOf(dialog).getMessage()).append('\n');
        }
        // peek leaves the intent in place, so MainActivityTest's started() still gets it; a
        // chooser prints as: started: android.intent.action.CHOOSER "Share via" of
        // android.intent.action.SEND data=null type=text/plain text=friend.
        Intent started = shadowOf(activity.getApplication()).peekNextStartedActivity();
        if (started != null) {
            String title = started.getStringExtra(Intent.EXTRA_TITLE);
            Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
            Intent shown = inner != null ? inner : started;
            out.append("started: ").append(started.getAction()).append(inner != null ? " \"" + title + "\" of " + shown.getAction() : "")
                    .append(" data=").append(shown.getData()).append(" type=").append(shown.getType())
                    .append(" text=").append(shown.getStringExtra(Intent.EXTRA_TEXT)).append('\n');
        }
        out.append("spoken: ").append(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText()).append('\n');
        ClipData clip = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        out.append("clipboard: ").append(clip == null ? null : clip.getItemAt(0).getText()).append('\n');
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (ShadowLog.LogItem item : logs.subList(logsShown, logs.size())) {
            if (LOG_TAGS.contains(item.tag)) {
                out.append("log ").append(item.tag).append(": ").append(item.msg).append('\n');
            }
        }
        // Every line is counted, filtered out or not, so no line is ever reported twice.
        logsShown = logs.size();
        return out.toString();
    }
}
