/*
 * Sets up process-wide services when the app starts. It stores itself in a static field, registers
 * LifecycleHandler and an AppOpenManager for activity and foreground events, and starts OneSignal.
 * It also creates one shared TextToSpeech engine that playNextChunk speaks through. The static
 * lists and typefaces are shared across the whole app.
 */
package com.torrefen.spanishtranslatoranddictionary.Utils;

import android.app.Application;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import com.torrefen.spanishtranslatoranddictionary.LearnSpanish.LearnSpanishModel;
import com.torrefen.spanishtranslatoranddictionary.helper.LifecycleHandler;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class AppController extends Application {

    private static AppController mInstance;
    private static AppOpenManager appOpenManager;
    public static final String TAG = AppController.class
            .getSimpleName();
    public static ArrayList<LearnSpanishModel> allRecords=new ArrayList<>();
    public static Typeface robotoLight;
    public static Typeface robotoHeading;
    public static Typeface robotoRegular;
    public static TextToSpeech tts;

    public static AppController globalContext() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so globalContext and getInstance return this instance to anything
        // created during the rest of onCreate.
        mInstance = this;
        this.registerActivityLifecycleCallbacks(new LifecycleHandler());
        // The manager registers its own callbacks in its constructor, so creating it is enough to
        // activate app open ads.
        appOpenManager = new AppOpenManager(this);
        // Enable verbose OneSignal logging to debug issues if needed.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        // OneSignal Initialization
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        // tts is assigned at once but initialises asynchronously; onInit reports the outcome
        // later.
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // US English is set only when initialisation succeeds; on failure the engine
                    // keeps its default language.
                    tts.setLanguage(Locale.US);
                }
            }

        });
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }


    public static void playNextChunk(String toSpeakOutText) {
        ttsGreater21(toSpeakOutText);
    }


    @SuppressWarnings("deprecation")

    private static void ttsUnder20(String text) {

        HashMap<String, String> map = new HashMap<>();

        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");

        // QUEUE_FLUSH drops whatever is playing or queued, so each call replaces the previous
        // speech.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);

    }


    private static void ttsGreater21(String text) {

        // The id comes from the engine's hashCode, so every call uses the same utterance id while
        // this engine exists.
        String utteranceId = tts.hashCode() + "";

        Bundle bundle = new Bundle();

        bundle.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "");

        tts.speak(text, TextToSpeech.QUEUE_FLUSH, bundle, utteranceId);

    }


}
