/*
 * Robolectric tests for the saved-translation screens, History and Favorite, which list rows held
 * by the DBManager singleton. Each test writes rows straight through DBManager, builds the
 * screens, taps row buttons and checks both the database and what the lists show, including the
 * empty-state views. The last test checks that a row's speaker uses the Spanish locale, plays one
 * online sound at a time, and lets go of the player and engine when the screen is destroyed. The
 * tall-screen qualifier lets every row be laid out, since the helpers read attached child views
 * without scrolling.
 */
package com.torrefen.spanishtranslatoranddictionary.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.torrefen.spanishtranslatoranddictionary.Database.DBManager;
import com.torrefen.spanishtranslatoranddictionary.R;
import com.torrefen.spanishtranslatoranddictionary.Ui.FavoriteActivity;
import com.torrefen.spanishtranslatoranddictionary.Ui.HistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp") // room for every row
public class SavedTranslationsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The same singleton the screens use, so rows written here are what they load, and their
     * changes can be read back.
     */
    private final DBManager db = DBManager.getInstance(app);

    private void addRecent(String word, String meaning) {
        // Every history row is English to Spanish with fixed codes and flags; only the word and
        // its meaning differ.
        db.insertRecent("English", "Spanish", word, meaning, "en", "es", "en-US", "es-ES", "flag_us", "flag_es");
    }

    private static View row(Activity activity, int list, int position, int view) {
        // Drains the looper first so adapter changes are laid out before a holder is looked up; no
        // scrolling is done.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recycler = activity.findViewById(list);
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(view);
    }

    private static int rows(Activity activity, int list) {
        shadowOf(Looper.getMainLooper()).idle();
        // Counts attached child views, not adapter items, so it checks what is on screen.
        return ((RecyclerView) activity.findViewById(list)).getChildCount();
    }

    @Test
    public void historyStarsDeletesAndClears() {
        addRecent("good morning", "buenos días");
        addRecent("thanks", "gracias");
        addRecent("hello", "hola");
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // newest first
        assertEquals("hola", ((TextView) row(history, R.id.historylst_view, 0, R.id.txt_meaning)).getText().toString());

        // Row 1 is thanks / gracias; its star adds it to favourites and a second tap removes it
        // again.
        row(history, R.id.historylst_view, 1, R.id.btnStarSecond).performClick();
        assertEquals("gracias", db.getFavrts().get(0).getMeaning());
        FavoriteActivity favorite = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        assertEquals("gracias", ((TextView) row(favorite, R.id.favrt_recycler, 0, R.id.txt_meaning)).getText().toString());
        row(history, R.id.historylst_view, 1, R.id.btnStarSecond).performClick();
        assertEquals(0, db.getFavrts().size());

        // Deleting the top row removes it from the database and the list alike, leaving 2 of each.
        row(history, R.id.historylst_view, 0, R.id.btnDelete).performClick();
        assertEquals(2, db.showRecentData().size());
        assertEquals(2, rows(history, R.id.historylst_view));

        // The positive answer keeps the history; only the negative one clears it.
        history.findViewById(R.id.btnClearAll).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, db.showRecentData().size());
        history.findViewById(R.id.btnClearAll).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, db.showRecentData().size());
        // An empty history hides the list and shows the no-history view; a screen built after
        // adding a row shows the list again.
        assertEquals(View.VISIBLE, history.findViewById(R.id.noHistoryFound).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.historylst_view).getVisibility());

        addRecent("bread", "pan");
        history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(View.VISIBLE, history.findViewById(R.id.historylst_view).getVisibility());
        assertEquals("pan", ((TextView) row(history, R.id.historylst_view, 0, R.id.txt_meaning)).getText().toString());
    }

    private void addFavourite(String word, String meaning) {
        // Same fixed language pair as addRecent, plus the value 1 before the flags.
        db.insertFvrt("English", "Spanish", word, meaning, "en", "es", "en-US", "es-ES", 1, "flag_us", "flag_es");
    }

    @Test
    public void favouritesDeleteOneAndAll() {
        for (String[] pair : new String[][]{{"good morning", "buenos días"}, {"thanks", "gracias"}, {"hello", "hola"}}) {
            addFavourite(pair[0], pair[1]);
        }
        FavoriteActivity favorite = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        assertEquals(3, rows(favorite, R.id.favrt_recycler));

        // Deleting row 0 leaves gracias first in both the database and the list, so the two keep
        // one order.
        row(favorite, R.id.favrt_recycler, 0, R.id.btnDelete).performClick();
        assertEquals("gracias", db.getFavrts().get(0).getMeaning());
        assertEquals("gracias", ((TextView) row(favorite, R.id.favrt_recycler, 0, R.id.txt_meaning)).getText().toString());

        RecyclerView list = favorite.findViewById(R.id.favrt_recycler);
        // The child count is read before any idle, so delete-all must drop the rows at once.
        favorite.findViewById(R.id.btnDeleteFvrt).performClick();
        assertEquals(0, list.getChildCount()); // no old row is left to tap
        assertEquals(0, db.getFavrts().size());
        assertEquals(0, rows(favorite, R.id.favrt_recycler));
        assertEquals(View.VISIBLE, favorite.findViewById(R.id.linearNoData).getVisibility());

        // deleting the last one from its row leaves no old row either
        addFavourite("hello", "hola");
        favorite = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        row(favorite, R.id.favrt_recycler, 0, R.id.btnDelete).performClick();
        assertEquals(0, ((RecyclerView) favorite.findViewById(R.id.favrt_recycler)).getChildCount());
        assertEquals(View.VISIBLE, favorite.findViewById(R.id.linearNoData).getVisibility());
    }

    @Test
    public void savedRowsSpeakInTheirLocaleOneSoundAtATimeAndLetGoWhenClosed() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Each sound reports a 1000 ms duration.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        addRecent("hello", "hola");
        addFavourite("hello", "hola");
        List<ActivityController<?>> screens = List.of(Robolectric.buildActivity(HistoryActivity.class).setup(),
                Robolectric.buildActivity(FavoriteActivity.class).setup());
        int[] lists = {R.id.historylst_view, R.id.favrt_recycler};
        for (int i = 0; i < 2; i++) {
            Activity screen = (Activity) screens.get(i).get();
            // Cleared per screen so only this screen's players are checked.
            players.clear();
            row(screen, lists[i], 0, R.id.speechBtnSecond).performClick();
            TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
            // Reports init success so the engine's language can be read.
            shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            assertEquals(new Locale("es", "ES"), shadowOf(tts).getCurrentLanguage());
            // no Spanish voice here: the online audio plays; a second tap while it plays
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            row(screen, lists[i], 0, R.id.speechBtnSecond).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
            ShadowMediaPlayer last = players.remove(players.size() - 1);
            assertEquals(ShadowMediaPlayer.State.STARTED, last.getState());
            for (ShadowMediaPlayer earlier : players) {
                assertEquals(ShadowMediaPlayer.State.END, earlier.getState());
            }
            // Destroying the screen ends the playing sound and shuts down its engine.
            screens.get(i).destroy();
            assertEquals(ShadowMediaPlayer.State.END, last.getState());
            assertTrue(shadowOf(tts).isShutdown());
        }
    }
}
