/*
 * Robolectric tests of the dictionary screens: prefix search, the word detail, starring and
 * unstarring, the favourites list with its copy, share, speak and delete actions, recent words,
 * and text-to-speech languages. Helpers start activities through setup, type into the search box,
 * and move the main looper on by 100 ms so posted list updates and activity starts finish. Rows
 * are reached through their view holders, so a row must be bound before it is read. The favourites
 * that activities write are seen by a separately created DbHelperDictionary on the application, so
 * both share one stored database.
 */
package com.torrefen.spanishtranslatoranddictionary.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.torrefen.spanishtranslatoranddictionary.Dictionary.DbHelperDictionary;
import com.torrefen.spanishtranslatoranddictionary.Dictionary.DictionaryActivity;
import com.torrefen.spanishtranslatoranddictionary.Dictionary.DictionaryFavrtActivity;
import com.torrefen.spanishtranslatoranddictionary.Dictionary.DictionarySharedData;
import com.torrefen.spanishtranslatoranddictionary.Dictionary.WordDetailActivity;
import com.torrefen.spanishtranslatoranddictionary.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

    @Before
    public void clearSharedSets() {
        // static sets outlive a test inside the same sandbox
        DictionarySharedData.words.clear();
        DictionarySharedData.meanings.clear();
    }

    /**
     * Callers idle after each action that changes a list or starts a screen, so that its posted
     * work has run before the next check.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The shadow engine never calls onInit by itself: run it and return what was spoken. */
    private static String spoken() {
        // Takes the engine created most recently, so it has to run straight after the action that
        // made the engine under test.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return shadowOf(tts).getLastSpokenText();
    }

    /**
     * setup drives the activity through create, start, resume and visible, so the returned screen
     * is laid out; a null intent leaves Robolectric to supply a default one.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static DictionaryActivity dictionary() {
        return start(DictionaryActivity.class, null);
    }

    /** Types the prefix and returns the result list once its rows are bound. */
    private static RecyclerView search(DictionaryActivity a, String prefix) {
        ((EditText) a.findViewById(R.id.searchEdt)).setText(prefix);
        idle();
        return a.findViewById(R.id.exampleRV);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so reading
     * such a row throws here.
     */
    private static String rowText(RecyclerView rv, int pos, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id)).getText().toString();
    }

    /**
     * An id of 0 clicks the whole row and any other id clicks that child; the idle lets the
     * started screen, toast or list refresh settle.
     */
    private static void clickRow(RecyclerView rv, int pos, int id) {
        View row = rv.findViewHolderForAdapterPosition(pos).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        idle();
    }

    @Test
    public void searchListsPrefixMatchesAndOpensTheTappedWord() {
        DictionaryActivity a = dictionary();
        RecyclerView rv = search(a, "ca");
        // The count of 13 and the first row, "cake", both come from the bundled word list.
        assertEquals(13, rv.getAdapter().getItemCount());
        assertEquals("cake", rowText(rv, 0, R.id.wordsTxt));

        clickRow(rv, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WordDetailActivity.class.getName(), next.getComponent().getClassName());
        // Opening a word finishes the dictionary screen instead of keeping it behind the detail.
        assertTrue(a.isFinishing());
        WordDetailActivity d = start(WordDetailActivity.class, next);
        assertEquals("cake", ((TextView) d.findViewById(R.id.txtWord)).getText().toString());
        assertEquals("pastel", ((TextView) d.findViewById(R.id.txtMeaning)).getText().toString());

        d.findViewById(R.id.speechBtnSpanish).performClick();
        // The Spanish button speaks the meaning, not the English word.
        assertEquals("pastel", spoken());
    }

    @Test
    public void starredWordsShowInFavouritesAndCanBeDeleted() {
        DictionaryActivity a = dictionary();
        for (String word : new String[]{"cat", "dog"}) {
            Intent i = new Intent(a, WordDetailActivity.class);
            // The ids are the table ids that the later isFavouriteWord checks rely on (cat 17, dog
            // 22); an is_favorite of 0 makes the star tap add the word.
            i.putExtra("word", word).putExtra("Id", word.equals("cat") ? 17 : 22).putExtra("is_favorite", 0);
            start(WordDetailActivity.class, i).findViewById(R.id.btnFav).performClick();
            assertEquals("Added to Favorite", ShadowToast.getTextOfLatestToast());
        }

        // Called directly with a null view; the favourites screen is then built from the intent
        // that call started.
        a.seeDicFavrt(null);
        DictionaryFavrtActivity f = start(DictionaryFavrtActivity.class, shadowOf(a).getNextStartedActivity());
        idle();
        RecyclerView rv = f.findViewById(R.id.favrt_recycler);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("cat", rowText(rv, 0, R.id.txt_word));
        assertEquals("gato", rowText(rv, 0, R.id.txt_meaning));
        assertEquals(View.VISIBLE, f.findViewById(R.id.btnDel).getVisibility());

        // Copy and share both carry the meaning; the share intent wraps the send intent in
        // EXTRA_INTENT, as a chooser does.
        clickRow(rv, 0, R.id.btnCopy);
        ClipboardManager cb = (ClipboardManager) f.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("gato", cb.getText().toString());
        clickRow(rv, 0, R.id.btnShare);
        Intent share = shadowOf(f).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("gato", share.getStringExtra(Intent.EXTRA_TEXT));
        clickRow(rv, 1, R.id.btnSpeakFirst);
        assertEquals("dog", spoken());

        // Deleting a row removes it from the list and clears its favourite flag in the table.
        clickRow(rv, 0, R.id.btnDelete);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("dog", rowText(rv, 0, R.id.txt_word));
        DbHelperDictionary db = new DbHelperDictionary(RuntimeEnvironment.getApplication());
        assertFalse(db.isFavouriteWord(17));

        f.findViewById(R.id.btnDel).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // On this dialog the positive button keeps the favourites, and the check on 22 proves
        // nothing was removed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // "No"
        idle();
        assertTrue(db.isFavouriteWord(22));
        f.findViewById(R.id.btnDel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "Yes"
        idle();
        // Clearing everything empties the list and the table and shows the no-data layout.
        assertEquals(0, rv.getChildCount());
        assertEquals(View.VISIBLE, f.findViewById(R.id.linearNoData).getVisibility());
        assertTrue(db.showRecordFavrouitDictionary().isEmpty());
    }

    @Test
    public void lookedUpWordIsAmongRecentWordsAndOpensItsDetail() {
        DictionaryActivity a = dictionary();
        clickRow(search(a, "cat"), 0, 0);

        // a new process starts with empty shared sets; its next lookup keeps the saved words
        DictionarySharedData.words = new HashSet<>();
        DictionarySharedData.meanings = new HashSet<>();
        // The second lookup, from a fresh screen, adds dog to the saved recent words alongside
        // cat, so two rows follow with cat first.
        clickRow(search(dictionary(), "dog"), 0, 0);
        DictionaryActivity again = dictionary();
        idle();
        RecyclerView recent = again.findViewById(R.id.recentWordsRV);
        assertEquals(View.VISIBLE, recent.getVisibility());
        assertEquals(2, recent.getAdapter().getItemCount());
        assertEquals("cat", rowText(recent, 0, R.id.wordsTxt));

        // Tapping a recent row's word starts the detail with the meaning and id saved for it.
        clickRow(recent, 0, R.id.wordsTxt);
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(WordDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("gato", next.getStringExtra("meaning"));
        assertEquals(17, next.getIntExtra("Id", 0));
    }

    /** An installed database is not copied over again, so its favourites stay. */
    @Test
    public void installedDatabaseKeepsItsFavourites() {
        // The dictionary screen is started before the helper is opened directly on the
        // application.
        dictionary();
        DbHelperDictionary db = new DbHelperDictionary(RuntimeEnvironment.getApplication());
        db.updateFvrt(17);
        db.close();
        // Closing first means createDataBase runs on a closed helper; the favourite set before it
        // must still be there afterwards.
        db.createDataBase();
        assertTrue(db.isFavouriteWord(17));
    }

    /** Both screens speak each side in its own language and shut replaced engines down. */
    @Test
    public void speakingUsesEachSidesLanguageAndShutsEnginesDown() {
        dictionary();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WordDetailActivity.class)
                .putExtra("word", "cat").putExtra("meaning", "gato").putExtra("Id", 17);
        // Controllers are kept so that each screen can be destroyed later.
        ActivityController<WordDetailActivity> d = Robolectric.buildActivity(WordDetailActivity.class, i).setup();
        // Starring cat gives the favourites list a row to speak from.
        d.get().findViewById(R.id.btnFav).performClick();
        ActivityController<DictionaryFavrtActivity> f = Robolectric.buildActivity(DictionaryFavrtActivity.class).setup();
        idle();
        RecyclerView rv = f.get().findViewById(R.id.favrt_recycler);
        speaksBothSides(d, () -> d.get().findViewById(R.id.speechBtnEnglish).performClick(),
                () -> d.get().findViewById(R.id.speechBtnSpanish).performClick());
        speaksBothSides(f, () -> clickRow(rv, 0, R.id.btnSpeakFirst), () -> clickRow(rv, 0, R.id.speechBtnSecond));
    }

    /**
     * Each tap makes a new engine, so the English one is kept in order to check it is shut down
     * once the Spanish tap replaces it. Destroying the screen must shut down the last engine.
     * English is expected in en-GB and Spanish in es-ES.
     */
    private static void speaksBothSides(ActivityController<?> c, Runnable english, Runnable spanish) {
        english.run();
        TextToSpeech first = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("cat", spoken());
        assertEquals(new Locale("en", "GB"), shadowOf(first).getCurrentLanguage());
        spanish.run();
        assertEquals("gato", spoken());
        assertEquals(new Locale("es", "ES"), shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getCurrentLanguage());
        assertTrue(shadowOf(first).isShutdown());
        c.destroy();
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
    }

    @Test
    public void noMatchListsNothingAndAnEmptyBoxShowsRecentWordsAgain() {
        DictionaryActivity a = dictionary();
        // While a search is typed, the recent list is hidden even when nothing matches; clearing
        // the box hides the results and shows the recent words again.
        RecyclerView rv = search(a, "xyz");
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.recentWordsRV).getVisibility());
        search(a, "");
        assertEquals(View.GONE, rv.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.recentWordsRV).getVisibility());
    }

    /** A recent row keeps the flag it had when drawn; the detail star shows the table's. */
    @Test
    public void detailStarShowsTheStoredFlagWhenReopenedFromTheSameRow() {
        DictionaryActivity a = dictionary();
        clickRow(search(a, "cat"), 0, 0);
        // The first star tap makes cat a favourite.
        start(WordDetailActivity.class, shadowOf(a).getNextStartedActivity()).findViewById(R.id.btnFav).performClick();
        DictionaryActivity again = dictionary();
        idle();
        RecyclerView recent = again.findViewById(R.id.recentWordsRV);
        // Reopened from a row drawn earlier, the detail's star tap clears the favourite, as the
        // following assertFalse shows.
        clickRow(recent, 0, R.id.wordsTxt);
        start(WordDetailActivity.class, shadowOf(again).getNextStartedActivity()).findViewById(R.id.btnFav).performClick();
        DbHelperDictionary db = new DbHelperDictionary(RuntimeEnvironment.getApplication());
        assertFalse(db.isFavouriteWord(17));

        // The same row, not redrawn, opens a detail whose empty star matches the table, and
        // tapping it stars the word again.
        clickRow(recent, 0, R.id.wordsTxt);
        ImageView star = start(WordDetailActivity.class, shadowOf(again).getNextStartedActivity()).findViewById(R.id.btnFav);
        // getCreatedFromResId names the resource the drawable was loaded from.
        assertEquals(R.drawable.star_empty_white, shadowOf(star.getDrawable()).getCreatedFromResId());
        star.performClick();
        assertTrue(db.isFavouriteWord(17));
        assertEquals(R.drawable.ic_star_white, shadowOf(star.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void secondStarTapClearsTheFavouriteAndFavouritesShowNoData() {
        DictionaryActivity a = dictionary();
        // Without an is_favorite extra, the first tap adds the word and the second removes it.
        Intent i = new Intent(a, WordDetailActivity.class).putExtra("word", "sun").putExtra("Id", 53);
        WordDetailActivity d = start(WordDetailActivity.class, i);
        d.findViewById(R.id.btnFav).performClick();
        d.findViewById(R.id.btnFav).performClick();
        assertEquals("Favorite Deleted", ShadowToast.getTextOfLatestToast());

        DictionaryFavrtActivity f = start(DictionaryFavrtActivity.class, null);
        assertEquals(View.VISIBLE, f.findViewById(R.id.linearNoData).getVisibility());
        // With no favourites, the delete-all button is hidden.
        assertEquals(View.GONE, f.findViewById(R.id.btnDel).getVisibility());
    }
}
