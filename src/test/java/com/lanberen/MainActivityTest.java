/*
 * Checks what a person does with the app end to end: each test launches through AppHost, whole or
 * split into create and show, drives it with the same step strings as the command line, and checks
 * views, the host's report, toasts, dialogs and started intents. Consent, ad and feed-error log
 * lines are read back from the report, so their text and order are part of what is checked. The
 * @After method ends the app after every test so each one starts from a new launch.
 */
package com.lanberen;

import static com.lanberen.AppHost.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** What a person does with the app, through the app as its host starts it (AppHost). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The store's web page, expected both as the rating fallback and inside the app's share text.
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=com.lanberen";

    @After
    public void end() throws Exception {
        // Runs after failing tests too, so a failure never leaves the activity, the lifecycle
        // observer or ConsentManager's instance for the next test.
        AppHost.finish();
    }

    /** Runs the steps and returns the host's report after the last one, with the logs since launch. */
    private static String after(String... steps) throws Exception {
        for (String step : steps) {
            AppHost.step(step);
        }
        return AppHost.report("");
    }

    private static String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * getNextStartedActivity consumes the intent, so each call returns the next one started, or
     * null once none is left.
     */
    private static Intent started() {
        return shadowOf(AppHost.activity.getApplication()).getNextStartedActivity();
    }

    /**
     * Both share paths wrap an ACTION_SEND text intent in a chooser titled "Share via"; this
     * checks the wrapper and then the inner intent.
     */
    private static void assertChooser(String text) {
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(text, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void startsWithConsentThenAdsAndPrivacySettings() throws Exception {
        MainActivity activity = AppHost.launch();
        assertTrue(activity.getApplication() instanceof MyApplication);
        assertNotNull(view("edtTobetranslated"));
        assertTrue(view("btnSpeak").isEnabled());
        String report = AppHost.report("");
        // launch ran onCreate and everything posted after it, so consent, ads setup and all ad
        // loads have finished and logged by now.
        assertTrue(report.contains("consent information updated"));
        assertTrue(report.contains("privacy_settings shown: true"));
        assertTrue(report.contains("MobileAds initialised"));
        assertTrue(report.contains("interstitial loaded: interstitial-unit"));
        assertTrue(report.contains("banner loaded: banner-unit"));
        // The loaded banner is the container's only child.
        assertEquals(1, ((FrameLayout) view("ad_view_container")).getChildCount());
    }

    @Test
    public void translatesToSwahili() throws Exception {
        AppHost.launch();
        after("type good morning", "tap btnKiswahili");
        // The expected text is the reply of the TranslateServer that AppHost started: "good
        // morning" gives "ema asubuhi".
        assertEquals("ema asubuhi", text("txtTranslated"));
        // Checked after the reply is handled, so the button must end with its usual label and
        // enabled.
        assertEquals("To Swahili", text("btnKiswahili"));
        assertTrue(view("btnKiswahili").isEnabled());
    }

    @Test
    public void translatesToEnglish() throws Exception {
        AppHost.launch();
        after("type habari rafiki", "tap btnEnglish");
        assertEquals("news friend", text("txtTranslated"));
        assertEquals("To English", text("btnEnglish"));
        assertTrue(view("btnEnglish").isEnabled());
    }

    @Test
    public void joinsTheSegmentsOfEverySentence() throws Exception {
        AppHost.launch();
        after("type Good morning. Hello world!", "tap btnKiswahili");
        // Two sentences come back as two segments, which must be joined in order: "Good morning.
        // Hello world!" gives "ema asubuhi. jambo dunia!".
        assertEquals("ema asubuhi. jambo dunia!", text("txtTranslated"));
    }

    @Test
    public void failedRepliesKeepThePreviousTranslationAndAreLogged() throws Exception {
        MainActivity activity = AppHost.launch();
        after("type good morning", "tap btnKiswahili");
        // translateUrl can be pointed elsewhere: a wrong path on the same server gives a failed
        // reply, logged under JSONFeedTask.
        activity.translateUrl = "http://localhost:" + translate.TranslateServer.PORT + "/missing?client=app";
        assertTrue(after("tap btnKiswahili").contains("log JSONFeedTask"));
        assertEquals("ema asubuhi", text("txtTranslated"));
        // Port 1 on localhost is expected to refuse the connection, logged under readJSONFeed;
        // both failures leave the earlier translation in place.
        activity.translateUrl = "http://localhost:1/translate?client=app";
        assertTrue(after("tap btnKiswahili").contains("log readJSONFeed"));
        assertEquals("ema asubuhi", text("txtTranslated"));
        assertTrue(view("btnKiswahili").isEnabled());
    }

    @Test
    public void offlineShowsNoNetworkDialogWithSettings() throws Exception {
        AppHost.launch();
        // Offline, a translate tap shows this dialog instead of a request; its positive button
        // opens wireless settings.
        assertTrue(after("offline", "tap btnKiswahili").contains("dialog: No network / Translation needs"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(((ImageView) dialog.findViewById(android.R.id.icon)).getDrawable());
        after("dialog positive");
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, started().getAction());
        // The negative button only dismisses: the settings intent was already consumed above, so
        // started() is null, and no translation ever arrived.
        after("tap btnEnglish", "dialog negative");
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(null, started());
        assertEquals("", text("txtTranslated"));
    }

    @Test
    public void speaksTheTranslationOrSaysThereIsNone() throws Exception {
        AppHost.launch();
        // With no translation yet a message is spoken instead; after translating, the result
        // itself is spoken.
        assertTrue(after("tap btnSpeak").contains("spoken: No translated text yet"));
        assertTrue(after("type rafiki", "tap btnEnglish", "tap btnSpeak").contains("spoken: friend"));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // finish destroys the activity, which must shut down its engine; the @After finish then
        // skips the lifecycle because the activity is already destroyed.
        AppHost.finish();
        assertTrue(shadowOf(tts).isShutdown());
    }

    @Test
    public void speechEngineProblemsAreToasted() throws Exception {
        MainActivity activity = AppHost.launch();
        // reset drops the US language that AppHost.create added, so a SUCCESS init now finds the
        // language unsupported.
        ShadowTextToSpeech.reset();
        activity.onInit(TextToSpeech.SUCCESS);
        assertEquals("Language not supported", ShadowToast.getTextOfLatestToast());
        activity.onInit(TextToSpeech.ERROR);
        assertEquals("TTS Initilization Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesTheTranslation() throws Exception {
        AppHost.launch();
        after("type rafiki", "tap btnEnglish", "tap btnShare");
        assertChooser("friend");
    }

    @Test
    public void copiesTheTranslation() throws Exception {
        AppHost.launch();
        String report = after("type rafiki", "tap btnEnglish", "tap btnCopy");
        assertTrue(report.contains("clipboard: friend"));
        assertTrue(report.contains("toast: Translation copied"));
    }

    @Test
    public void clearsOnlyTheSourceText() throws Exception {
        AppHost.launch();
        // Clear empties only the source field; the translation stays.
        String report = after("type rafiki", "tap btnEnglish", "tap btnClear");
        assertEquals("", text("edtTobetranslated"));
        assertEquals("friend", text("txtTranslated"));
        assertTrue(report.contains("toast: Text cleared"));
    }

    @Test
    public void rateOpensTheStoreAppOrElseItsWebPage() throws Exception {
        MainActivity activity = AppHost.launch();
        assertTrue(after("menu rate").contains("toast: Thank you for rating the app"));
        assertEquals(Uri.parse("market://details?id=com.lanberen"), started().getData());
        // From here an intent with no handler throws ActivityNotFoundException; only the web URL
        // has one, a made-up browser, so rating must fall back to the store page.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        after("menu rate");
        assertEquals(Uri.parse(STORE), started().getData());
    }

    @Test
    public void sharesTheApp() throws Exception {
        AppHost.launch();
        after("menu share");
        assertChooser("Translate between English and Swahili with this app: " + STORE);
    }

    @Test
    public void privacySettingsOpenThePrivacyOptionsForm() throws Exception {
        AppHost.launch();
        // This log line marks the form being shown and closed; success shows no toast.
        assertTrue(after("menu privacy_settings").contains("privacy options form shown and dismissed"));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyFormErrorIsToasted() throws Exception {
        AppHost.create();
        // Clicked before show, when nothing posted by onCreate has run and consent information is
        // not loaded, so the form cannot open and a toast says why.
        shadowOf(AppHost.activity).clickMenuItem(R.id.privacy_settings);
        AppHost.show();
        assertEquals("Consent information is not available yet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerWaitsForTheFirstLayoutWhenConsentComesFirst() throws Exception {
        AppHost.create();
        // Running posted work before show loads consent and the interstitial while the activity is
        // not laid out, so the container stays empty until show lays it out.
        AppHost.waitIdle();
        FrameLayout container = view("ad_view_container");
        assertTrue(AppHost.report("").contains("interstitial loaded"));
        assertEquals(0, container.getChildCount());
        AppHost.show();
        assertEquals(1, container.getChildCount());
        assertTrue(AppHost.report("").contains("banner loaded: banner-unit"));
    }

    @Test
    public void interstitialShowsOnEveryThirdTranslateClick() throws Exception {
        AppHost.launch();
        // Only translate taps count, offline ones included, and copy does not, so tap 3 shows the
        // ad; (?s) lets .* cross lines and checks that a new interstitial loads after it is shown.
        assertFalse(after("offline", "tap btnKiswahili", "tap btnEnglish", "tap btnCopy").contains("interstitial shown"));
        assertTrue(after("tap btnKiswahili").matches("(?s).*interstitial shown: interstitial-unit.*interstitial loaded: interstitial-unit.*"));
        // Taps 4 and 5 show nothing and tap 6 shows the reloaded ad, so the count repeats every
        // third tap.
        assertFalse(after("tap btnEnglish", "tap btnKiswahili").contains("interstitial shown"));
        assertTrue(after("tap btnEnglish").contains("interstitial shown"));
    }

    @Test
    public void appOpenAdLoadsFirstThenShowsOnReturnAndReloads() throws Exception {
        AppHost.launch();
        String start = AppHost.report("");
        assertTrue(start.contains("app open ad loaded: app-open-unit"));
        // The app-open ad loads at launch, but the first start does not show it.
        assertFalse(start.contains("app open ad shown"));
        String back = after("background", "foreground");
        // Returning from the background shows it, then a fresh one loads, in that order.
        assertTrue(back.matches("(?s).*app open ad shown: app-open-unit.*app open ad loaded: app-open-unit.*"));
    }
}
