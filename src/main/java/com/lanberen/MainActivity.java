/*
 * Runs an English–Swahili translator screen. Each translate button checks connectivity, then
 * starts a background task that URL-encodes the source text, sends a GET to the configured
 * translation endpoint and joins the returned segments into the result field. Copy, share, clear
 * and text-to-speech buttons act on the text fields, and the options menu offers rating, sharing
 * the app and a privacy form. Ads depend on consent: onCreate asks ConsentManager for consent
 * info, and SDK initialisation plus the interstitial load run once consent allows requests, from
 * either onCreate or the consent callback. The banner is built on the first layout pass and sized
 * to the container width, and a loaded interstitial is shown on every third translate click.
 */
package com.lanberen;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.FormError;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;

/**
 * Main activity: translates text between English and Swahili.
 */
public class MainActivity extends AppCompatActivity
        implements TextToSpeech.OnInitListener {

    EditText sourceText, translatedText;
    Button englishButton, swahiliButton, shareButton, copyButton, clearButton, speakButton;
    /**
     * requestTranslation appends the language and query parameters to translateUrl.
     * translatedResult holds the last joined translation and is copied into the result field when
     * a translate task finishes.
     */
    String transPath, translateUrl, httpHost, pendingText = "", translatedResult = "";

    /**
     * Refreshed on each translate click; the click handlers then read the static
     * NetworkStatus.isConnected rather than a field of this object.
     */
    NetworkStatus networkStatus;

    private TextToSpeech tts;

    /**
     * clickCount counts clicks on both translate buttons together, so the interstitial cadence is
     * shared between them.
     */
    int requestCount, clickCount;

    HashMap toSwahiliParams = new HashMap<>(), toEnglishParams = new HashMap<>();

    Boolean defaultFlag = Boolean.FALSE;

    long lastEventTime, translationStartTime;

    /**
     * Null until a load succeeds, and null again after a dismissal or a failed load; the click
     * handlers check it before showing.
     */
    private InterstitialAd interstitialAd;

    private AdView bannerAd;

    private ConsentManager consentManager;

    String adLogTag = "InterAds";

    /**
     * Holds the banner; its measured width sets the banner size and its layout events trigger
     * showBannerAd.
     */
    private FrameLayout adContainer;

    /**
     * Set on the first layout of the container. If consent did not yet allow ads at that moment,
     * loadInterstitialAd later reads this flag and creates the banner then.
     */
    private AtomicBoolean bannerRequested = new AtomicBoolean(false);

    /**
     * Makes SDK initialisation and the first interstitial load happen at most once, although
     * loadInterstitialAd is called from both onCreate and the consent callback.
     */
    private final AtomicBoolean adsInitialized = new AtomicBoolean(false);

     /** Create an instance of the ad size. */
        private AdSize buildAdSize() {
            // Reads the display metrics for density and full width. The container reports a width
            // of zero before it is measured, which is why showBannerAd waits for a global layout
            // event.
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float density = outMetrics.density;
            float adWidthPixels = adContainer.getWidth();

            // If the ad hasn't been laid out, default to the full screen width
            if (adWidthPixels == 0) {
                adWidthPixels = outMetrics.widthPixels;
            }

            // Converts pixels to dp with truncation: a 1080 px container at density 2.625 gives
            // 411 dp, which is passed to the SDK for an anchored adaptive size in the current
            // orientation.
            int adWidth = (int) (adWidthPixels / density);
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(MainActivity.this, adWidth);
        }

    /** This method hides the soft keyboard */
    private void hideKeyboard() {
        // The keyboard is hidden through the source field's window token; both translate handlers
        // call this before checking the network.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(sourceText.getWindowToken(), 67108864);

    }

    private void loadInterstitialAd() {
        // Only the first caller gets false from getAndSet and goes on. The flag belongs to this
        // instance, so a recreated activity initialises and loads again.
        if (adsInitialized.getAndSet(true)) {
            return;
        }

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    // Nothing waits for initialisation to finish; the interstitial load below is
                    // issued straight away.
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {

                    }
                });


        // Build the ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad.

        InterstitialAd.load(this,
                getResources().getString(R.string.admob_interstitial), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        // Keeps this load callback so the dismissal handler can pass it back to
                        // InterstitialAd.load. Each reloaded ad then goes through onAdLoaded again
                        // and gets its own dismissal handler, with the original request reused.
                        InterstitialAdLoadCallback loadCallback = this;
                        // A shown interstitial is spent: drop it when dismissed and load the next.
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Cleared before reloading so the click handlers cannot show the
                                // spent ad while the next one loads.
                                interstitialAd = null;
                                InterstitialAd.load(MainActivity.this, getResources().getString(R.string.admob_interstitial), adRequest, loadCallback);
                            }
                        });
                        Log.d(adLogTag, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(adLogTag, loadAdError.getMessage());
                        // A failed load leaves interstitialAd null, so every third click shows
                        // nothing until a later load succeeds.
                        interstitialAd = null;
                    }
                });

        // Completes a banner request made by the layout listener before consent allowed ads. If
        // layout has not happened yet, the flag is still false and showBannerAd will load the
        // banner instead.
        if (bannerRequested.get()) {
            loadBannerAd();
        }

    }

    private void onConsentInfoUpdated(FormError consentError) {
        // Logs consent error (if there is one).
        if (consentError != null) {
            // The error is only logged; the steps below still run on whatever consent state is
            // known.
            Log.w(adLogTag, String.format("%s: %s", consentError.getErrorCode(), consentError.getMessage()));
        }

        // Loads interstitial ad immediately.
        if (consentManager.canRequestAds()) {
            // Whether this call or the one in onCreate runs first, the adsInitialized guard lets
            // only one of them do the work.
            loadInterstitialAd();
        }

        // Refresh the menu so the privacy options item is shown when it is required.
        if (consentManager.isPrivacyOptionsRequired()) {
            // invalidateOptionsMenu makes onCreateOptionsMenu run again, where the privacy item's
            // visibility is set from the same check.
            invalidateOptionsMenu();
        }

    }

    private void showBannerAd() {
        // The layout listener fires on every layout pass, but getAndSet lets only the first pass
        // through. canRequestAds is checked after the flag is set, so without consent the request
        // is remembered and loadInterstitialAd completes it later.
        if (!bannerRequested.getAndSet(true) && consentManager.canRequestAds()) {
            loadBannerAd();
        }
    }

    private void showFormError(FormError formError){
        // Only a non-null error from the privacy form produces a toast.
        if (formError != null) {
            Toast.makeText(this, formError.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /** This method shows the Banner ad. */
    private void loadBannerAd() {

        // Each call builds a new AdView and replaces whatever the container held, so the container
        // keeps a single banner.
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getString(R.string.admob_adunit));
        // The size is set before loadAd; buildAdSize reads the container width at this moment.
        bannerAd.setAdSize(buildAdSize());

        adContainer.removeAllViews();
        adContainer.addView(bannerAd);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        bannerAd.loadAd(adRequest);

    }



    /**
     * Method to copy translated text
     */
    private void copyToClipboard(Context context, String txt) {
            ClipboardManager clipboard = (ClipboardManager)
                    context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Replaces the primary clip with a plain-text clip; an empty string is copied as it
            // is.
            ClipData clip = ClipData.newPlainText("Copied Text", txt);
            clipboard.setPrimaryClip(clip);
    }

    /**
     * Method to share translated text
     */
    private void shareTranslation() {
            // Sends whatever the result field holds through a chooser, including hand-edited or
            // empty text.
            String translated = translatedText.getText().toString();
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, translated);

            startActivity(Intent.createChooser(share, getResources().getString(R.string.sharingoption)));
    }

    /**
     * Method to speak translated text
     */
    private void speakText(){

        String text = translatedText.getText().toString();
        // An empty result field makes the engine speak a fixed English prompt instead. QUEUE_FLUSH
        // drops speech still queued, so repeated taps restart the speech rather than queue it.
        if (text.length() == 0) {
            tts.speak("No translated text yet", TextToSpeech.QUEUE_FLUSH, null);
        } else{
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }

    }

    /**
     * This method defines the AsyncTask for sending the translation request and parsing the translation
     */

    private class TranslationFeedTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... uri) {
            // Runs off the main thread. The result is the response body, an empty string for a
            // non-200 status, or text ending in the error marker when an exception occurs.
            return fetchJsonResponse(uri[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread, so it may set the result field directly.
            parseTranslation(result);
        }

        protected void parseTranslation(String response) {
            // Skips only a response that is exactly the error marker. An empty body or a body with
            // the marker appended fails to parse, and the catch below logs it.
            if (!response.equals("[\"ERROR\"]")) {
                try {
                   JSONArray jsonResponse = new JSONArray(response);
                   int position = 0;
                   String translatedPlus = "";
                    // The first element of the response is an array of segments, and each segment
                    // is an array whose first string is one translated piece. The pieces are
                    // joined in order, so [[["Habari ","Hello "],["dunia","world"]]] yields
                    // "Habari dunia".
                    while (position < jsonResponse.getJSONArray(0).length()){
                        translatedPlus = translatedPlus + jsonResponse.getJSONArray(0).getJSONArray(position).getString(0);
                        position++;
                    }
                    translatedText.setText(translatedPlus);
                    // Also kept in translatedResult so the translate tasks can copy it into the
                    // field when they finish.
                    translatedResult = translatedPlus;

                }
                catch(Exception e){
                    Log.d("JSONFeedTask", e.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * A class defining the AsyncTask used in translation method
     */
    private class ToSwahiliTask extends AsyncTask<Void, Void, Void> {
        private ProgressDialog progressDialog = new ProgressDialog(MainActivity.this);

        protected void onPreExecute() {

            findViewById(R.id.btnKiswahili).setEnabled(false);
            ((Button) findViewById(R.id.btnKiswahili)).setText("Translating");
        }

        protected Void doInBackground(Void... arg0) {
            try {
                    // requestTranslation only starts a separate TranslationFeedTask and returns.
                    // This task, and the button's disabled state, therefore end without waiting
                    // for the reply, and any exception here is caught and dropped.
                    requestTranslation("auto", "sw");
            } catch (Exception e){

            }
            return null;
        }

        protected void onProgressUpdate(Void... progress) {
        }

        protected void onPostExecute(Void result) {
            findViewById(R.id.btnKiswahili).setEnabled(true);
            ((Button) findViewById(R.id.btnKiswahili)).setText("To Swahili");
            // Writes the most recent completed translation into the field. A reply still on its
            // way is written later by TranslationFeedTask itself.
            if (translatedResult != null){
                ((EditText) findViewById(R.id.txtTranslated)).setText(translatedResult);
            }
        }
    }

    /**
     * A class of AsyncTask defined to be used for translation to English
     */
    private class ToEnglishTask extends AsyncTask<Void, Void, Void> {
        private ProgressDialog progressDialog = new ProgressDialog(MainActivity.this);

        protected void onPreExecute() {

            findViewById(R.id.btnEnglish).setEnabled(false);
            ((Button) findViewById(R.id.btnEnglish)).setText("Translating");
        }

        protected Void doInBackground(Void... arg0) {
            try {
                    // Same flow as ToSwahiliTask, with target "en" and source "auto".
                    requestTranslation("auto", "en");
            } catch (Exception e){

            }
            return null;
        }

        protected void onProgressUpdate(Void... progress) {
        }

        protected void onPostExecute(Void result) {
            findViewById(R.id.btnEnglish).setEnabled(true);
            ((Button) findViewById(R.id.btnEnglish)).setText("To English");
            if (translatedResult != null){
                ((EditText) findViewById(R.id.txtTranslated)).setText(translatedResult);
            }
        }
    }

    /**
     * This method prepares the url and starts the translation request
     */
    public void requestTranslation(String sourceLang, String targetLang) throws UnsupportedEncodingException {
        // URLEncoder turns spaces into + and escapes reserved characters, so "hello world" with
        // target sw gives translateUrl followed by &sl=auto&tl=sw&q=hello+world. The parameters
        // start with &, so they extend whatever query string translateUrl already carries.
        String term = sourceText.getText().toString();
        String encTerm = URLEncoder.encode(term, "UTF-8");
        TranslationFeedTask task = new TranslationFeedTask();
        task.execute(new String[]{translateUrl + "&sl=" + sourceLang + "&tl=" + targetLang + "&q=" + encTerm});
    }

    /**
     * This method sends a GET request to the given url and returns the response body
     */
    public String fetchJsonResponse(String url) {
        StringBuilder jsonResult = new StringBuilder();
        // A new client is created for each call, and its connection manager is shut down in
        // finally once the request ends.
        HttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(url);
        InputStream jsonStream = null;
        try {
            // get the inputStream
            HttpResponse response = client.execute(get);
            // Any status other than 200 leaves the result empty, with no error marker.
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                jsonStream = response.getEntity().getContent();
                BufferedReader jsonReader = null;
                jsonReader = new BufferedReader(new InputStreamReader(jsonStream));
                String line = null;
                // readLine strips line breaks, so a multi-line body is joined into one line.
                while ((line = jsonReader.readLine()) != null) {
                    jsonResult.append(line);
                }
            }
        } catch (Exception e) {
            Log.d("readJSONFeed", e.getLocalizedMessage());
            // The marker is appended after anything already read, so a failure mid-read yields
            // partial text plus the marker.
            jsonResult.append("[\"ERROR\"]");
        } finally {
            try {
                if (jsonStream != null) {
                    jsonStream.close();
                }
            } catch (Exception e) {
                Log.e("Buffer Error", "Error converting result " + e.toString());
            }
            client.getConnectionManager().shutdown();
        }

        return jsonResult.toString();

    }

    /**
     * Method for showing user dialog whenever internet is unavailable
     */
    public void showNoNetworkDialog(){
        // The positive button opens the system wireless settings. The negative button has a null
        // listener, so it only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle(getResources().getString(R.string.nonetworktitle));
        builder.setMessage(getResources().getString(R.string.nonetworkmessage));

        builder.setPositiveButton(getResources().getString(R.string.settings), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                startActivity(intent);
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.cancel), null);
        builder.setIcon(R.drawable.info);
        builder.show();
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Setup Text to speech
        tts = new TextToSpeech(this, this);


        // Defining activity outcomes and other parameters
        httpHost = getResources().getString(R.string.httphost);
        transPath = getResources().getString(R.string.trans);
        translateUrl = getResources().getString(R.string.translate_api);

        // Setting up the main actvity views
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        sourceText = findViewById(R.id.edtTobetranslated);
        englishButton = findViewById(R.id.btnEnglish);
        swahiliButton = findViewById(R.id.btnKiswahili);
        translatedText = findViewById(R.id.txtTranslated);
        // One NetworkStatus per activity; it is refreshed at each translate click rather than kept
        // up to date.
        networkStatus = new NetworkStatus(this);

        swahiliButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both handlers increment the shared count, so clicking Swahili, English, Swahili
                // shows the interstitial on the third click if one is loaded. When none is loaded,
                // that turn is skipped, not deferred.
                clickCount++;

                // Show an ad, if ready, every 3 clicks
                if (clickCount % 3 == 0) {
                    if (interstitialAd != null) {
                        interstitialAd.show(MainActivity.this);
                    }
                }

                hideKeyboard();
                // Check if network is available
                networkStatus.updateConnectionStatus();

                // Reads the static flag just set by updateConnectionStatus; a network that is
                // still connecting counts as connected.
                if (NetworkStatus.isConnected) {
                    HashMap<String, Object> KiswahiliParams = new HashMap<String, Object>();
                    KiswahiliParams.put("Selection", "ToSwahili");

                    // Logging submission time for the request
                    translationStartTime = System.currentTimeMillis();

                    try {
                        // Each click starts a new task; onPreExecute disables the button and
                        // changes its label.
                        new ToSwahiliTask().execute();
                    } catch (Exception e) {

                    }

                } else {
                    showNoNetworkDialog();
                }
            }

        });
        englishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount++;


                // Show an ad, if ready, every 3 clicks
                if (clickCount % 3 == 0) {
                    // Mirrors the Swahili handler. The ad is shown before the network check, so it
                    // can appear even when the no-network dialog follows.
                    if (interstitialAd != null) {
                        interstitialAd.show(MainActivity.this);

                    }
                }
                hideKeyboard();
                // Check if network is available
                networkStatus.updateConnectionStatus();

                if (NetworkStatus.isConnected) {
                    HashMap<String, Object> engParams = new HashMap<String, Object>();
                    engParams.put("Selection", "ToEnglish");

                    // Logging submission time for the request
                    translationStartTime = System.currentTimeMillis();

                    try {
                        new ToEnglishTask().execute();
                    } catch (Exception e) {

                    }

                } else {
                    showNoNetworkDialog();
                }
            }

        });
        speakButton = findViewById(R.id.btnSpeak);
        speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speakText();
            }
        });

        shareButton = findViewById(R.id.btnShare);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTranslation();

            }
        });
        copyButton = findViewById(R.id.btnCopy);
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Copies the result field as it stands; the toast confirms even when the text is
                // empty.
                String translated_text = translatedText.getText().toString();

                copyToClipboard(getApplicationContext(), translated_text);

                Toast.makeText(getApplicationContext(), getString(R.string.copied),
                        Toast.LENGTH_LONG).show();
            }
        });

        clearButton = findViewById(R.id.btnClear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears only the source field; the translation stays available for copy, share
                // and speech.
                sourceText.getText().clear();

                Toast.makeText(getApplicationContext(), getString(R.string.clear),
                        Toast.LENGTH_LONG).show();
            }
        });

        adContainer = findViewById(R.id.ad_view_container);
        Log.d(adLogTag, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
            // The manager is a static singleton built from the application context, so its consent
            // state is shared across activity instances.
            consentManager = ConsentManager.getInstance(getApplicationContext());
            // The callback runs after the consent info update and any required form, or on
            // failure; onConsentInfoUpdated then repeats the ad checks.
            consentManager.requestConsentInfo(this, consentError -> onConsentInfoUpdated(consentError));

            // Consent stored from an earlier session can already allow requests, so ads start here
            // without waiting for the callback.
            if (consentManager.canRequestAds()) {
                loadInterstitialAd();
            }
            // The listener is never removed and runs on every layout pass; the flag in
            // showBannerAd lets only its first run act.
            adContainer.getViewTreeObserver().addOnGlobalLayoutListener(this::showBannerAd);

        // Set test devices
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("TEST_DEVICE_ID_PLACEHOLDER"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Visibility follows the consent state at the time the menu is built; onConsentInfoUpdated
        // rebuilds the menu when the requirement appears.
        menu.findItem(R.id.privacy_settings).setVisible(consentManager.isPrivacyOptionsRequired());
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the text-to-speech engine created in onCreate.
        tts.shutdown();
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // speakButton is enabled only when US English is available and supported. Otherwise,
            // or when the engine fails to start, a toast is shown and the button is left as the
            // layout sets it.
            int result = tts.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(getApplicationContext(), "Language not supported" , Toast.LENGTH_LONG).show();
                Log.e("TTS", "Language is not supported");
            }
            else{
                speakButton.setEnabled(true);

            }
        }
        else {
            Toast.makeText(this, "TTS Initilization Failed", Toast.LENGTH_LONG).show();
            Log.e("TTS", "Initilization Failed");
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Tries the store app's market: URI first and falls back to the web page when no activity
        // handles it.
        if (item.getItemId() == R.id.rate) {
            Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.rating), Toast.LENGTH_LONG).show();

            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
            return true;
        } else if (item.getItemId() == R.id.share) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // The share text is the localized prefix followed by the app's store page address
            // built from the package name.
            String shareBody = getResources().getString(R.string.get) + " " + "http://play.google.com/store/apps/details?id=" + getPackageName();
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

            startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.sharingoption)));
            return true;
        }
        else if (item.getItemId() == R.id.privacy_settings) {
            // Handle changes to user consent.
            consentManager.showPrivacyForm(this, formError -> showFormError(formError));
            return true;
        }
        else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
