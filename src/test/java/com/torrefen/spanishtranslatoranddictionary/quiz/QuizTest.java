/*
 * Robolectric tests of the 50-question quiz: answering every question through the UI while
 * checking feedback sounds, button backgrounds and counters, reaching the result screen,
 * restarting with New Quiz under a five-minute timer, and checking the question bank itself. The
 * helper pick reads the shown question, strips its number prefix and looks the answer up in a
 * fresh QuestionModel, so it depends on the screen showing the bank's question text after "N)".
 * Answer sounds are MediaPlayers whose creation is recorded, and time is moved on by idling the
 * main looper for fixed durations.
 */
package com.torrefen.spanishtranslatoranddictionary.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.torrefen.spanishtranslatoranddictionary.LearnSpanish.Quiz.LearnSpanishQuizActivity;
import com.torrefen.spanishtranslatoranddictionary.LearnSpanish.Quiz.QuestionModel;
import com.torrefen.spanishtranslatoranddictionary.LearnSpanish.Quiz.ResultActivity;
import com.torrefen.spanishtranslatoranddictionary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /** Right answer on every even turn, a wrong one on every odd turn, then Result. */
    @Test
    public void answeringThroughShowsResult() {
        List<ShadowMediaPlayer> sounds = new ArrayList<>();
        // Every sound reports 500 ms, so it has finished within the one-second idle after each
        // answer.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        LearnSpanishQuizActivity quiz = Robolectric.buildActivity(LearnSpanishQuizActivity.class).setup().get();
        // the first tick comes a few ms after the 5:00 start
        assertEquals("04:59", text(quiz, R.id.txtTimer));
        assertEquals("1/50", text(quiz, R.id.txtTotalQuestion));
        for (int turn = 0; turn < 50; turn++) {
            // Even turns answer right, odd turns wrong, so 50 turns give 25 of each.
            boolean right = turn % 2 == 0;
            Button pick = pick(quiz, right);
            pick.performClick();
            assertEquals(right ? R.drawable.button_backgorund_right : R.drawable.button_backgorund_wrong,
                    shadowOf(pick.getBackground()).getCreatedFromResId());
            // The newest player belongs to this answer.
            ShadowMediaPlayer sound = sounds.get(sounds.size() - 1);
            assertEquals(right ? R.raw.correct_multi_choice : R.raw.mp_user_looser, sound.getSourceResId());
            assertEquals(ShadowMediaPlayer.State.STARTED, sound.getState());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // the sound is released once played; the next question carries the next number
            assertEquals(ShadowMediaPlayer.State.END, sound.getState());
            // After the 50th answer no next question follows and the counter stays at 50/50.
            if (turn < 49) {
                assertEquals((turn + 2) + "/50", text(quiz, R.id.txtTotalQuestion));
                assertTrue(text(quiz, R.id.txtQuestion).startsWith((turn + 2) + ")"));
            }
        }
        assertEquals("50/50", text(quiz, R.id.txtTotalQuestion));
        // The negative button of the Quiz Over dialog closes the quiz and opens the result screen.
        quizOverDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(quiz.isFinishing());

        Intent next = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, next).setup().get();
        // Score equals the count of right answers: 25 right and 25 wrong out of 50.
        assertEquals("25", text(result, R.id.txtScore));
        assertEquals("50", text(result, R.id.txtTotal));
        assertEquals("25", text(result, R.id.txtCorrect));
        assertEquals("25", text(result, R.id.txtWrong));
        Toolbar toolbar = result.findViewById(R.id.toolbar);
        // The toolbar's navigation button is its ImageButton child; tapping it closes the result
        // screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(result.isFinishing());
    }

    /** A quiz answered through: New Quiz runs its own five minutes, and only then ends. */
    @Test
    public void newQuizKeepsItsOwnTimeAndEndsWhenItRunsOut() {
        // Kept as a controller because New Quiz recreates the activity, and get() then returns the
        // new instance.
        ActivityController<LearnSpanishQuizActivity> controller =
                Robolectric.buildActivity(LearnSpanishQuizActivity.class).setup();
        LearnSpanishQuizActivity quiz = controller.get();
        for (int turn = 0; turn < 50; turn++) {
            pick(quiz, true).performClick();
            // Fifty answers at one second each leave the first quiz about 50 s into its five
            // minutes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        AlertDialog over = quizOverDialog();
        // The positive button is New Quiz.
        over.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        LearnSpanishQuizActivity fresh = controller.get();
        assertNotSame(quiz, fresh);
        assertEquals("04:59", text(fresh, R.id.txtTimer));
        assertEquals(0, ((ProgressBar) fresh.findViewById(R.id.progressBar)).getProgress());
        assertEquals(0, fresh.score);
        // the first quiz's five minutes run out meanwhile
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(270));
        assertEquals("00:29", text(fresh, R.id.txtTimer));
        assertSame(over, ShadowDialog.getLatestDialog());
        // The fresh quiz's own five minutes end within these 30 s, bringing up a new Quiz Over
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertNotSame(over, quizOverDialog());
        assertEquals("0/50", text(fresh, R.id.txtTotalQuestion));
    }

    /** The quiz compares the tapped text with the answer: every question must offer it. */
    @Test
    public void everyQuestionOffersItsAnswer() {
        QuestionModel m = new QuestionModel();
        for (int i = 0; i < m.Question.length; i++) {
            // The question text is the failure message, naming the question whose answer is
            // missing.
            assertTrue(m.Question[i], Arrays.asList(m.getchoice1(i), m.getchoice2(i), m.getchoice3(i),
                    m.getchoice4(i)).contains(m.getCorrectAnswer(i)));
        }
    }

    /** The button holding the right answer, or a wrong one. */
    private static Button pick(Activity quiz, boolean right) {
        QuestionModel model = new QuestionModel();
        String q = text(quiz, R.id.txtQuestion);
        // Looks the stripped text up in the question array; text not in the bank gives index -1
        // and an ArrayIndexOutOfBoundsException.
        String answer = model.correctAnswer[Arrays.asList(model.Question).indexOf(q.substring(q.indexOf(')') + 1))];
        Button pick = null;
        // The loop keeps the last matching button; for a wrong pick that is the last of the wrong
        // ones.
        for (int id : new int[]{R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four}) {
            Button b = quiz.findViewById(id);
            if (b.getText().toString().equals(answer) == right) pick = b;
        }
        // Null when no button fits, such as an answer offered on no button.
        assertNotNull(q, pick);
        return pick;
    }

    private static AlertDialog quizOverDialog() {
        // Takes the most recent dialog, which must be showing and carry the Quiz Over title in
        // AppCompat's alertTitle view.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Quiz Over", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        return dialog;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
