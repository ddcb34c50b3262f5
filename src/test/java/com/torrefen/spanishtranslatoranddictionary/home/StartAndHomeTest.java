/*
 * Robolectric tests of the splash and home screens. The splash stores settings into preferences
 * and the static Constants flags at once, then opens home only after a delay and finishes. Home's
 * cards and drawer items start their screens, and back shows an exit dialog whose buttons rate the
 * app or leave. The word-of-the-day speak buttons each create their own engine in their own
 * language.
 */
package com.torrefen.spanishtranslatoranddictionary.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.torrefen.spanishtranslatoranddictionary.Dictionary.DictionaryActivity;
import com.torrefen.spanishtranslatoranddictionary.LearnSpanish.LearnSpanishMainActivity;
import com.torrefen.spanishtranslatoranddictionary.LearnSpanish.Quiz.LearnSpanishQuizActivity;
import com.torrefen.spanishtranslatoranddictionary.LearnSpanish.WordoftheDayActivity;
import com.torrefen.spanishtranslatoranddictionary.R;
import com.torrefen.spanishtranslatoranddictionary.Ui.FavoriteActivity;
import com.torrefen.spanishtranslatoranddictionary.Ui.MainTranslatorActivity;
import com.torrefen.spanishtranslatoranddictionary.Ui.NavigationalDrawerActivity;
import com.torrefen.spanishtranslatoranddictionary.Ui.SplashActivity;
import com.torrefen.spanishtranslatoranddictionary.Utils.Constants;
import com.torrefen.spanishtranslatoranddictionary.Utils.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {

    @Test
    public void splashStoresTheRemoteDefaultsThenOpensHome() {
        // The flag is set true first, so reading false afterwards proves the splash overwrote it.
        Constants.mbanner = true;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // After one idle the values are stored, but no screen has started yet because the start is
        // delayed.
        assertEquals(2, SharedPref.getInstance().getLongPref("madcount", 0));
        assertFalse(SharedPref.getInstance().getBooleanPref("mban", true));
        assertFalse(Constants.mbanner);
        assertFalse(Constants.msplash);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        // Four seconds of fake time pass the delay, so home has started and the splash is
        // finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(NavigationalDrawerActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cardsOpenTheirScreensEverySecondTapThroughTheFailedAd() {
        NavigationalDrawerActivity home = Robolectric.buildActivity(NavigationalDrawerActivity.class).setup().get();
        int[] cards = {R.id.card_SpanishTranslator, R.id.card_leanSpanish, R.id.card_Dictionary, R.id.cart_ielts};
        Class<?>[] screens = {MainTranslatorActivity.class, LearnSpanishMainActivity.class,
                DictionaryActivity.class, LearnSpanishQuizActivity.class};
        // Cards and screens are paired by index, and each tap is checked before the next, so a
        // missing start fails at that card.
        for (int i = 0; i < cards.length; i++) {
            home.findViewById(cards[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void drawerOpensFavouritesAndWordOfTheDay() {
        NavigationalDrawerActivity home = Robolectric.buildActivity(NavigationalDrawerActivity.class).setup().get();
        NavigationView nav = home.findViewById(R.id.nav_view);

        // performIdentifierAction runs the item's handler as a tap would.
        nav.getMenu().performIdentifierAction(R.id.favrt, 0);
        assertEquals(FavoriteActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        nav.getMenu().performIdentifierAction(R.id.wordofday, 0);
        assertEquals(WordoftheDayActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backShowsTheExitDialogWhoseRateOpensTheStoreAndNoLeaves() {
        NavigationalDrawerActivity home = Robolectric.buildActivity(NavigationalDrawerActivity.class).setup().get();

        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btn_rate).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Rate opens the store page for this package and leaves home running.
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // The dialog's No button finishes home.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void speakButtonsSpeakTheWordOfTheDayInTheirLanguage() {
        ActivityController<NavigationalDrawerActivity> screen = Robolectric.buildActivity(NavigationalDrawerActivity.class).setup();
        NavigationalDrawerActivity home = screen.get();
        TextView meaning = home.findViewById(R.id.txtMeaning);
        assertEquals("Cheers!", ((TextView) home.findViewById(R.id.txtWord)).getText().toString());

        // The Spanish button speaks the meaning shown on screen, in es-ES, once its engine reports
        // SUCCESS.
        home.findViewById(R.id.speechBtnSpanish).performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(meaning.getText().toString(), shadowOf(tts).getLastSpokenText());
        assertEquals(new Locale("es", "ES"), shadowOf(tts).getCurrentLanguage());

        // The English tap shuts down the Spanish engine and makes a new one in en-GB, and
        // destroying the screen shuts that one down too.
        home.findViewById(R.id.speechBtnEnglish).performClick();
        assertTrue(shadowOf(tts).isShutdown());
        TextToSpeech english = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(english).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(new Locale("en", "GB"), shadowOf(english).getCurrentLanguage());
        screen.destroy();
        assertTrue(shadowOf(english).isShutdown());
    }
}
