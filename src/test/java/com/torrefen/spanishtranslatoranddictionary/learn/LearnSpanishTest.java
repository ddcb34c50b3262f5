/*
 * Robolectric tests that drive the learn-Spanish screens through their views and check what the
 * user would see, hear and receive: the category grid and phrase lists read from the bundled
 * database, starring phrases into favourites, speech through TextToSpeech or a streamed
 * MediaPlayer, and the daily word-of-the-day alarm and its notification. Every test first starts
 * the main screen, which sets up the database the other screens read. It then feeds the intents
 * that screen starts into the next activity. The helpers drain the main looper after each step so
 * posted work has run before the assertions.
 */
package com.torrefen.spanishtranslatoranddictionary.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.torrefen.spanishtranslatoranddictionary.LearnSpanish.LearnSpanishFavoriteActivity;
import com.torrefen.spanishtranslatoranddictionary.LearnSpanish.LearnSpanishMainActivity;
import com.torrefen.spanishtranslatoranddictionary.LearnSpanish.LearnSpanishWordDetailActivity;
import com.torrefen.spanishtranslatoranddictionary.LearnSpanish.WordoftheDayActivity;
import com.torrefen.spanishtranslatoranddictionary.R;
import com.torrefen.spanishtranslatoranddictionary.helper.AlarmNotification;
import com.torrefen.spanishtranslatoranddictionary.helper.SettingsSharedPref;
import com.torrefen.spanishtranslatoranddictionary.helper.TextToSpeechHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LearnSpanishTest {

    /**
     * The application context used for the helper singleton and for the system services the tests
     * set up or inspect.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs every task already queued on the main looper; layout passes, posted clicks and engine
     * callbacks only take effect after it.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() takes the activity through create, start and resume and makes it visible; the intent
     * may be null for screens that need no extras.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The robolectric engine never calls onInit by itself: report a ready engine. */
    private static TextToSpeech ttsReady() {
        // Picks the most recently created engine, so it must be called right after the action that
        // created it; a later engine would be taken instead.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Speech asked for before init is expected to run once init reports success, which is why
        // spoken text is read only after this helper.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle();
        return tts;
    }

    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // The list only binds holders for positions it has laid out, so it scrolls and idles
        // first; without that, a far row such as 21 has no holder and the next line throws a
        // NullPointerException.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps a category tile and returns the screen it opened. */
    private static Intent tapTile(LearnSpanishMainActivity main, int position) {
        row(main, R.id.mainCategoryLst, position).findViewById(R.id.linear1).performClick();
        idle();
        // getNextStartedActivity removes the intent from the shadow's queue, so successive taps
        // each return their own intent, or null when nothing was started.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Taps the main screen's button with this text and returns the screen it opened. */
    private static Intent tapButton(LearnSpanishMainActivity main, String label) {
        ArrayList<View> found = new ArrayList<>();
        // Searches the whole window for views whose text matches and clicks the first; no idle
        // follows, so the click must start the activity synchronously.
        main.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void categoriesFromTheDatabaseOpenTheirPhrases() {
        LearnSpanishMainActivity main = start(LearnSpanishMainActivity.class, null);
        RecyclerView grid = main.findViewById(R.id.mainCategoryLst);
        // The grid holds 20 categories; tile 0 is Greetings, tile 1 Conversation and tile 2
        // Numbers.
        assertEquals(20, grid.getAdapter().getItemCount());
        assertEquals("Greetings", text(row(main, R.id.mainCategoryLst, 0), R.id.txtMainWord));

        Intent numbers = tapTile(main, 2);
        assertEquals(LearnSpanishWordDetailActivity.class.getName(), numbers.getComponent().getClassName());
        // The category name travels in the "name" extra; the phrase screen shows it as its toolbar
        // title.
        assertEquals("Numbers", numbers.getStringExtra("name"));
        // The 2nd tap asks for an interstitial; none loads, so the category opens anyway.
        Intent conversation = tapTile(main, 1);
        // Conversation at position 1 carries 2 in its "value" extra; 0 is the default, so a
        // missing extra fails here.
        assertEquals(2, conversation.getIntExtra("value", 0));
        assertEquals("Conversation", conversation.getStringExtra("name"));

        LearnSpanishWordDetailActivity words = start(LearnSpanishWordDetailActivity.class, numbers);
        assertEquals("Numbers", ((Toolbar) words.findViewById(R.id.toolbar)).getTitle());
        // The Numbers list has 1001 phrases, and row 21 reads veintiuno / twenty-one.
        assertEquals(1001, ((RecyclerView) words.findViewById(R.id.detailCateLst)).getAdapter().getItemCount());
        View twentyOne = row(words, R.id.detailCateLst, 21);
        assertEquals("veintiuno", text(twentyOne, R.id.txtSpanish));
        assertEquals("twenty-one", text(twentyOne, R.id.txtEnglish));

        // The helper is set up by the splash screen; its engine lacks Spanish (Spain), so the phrase
        // is streamed by its MediaPlayer, asked for in the language "es".
        TextToSpeechHelper.getInstance().initialize(app);
        // Must follow initialize directly, since ttsReady takes the newest engine, which here is
        // the helper's.
        ttsReady();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Both hooks must be set before the click, because the player is created during it; every
        // source reports a 1000 ms duration with no preparation delay.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        twentyOne.findViewById(R.id.speakerSpanish).performClick();
        idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // The stream URL carries the language in its "tl" query parameter.
        assertEquals("es", players.get(0).getSourceUri().getQueryParameter("tl"));
    }

    @Test
    public void starredPhraseIsListedInFavouritesAndSpoken() {
        LearnSpanishMainActivity main = start(LearnSpanishMainActivity.class, null);
        // Tile 0 opens Greetings; its row 1 is the phrase starred here.
        LearnSpanishWordDetailActivity words = start(LearnSpanishWordDetailActivity.class, tapTile(main, 0));
        View star = row(words, R.id.detailCateLst, 1).findViewById(R.id.btnStarSecond);
        star.performClick();
        assertEquals("Added to Favorite", ShadowToast.getTextOfLatestToast());

        // The list is opened with the intent the main screen's Favorites button started.
        LearnSpanishFavoriteActivity favourites = start(LearnSpanishFavoriteActivity.class, tapButton(main, "Favorites"));
        assertEquals(1, ((RecyclerView) favourites.findViewById(R.id.lst_favorite_spnish)).getAdapter().getItemCount());
        View favourite = row(favourites, R.id.lst_favorite_spnish, 0);
        assertEquals("Buenos días", text(favourite, R.id.txtSpanish));
        assertEquals("Good morning", text(favourite, R.id.txtEnglish));
        // Favourite rows hide the star button.
        assertEquals(View.GONE, favourite.findViewById(R.id.btnStarSecond).getVisibility());

        favourite.findViewById(R.id.speakerSpanish).performClick();
        // The click creates the engine, and the phrase is only spoken once ttsReady reports init,
        // so the text is read from that engine.
        assertEquals("Buenos días", shadowOf(ttsReady()).getLastSpokenText());
    }

    @Test
    public void favouritesAndWordOfTheDaySpeakSpainSpanishAndBritishEnglish() {
        LearnSpanishMainActivity main = start(LearnSpanishMainActivity.class, null);
        // Stars Greetings row 0 so the favourites list has one row to speak.
        row(start(LearnSpanishWordDetailActivity.class, tapTile(main, 0)), R.id.detailCateLst, 0)
                .findViewById(R.id.btnStarSecond).performClick();
        // Kept as a controller so the screen can be destroyed later and the last engine's shutdown
        // checked.
        ActivityController<LearnSpanishFavoriteActivity> screen = Robolectric.buildActivity(LearnSpanishFavoriteActivity.class).setup();
        View favourite = row(screen.get(), R.id.lst_favorite_spnish, 0);
        favourite.findViewById(R.id.speakerSpanish).performClick();
        TextToSpeech spanish = ttsReady();
        // Spanish is spoken with the Spain locale, English with the British one.
        assertEquals(new Locale("es", "ES"), shadowOf(spanish).getCurrentLanguage());
        favourite.findViewById(R.id.speaker_english).performClick();
        TextToSpeech english = ttsReady();
        assertEquals(new Locale("en", "GB"), shadowOf(english).getCurrentLanguage());
        // Each tap's engine is shut down by the next tap, the last one when the screen goes.
        assertTrue(shadowOf(spanish).isShutdown());
        screen.destroy();
        assertTrue(shadowOf(english).isShutdown());

        // The word-of-the-day screen's Spanish button also uses es-ES.
        start(WordoftheDayActivity.class, null).findViewById(R.id.speechBtnSpanish).performClick();
        assertEquals(new Locale("es", "ES"), shadowOf(ttsReady()).getCurrentLanguage());
    }

    @Test
    public void favouriteSurvivesRelaunchAndUnstarsAgain() {
        LearnSpanishMainActivity main = start(LearnSpanishMainActivity.class, null);
        // The same Greetings intent is reused for both launches of the phrase list.
        Intent greetings = tapTile(main, 0);
        row(start(LearnSpanishWordDetailActivity.class, greetings), R.id.detailCateLst, 0)
                .findViewById(R.id.btnStarSecond).performClick();

        // A second launch finds the copied database and keeps it, starred phrase included.
        start(LearnSpanishMainActivity.class, null);
        View star = row(start(LearnSpanishWordDetailActivity.class, greetings), R.id.detailCateLst, 0)
                .findViewById(R.id.btnStarSecond);
        // The white star drawable marks a starred phrase; a second click removes it and toasts the
        // deletion.
        assertEquals(R.drawable.ic_star_white, shadowOf(((ImageView) star).getDrawable()).getCreatedFromResId());
        star.performClick();
        assertEquals("Favorite Deleted", ShadowToast.getTextOfLatestToast());
        LearnSpanishFavoriteActivity favourites = start(LearnSpanishFavoriteActivity.class, null);
        assertEquals(0, ((RecyclerView) favourites.findViewById(R.id.lst_favorite_spnish)).getAdapter().getItemCount());
    }

    @Test
    public void speakingOfflineIsRefused() {
        LearnSpanishMainActivity main = start(LearnSpanishMainActivity.class, null);
        LearnSpanishWordDetailActivity words = start(LearnSpanishWordDetailActivity.class, tapTile(main, 0));
        // Stars row 0 so the favourites screen has a row to tap later.
        row(words, R.id.detailCateLst, 0).findViewById(R.id.btnStarSecond).performClick();
        TextToSpeechHelper.getInstance().initialize(app);
        // Kept to show that neither offline tap creates a new engine or speaks through this one.
        TextToSpeech helperTts = ttsReady();
        // With no active network the device counts as offline for both screens.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        row(words, R.id.detailCateLst, 0).findViewById(R.id.speaker_english).performClick();
        // The phrase list refuses at once with its own toast; the favourites list shows a
        // different text, only after idle.
        assertEquals("Internet Connection Required", ShadowToast.getTextOfLatestToast());
        LearnSpanishFavoriteActivity favourites = start(LearnSpanishFavoriteActivity.class, null);
        row(favourites, R.id.lst_favorite_spnish, 0).findViewById(R.id.speaker_english).performClick();
        idle();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertSame(helperTts, ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertNull(shadowOf(helperTts).getLastSpokenText());
    }

    @Test
    public void wordOfTheDayShowsTheDefaultWordBeforeAnyAlarm() {
        LearnSpanishMainActivity main = start(LearnSpanishMainActivity.class, null);
        WordoftheDayActivity wod = start(WordoftheDayActivity.class, tapButton(main, "Word of the Day"));
        // Before any alarm has stored a word, the screen shows this fixed default word and
        // meaning.
        assertEquals("Cheers!", ((TextView) wod.findViewById(R.id.txtWord)).getText().toString());
        assertEquals("(i)¡Salud!", ((TextView) wod.findViewById(R.id.txtMeaning)).getText().toString());
        wod.findViewById(R.id.speechBtnEnglish).performClick();
        assertEquals("Cheers!", shadowOf(ttsReady()).getLastSpokenText());
    }

    @Test
    public void dailyAlarmPostsTheWordOfTheDayNotification() throws Exception {
        start(LearnSpanishMainActivity.class, null);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Starting the main screen schedules exactly one alarm, repeating daily at 15:00.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(15, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // A trigger time already past fails here, so the alarm must be set for the next 15:00.
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());

        alarms.fireAlarm(alarm);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification may be posted off the main thread, so the loop alternates draining the
        // main looper and sleeping, for up to 10 s; if nothing arrives, get(0) below throws.
        long deadline = System.currentTimeMillis() + 10_000;
        while (shadowOf(manager).size() == 0 && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(20);
        }
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Word of the Day", shadowOf(notification).getContentTitle());

        // The fired alarm stores its chosen word in shared preferences; the stored id, word and
        // meaning must match one row of the tempt table in the copied database, with the id bound
        // as a query argument.
        HashMap<String, String> stored = new SettingsSharedPref(app).getWOD();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("LearnspanishfromEng.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT english, trans_n_male FROM tempt WHERE _id = ?", new String[]{stored.get("id")})) {
            assertTrue(c.moveToFirst());
            assertEquals(c.getString(0), stored.get("word"));
            assertEquals(c.getString(1), stored.get("meaning"));
        }
        db.close();

        // The notification's PendingIntent opens AlarmNotification, which finishes at once and
        // starts the word-of-the-day screen.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        AlarmNotification trampoline = Robolectric.buildActivity(AlarmNotification.class, tapped).setup().get();
        assertTrue(trampoline.isFinishing());
        WordoftheDayActivity wod = start(WordoftheDayActivity.class, shadowOf(trampoline).getNextStartedActivity());
        // That screen now shows the stored word instead of the default one.
        assertEquals(stored.get("word"), ((TextView) wod.findViewById(R.id.txtWord)).getText().toString());
        assertEquals(stored.get("meaning"), ((TextView) wod.findViewById(R.id.txtMeaning)).getText().toString());
    }
}
