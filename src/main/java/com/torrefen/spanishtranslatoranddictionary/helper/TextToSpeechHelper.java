package com.torrefen.spanishtranslatoranddictionary.helper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;
import android.util.Log;
import android.widget.Toast;

import com.torrefen.spanishtranslatoranddictionary.TranslatorApi.FileIOUtils;
import com.torrefen.spanishtranslatoranddictionary.Utils.Constants;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Process-wide singleton wrapping TextToSpeech, with a MediaPlayer fallback that streams audio
 * from a URL when the engine lacks the current locale.
 */
public class TextToSpeechHelper {

    private static final TextToSpeechHelper mTtsHelper = new TextToSpeechHelper();
    private Context mContext;
    private boolean mIsInitialized = false, mIsLocaleSupported = false, mIsTtsStopped = false;
    private TextToSpeech mTts;
    private Locale mLocale;
    private iTextToSpeechHelper iTtsHelperListener;
    private Activity mActivity;

    private static final String ERROR_TTS = "Error occurred in Text To Speech!";
    private static final String ERROR_LANGUAGE_SUPPORT = "Audio Coming Soon";

    private static final String ERROR_INTERNET_REQUIRED = "Internet Connection Required";
    private MediaPlayer mMediaPlayer;
    private String mAudioUrl;

    private static final String MALE_1 = "en-us-x-sfg#male_1-local";
    private static final String MALE_2 = "en-us-x-sfg#male_2-local";

    private static final String FEMALE_1 = "en-us-x-sfg#female_1-local";
    private static final String FEMALE_2 = "en-us-x-sfg#female_2-local";

    public static final int SPEED_SLOW = 0;
    public static final int SPEED_NORMAL = 1;
    public static final int SPEED_FAST = 2;

    public Voice mMaleVoice1;
    public Voice mMaleVoice2;
    public Voice mFemaleVoice1;
    public Voice mFemaleVoice2;

    private TextToSpeechHelper() {

    }

    public static TextToSpeechHelper getInstance() {

        return mTtsHelper;
    }

    public void initialize(Context context) {

        // The application context is kept so that the singleton holds no activity past its
        // lifetime.
        mContext = context.getApplicationContext();
        createVoices();

        // The URL template must be loaded before any fallback playback, since getUrl reads it
        // without a null check.
        mAudioUrl = FileIOUtils.getOData(mContext);

        try {
            initializeTts(null);
        } catch (Exception e) {
            Toast.makeText(mContext, e.toString(), Toast.LENGTH_LONG).show();
        }

    }

    public boolean isTtsInitialized() {

        return mIsInitialized;
    }

    /**
     * onInit may arrive after mTts is reassigned by a later call; the null check only guards
     * against a cleared field, not against an older engine.
     */
    public void initializeTts(final iTtsListener listener) {
        mTts = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (mTts != null) {
                    if (status == TextToSpeech.SUCCESS) {
                        mIsInitialized = true;
                        setTtsListener();
                        if (listener != null)
                            listener.onInitialized();
                    } else {
                        mIsInitialized = false;
                        if (listener != null)
                            listener.onInitializationError();
                    }
                }
            }
        }, "com.google.android.tts");
    }

    private void setTtsListener() {
        mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(final String utteranceId) {
                // Progress callbacks come on an engine thread, so listener calls are posted to the
                // registered activity's UI thread and dropped when no activity is set.
                if (iTtsHelperListener != null && mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iTtsHelperListener.onSpeechStart(utteranceId);
                        }
                    });
                }
            }

            @Override
            public void onDone(final String utteranceId) {
                // A stop requested through stopSpeech suppresses one completion callback; the flag
                // is cleared afterwards whatever the outcome, or in onStop when the engine reports
                // the stop there instead.
                if (iTtsHelperListener != null && mActivity != null && !mIsTtsStopped) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iTtsHelperListener.onSpeechComplete(utteranceId);
                        }
                    });
                }

                mIsTtsStopped = false;
            }

            @Override
            public void onStop(String utteranceId, boolean interrupted) {
                mIsTtsStopped = false;
            }

            @Override
            public void onError(final String utteranceId) {
                if (iTtsHelperListener != null && mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iTtsHelperListener.onSpeechError(utteranceId);
                        }
                    });
                }
            }
        });
    }

    /**
     * Sets listener to provide call backs to Activity
     *
     * @param iTtsHelperListener
     */
    public void setTextToSpeechListener(Activity activity, iTextToSpeechHelper iTtsHelperListener) {
        this.iTtsHelperListener = iTtsHelperListener;
        this.mActivity = activity;
    }

    /**
     * To create male and female voices for android lollipop and above
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void createVoices() {
        Set<String> male_features = new HashSet<>();
        male_features.add("male");

        mMaleVoice1 = new android.speech.tts.Voice(MALE_1, Locale.US, android.speech.tts.Voice.QUALITY_HIGH, android.speech.tts.Voice.LATENCY_LOW, true, male_features);
        mMaleVoice2 = new android.speech.tts.Voice(MALE_2, Locale.US, android.speech.tts.Voice.QUALITY_HIGH, android.speech.tts.Voice.LATENCY_LOW, true, male_features);

        Set<String> female_features = new HashSet<>();
        female_features.add("female");

        mFemaleVoice1 = new android.speech.tts.Voice(FEMALE_1, Locale.US, android.speech.tts.Voice.QUALITY_HIGH, android.speech.tts.Voice.LATENCY_LOW, true, female_features);
        mFemaleVoice2 = new android.speech.tts.Voice(FEMALE_2, Locale.US, android.speech.tts.Voice.QUALITY_HIGH, android.speech.tts.Voice.LATENCY_LOW, true, female_features);
    }

    /**
     * To set speech speed to normal.
     */
    public void setDefaultSpeed() {

        if (mTts != null) {

            mTts.setSpeechRate(1);

        }
    }

    /**
     * To set speech speed option 0 for slow, 1 for normal, 2 for fast.
     */
    public void setSpeechSpeed(int speed) {

        if (mTts != null) {

            switch (speed) {
                case SPEED_SLOW:
                    mTts.setSpeechRate((float) .3);

                    break;
                case SPEED_NORMAL:
                    mTts.setSpeechRate(1);
                    break;
                case SPEED_FAST:
                    mTts.setSpeechRate(2);

                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Last setLanguage result, also read by the MediaPlayer error listener; stays 0 when setLocale
     * changed nothing.
     */
    int result;

    /**
     * Used to set locale and also checks if the locale is supported or not once the tts is initialized
     *
     * @param language : Contains the the language locale to be set
     * @return the result of setting the language, 0 if nothing was changed
     */
    public int setLocale(Locale language) {
        // Calling again with the same locale skips setLanguage and returns 0, leaving
        // mIsLocaleSupported as it was.
        result = 0;
        if (mTts != null) {
            if (mLocale == null || !mLocale.equals(language)) {
                mLocale = language;
                result = mTts.setLanguage(mLocale);

                // Any other result, including LANG_AVAILABLE or the country variants, counts as
                // supported and routes speakData to the engine.
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("TTS", "This Language is not supported");
                    mIsLocaleSupported = false;
                } else
                    mIsLocaleSupported = true;

            }
        }
        return result;
    }

    /**
     * Used to set locale and also checks if the locale is supported or not once the tts is initialized
     * Also useful to get male or female voice for locale of Locale.US
     *
     * @param language         : Contains the the language locale to be set
     * @param setDefaultVoice  : Can be set to true inorder to get the default male/female voice
     * @param isMaleVoice      : is true if gender of voice male else female
     * @return the result of setting the language, 0 if nothing was changed
     */
    public int setLocale(Locale language, boolean setDefaultVoice, boolean isMaleVoice) {

        int languageResult = setLocale(language);

        if (!setDefaultVoice)
            return languageResult;

        // Default voices are only applied for Locale.US; other locales keep whatever voice the
        // engine picked.
        if (language.equals(Locale.US)) {
            if (isMaleVoice)
                setDefaultMaleVoice();
            else
                setDefaultFemaleVoice();
        }

        return languageResult;
    }

    /**
     * To set specific male or female voice of provided gender for locale of Locale.US
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setVoice(android.speech.tts.Voice voice) {

        if (mTts != null && mLocale != null && mLocale.equals(Locale.US)) {
            mTts.setVoice(voice);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setDefaultMaleVoice() {

        // The second male voice is the default; mMaleVoice1 is used only when passed to setVoice
        // explicitly.
        if (mTts != null && mLocale != null && mLocale.equals(Locale.US)) {
            mTts.setVoice(mMaleVoice2);
        }
    }

    /**
     * To set default female voice for locale of Locale.US
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setDefaultFemaleVoice() {

        if (mTts != null && mLocale != null && mLocale.equals(Locale.US)) {
            mTts.setVoice(mFemaleVoice2);
        }
    }

    /**
     * To check if speech is running.
     */
    public boolean isSpeaking() {

        if (mTts != null && mTts.isSpeaking())
            return true;
        else if (mMediaPlayer != null)
            return mMediaPlayer.isPlaying();
        else
            return false;
    }

    public void speakFaildData(String text) {
        // Throws NullPointerException if no locale was set yet.
        getAudio(text, mLocale.getLanguage());
    }

    /**
     * Based upon locale support the respective invocation to tts is done
     * @param text if language support then text is directly passed to tts else url for translated text is used
     */

    public void speakData(String text) {
        // Unsupported or never-set locale falls back to streaming; with mLocale still null,
        // getLanguage throws.
        if (mIsLocaleSupported) {
            ttsGreater21(text);
        } else {
            if (Constants.isInternetIsConnected(mContext)) {
                getAudio(text, mLocale.getLanguage());
            } else {
                Constants.showToast(mContext, ERROR_INTERNET_REQUIRED);
                if (iTtsHelperListener != null) {
                    // An empty utterance id marks errors and events coming from the streaming
                    // path, not from the engine.
                    iTtsHelperListener.onSpeechError("");
                }
            }
        }
    }

    private void getAudio(String text, String language) {
        try {

            // Only one player exists at a time; a new request releases the previous one even if it
            // is still playing.
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }

            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(mContext, Uri.parse(getUrl(text, language)));
            // The prepared listener is attached after prepareAsync; playback starts only once
            // onPrepared fires.
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    try {
                        if (iTtsHelperListener != null)
                            iTtsHelperListener.onSpeechStart("");

                        if(mMediaPlayer.isPlaying()){
                            mMediaPlayer.stop();
                            mMediaPlayer.start();
                        }else
                        mMediaPlayer.start();

                    } catch (IllegalStateException ex) {
                        ex.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.e("error", String.format("Error(%s%s)", what, extra));
                    // One toast per error: the language one when the last setLanguage failed,
                    // else the general speech error.
                    if (result != TextToSpeech.SUCCESS)
                        Constants.showToast(mContext, ERROR_LANGUAGE_SUPPORT);
                    else
                        Constants.showToast(mContext, ERROR_TTS);

                    if (iTtsHelperListener != null) {
                        iTtsHelperListener.onSpeechError("");
                    }
                    return true;
                }
            });

            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The player is released here but the field keeps the reference, so later
                    // isSpeaking or stopSpeech calls act on a released player and rely on the
                    // catch blocks.
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                    if (iTtsHelperListener != null)
                        iTtsHelperListener.onSpeechComplete("");
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
            if (iTtsHelperListener != null) {
                iTtsHelperListener.onSpeechError("");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (iTtsHelperListener != null) {
                iTtsHelperListener.onSpeechError("");
            }
        }
    }

    /**
     * Invokes tts through the older speak api with an utterance id map
     */
    private void ttsUnder20(final String text) {
        if (mTts != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            mTts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text) {
        if (mTts != null) {
            // The id is the singleton's hash, so every utterance shares one id and listeners
            // cannot tell requests apart.
            String utteranceId = ""+hashCode();
            // QUEUE_FLUSH drops any utterance still queued or playing.
            mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }
    }

    /**
     * Builds the audio url from the configured url template
     *
     * @param text,         text to be encoded in UTF-8
     * @param languageCode, languageCode from locale
     * @return audio url for the text
     */
    private String getUrl(String text, String languageCode) throws UnsupportedEncodingException {
        String encodedText = URLEncoder.encode(text, "UTF-8");

        // "**" in the template becomes the language code and "##" the encoded text; e.g. "hola
        // mundo" encodes to "hola+mundo".
        return mAudioUrl.replace("**", languageCode).replace("##", encodedText);
    }

    /**
     * To Stop TTS or MP3 player
     */
    public void stopSpeech() {
        try {

            if (mTts != null && mTts.isSpeaking()) {
                mIsTtsStopped = true;
                mTts.stop();
            }

            // A playing player is stopped; any player, also one still preparing, is released so
            // that it cannot start once prepared.
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                    mMediaPlayer.stop();
                }
                mMediaPlayer.release();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To shutdown TTS
     */
    public void shutDownTts() {
        try {

            if (mTts != null) {
                // After shutdown mTts is still non-null, so the engine must be recreated with
                // initializeTts before speaking again.
                mTts.shutdown();
            }

            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying())
                    mMediaPlayer.pause();
                mMediaPlayer.release();
            }

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Call Backs for TTS
     */
    public interface iTtsListener {
        void onInitialized();

        void onInitializationError();
    }

    /**
     * Call Backs for all the Progress from initialization,speak,error
     */
    public interface iTextToSpeechHelper {
        public void onSpeechStart(String utteranceId);

        public void onSpeechComplete(String utteranceId);

        public void onSpeechError(String utteranceId);
    }
}
