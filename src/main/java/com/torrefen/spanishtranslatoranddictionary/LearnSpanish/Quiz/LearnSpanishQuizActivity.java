/*
 * Runs a timed multiple-choice quiz. onCreate shows a random question from QuestionModel and
 * starts a five-minute countdown. Each press of one of the four answer buttons scores the pick
 * against the stored answer and plays a sound, then either schedules the next random question a
 * second later or ends the quiz. The fields answer, score, wrong and testCounter carry state
 * between these steps, and testCounter counts the answers given. The quiz ends when testCounter
 * reaches the question count or the timer runs out; GameOver's dialog then either recreates the
 * activity for a new run or hands the tallies to ResultActivity.
 */
package com.torrefen.spanishtranslatoranddictionary.LearnSpanish.Quiz;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.torrefen.spanishtranslatoranddictionary.R;
import com.torrefen.spanishtranslatoranddictionary.Utils.AdaptiveAds;
import com.torrefen.spanishtranslatoranddictionary.Utils.Constants;
import com.torrefen.spanishtranslatoranddictionary.Utils.GoogleAds;
import com.torrefen.spanishtranslatoranddictionary.Utils.InterstitialAdListener;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public class LearnSpanishQuizActivity extends AppCompatActivity implements View.OnClickListener,InterstitialAdListener {
    private TextView tv_question,txtTimer;
    private Button btn_one, btn_two, btn_three, btn_four;
    /**
     * Text of the correct choice for the question now shown; onClick compares each button's text
     * to it with equals, so it must match a choice exactly.
     */
    private String answer; // Do not display
    public  int score = 0;
    /**
     * Value given to the progress bar; it starts at 1 and NextQuestion's delayed step adds one
     * before setting it, so showing the second question sets the bar to 2.
     */
    int progress=1;
    private Random random;
    private Context context;
    private ProgressBar progressBar;
    private TextView txtTotalQuestion,txtQuestion;
    private QuestionModel question=new QuestionModel();
    /**
     * Length of the bank's Question array; it sets both how many answers end the quiz and the
     * progress bar's maximum.
     */
    private int questionLength = question.Question.length;
    /**
     * Answers given so far, incremented in onClick before scoring; reaching questionLength ends
     * the quiz, and NextQuestion uses 0 to tell the first question apart.
     */
    private int testCounter = 0;

    private int wrong = 0;
    private boolean isBreakAd=false;
    private AdView mAdView;
    private GoogleAds mGoogleAds;
private boolean mOpenActivity=false;
    // The running countdown, cancelled in onDestroy so that it cannot outlive this screen.
    private CounterClass counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_spanish_quiz);
        context = this;
          txtTimer=findViewById(R.id.txtTimer);
        random = new Random(); // Create an instance of Random Class for generating random number
        progressBar = findViewById(R.id.progressBar);
        txtTotalQuestion = findViewById(R.id.txtTotalQuestion);
        txtQuestion = findViewById(R.id.txtQuestion);
        btn_one = findViewById(R.id.btn_one);
        btn_one.setOnClickListener(this);
        btn_two = findViewById(R.id.btn_two);
        btn_two.setOnClickListener(this);
        btn_three = findViewById(R.id.btn_three);
        btn_three.setOnClickListener(this);
        btn_four = findViewById(R.id.btn_four);
        btn_four.setOnClickListener(this);

        // Generate Random Question
        NextQuestion(random.nextInt(questionLength)); // Call the NextQuestion Function :)
        progressBar.setMax(questionLength);
        progressBar.setProgress(0);

        // The first question is always labeled 1 here; later counts come from testCounter in
        // NextQuestion.
        txtTotalQuestion.setText("1/"+questionLength);

        FrameLayout   frameLayout = findViewById(R.id.adView);
        View view=findViewById(R.id.seprator);
        // Constants.mbanner decides whether the banner frame is filled or the frame and its
        // separator line are both hidden.
        if (Constants.mbanner) {
            AdaptiveAds adaptiveAds = new AdaptiveAds(LearnSpanishQuizActivity.this);
            adaptiveAds.showAdaptiveAds(frameLayout);
        } else {
            frameLayout.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }

        // The interstitial is loaded with the string resource ID, and this activity is registered
        // as its listener.
        mGoogleAds=new GoogleAds(context);
        mGoogleAds.initializeInterstitialAd(getString(R.string.intertialid));
        mGoogleAds.setInterstitialAdListener(this);
    }

    @Override
    public void onClick(View v) {
        // All four cases follow the same steps: count the answer and disable every button so a
        // second tap during the one-second delay cannot count twice. Then color the pressed button
        // right or wrong and play the matching sound. Finally, end the quiz on the last answer or
        // request a new random question.
        switch (v.getId()) {
            case R.id.btn_one:
                // Answer choose button if submit questions answer is correct
                btn_one.setTextColor(getResources().getColor(R.color.white));
                testCounter++;
                disablebutton();
                // Correctness is exact String equality between the button label and answer; for
                // example, a label "Hola" against the answer "Hola" adds one to score.
                if (btn_one.getText().toString().equals(answer)) {
                    score++;
                    btn_one.setBackgroundResource(R.drawable.button_backgorund_right);
                    btn_one.setTextColor(getResources().getColor(R.color.white));

                    playsound(context,"yes");
                    // testCounter was already incremented, so with 50 questions the fiftieth
                    // answer gives 50 == 50 and ends the quiz instead of loading another question.
                    if(testCounter==questionLength)
                    {
                        Toast.makeText(this,"Quiz Over",Toast.LENGTH_SHORT).show();
                        GameOver();
                    }
                    else {
                        // The index is drawn with replacement, so a question already asked can be
                        // picked again.
                        NextQuestion(random.nextInt(questionLength)); // Move to next Questions
                    }


                } else {
                    // OR choose one is wrong
                    wrong++;
                    btn_one.setBackgroundResource(R.drawable.button_backgorund_wrong);
               playsound(context,"no");
                    if(testCounter==questionLength)
                    {
                        GameOver();
                    }
                    else {
                        // Move to next Questions
                        NextQuestion(random.nextInt(questionLength));
                    }
                }
                break;
            case R.id.btn_two:
                // Answer choose button if submit questions answer is correct
                btn_two.setTextColor(getResources().getColor(R.color.white));
                testCounter++;
                disablebutton();
                if (btn_two.getText().toString().equals(answer)) {
                    score++;
                    btn_two.setBackgroundResource(R.drawable.button_backgorund_right);
                    playsound(context,"yes");
                    if(testCounter==questionLength)
                    {
                        GameOver();
                    }
                    else {
                        // Move to next Questions
                        NextQuestion(random.nextInt(questionLength));
                    }


                } else {
                    // OR choose one is wrong
                    wrong++;
                    btn_two.setBackgroundResource(R.drawable.button_backgorund_wrong);
                    playsound(context,"no");
                    if(testCounter==questionLength)
                    {
                        GameOver();
                        Toast.makeText(this,"Quiz Over",Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // Move to next Questions
                        NextQuestion(random.nextInt(questionLength));
                    }
                }
                break;
            case R.id.btn_three:
                // Answer choose button if submit questions answer is correct
                btn_three.setTextColor(getResources().getColor(R.color.white));
                testCounter++;
                disablebutton();
                if (btn_three.getText().toString().equals(answer)) {
                    score++;
                    btn_three.setBackgroundResource(R.drawable.button_backgorund_right);
                    playsound(context,"yes");
                    if(testCounter==questionLength)
                    {
                        GameOver();
                    }
                    else {
                        // Move to next Questions
                        NextQuestion(random.nextInt(questionLength));
                    }

                } else {
                    // OR choose one is wrong
                    wrong++;
                    btn_three.setBackgroundResource(R.drawable.button_backgorund_wrong);
                    playsound(context,"no");
                    if(testCounter==questionLength)
                    {
                        GameOver();
                    }
                    else {
                        // Move to next Questions
                        NextQuestion(random.nextInt(questionLength));
                    }

                }
                break;
            case R.id.btn_four:
                // Answer choose button if submit questions answer is correct
                btn_four.setTextColor(getResources().getColor(R.color.white));
                testCounter++;
                disablebutton();
                if (btn_four.getText().toString().equals(answer)) {
                    score++;
                    btn_four.setBackgroundResource(R.drawable.button_backgorund_right);
                    playsound(context,"yes");
                    if(testCounter==questionLength)
                    {
                        GameOver();
                    }
                    else {
                        // Move to next Questions
                        NextQuestion(random.nextInt(questionLength));
                    }


                } else {
                    // OR choose one is wrong
                    wrong++;
                    btn_four.setBackgroundResource(R.drawable.button_backgorund_wrong);
                    playsound(context,"no");
                    if(testCounter==questionLength)
                    {
                        GameOver();
                    }
                    else {
                        // Move to next Questions
                        NextQuestion(random.nextInt(questionLength));
                    }
                }
                break;
        }
    }

    /**
     * Passes the tallies to ResultActivity as String extras. score is sent under both "score" and
     * "correct", and "totalquestion" is the number of answers given, which is below questionLength
     * when the timer ends the run.
     */
    private void result() {


        final Intent intent = new Intent(this, ResultActivity.class);


        intent.putExtra("score", String.valueOf(score));
        intent.putExtra("totalquestion", String.valueOf(testCounter));
        intent.putExtra("correct", String.valueOf(score));
        intent.putExtra("wrong", String.valueOf(wrong));

            startActivity(intent);
    }
    /**
     * Reached from the last answer in onClick or from the timer's onFinish; shows testCounter out
     * of the total, then a non-cancelable dialog so the user must choose a way forward.
     */
    private void GameOver()
    {
        txtTotalQuestion.setText(testCounter+"/"+questionLength);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Set the alert dialog title
        builder.setTitle("Quiz Over")
                .setMessage("You have finished Quiz")

                .setCancelable(false)
                .setPositiveButton("New Quiz", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        {

                            // recreate rebuilds the activity, so every field, including score,
                            // testCounter and the question bank, starts over, and onCreate starts
                            // a fresh timer.
                            recreate();
                        }
                    }
                })
                .setNegativeButton("Result", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // finish marks this screen to close, then result opens ResultActivity with
                        // the counts gathered so far.
                        finish();
                        result();

                    }
                });


        // If the activity's window is already gone, the BadTokenException that show() then throws
        // is dropped.
        try {
            builder.show();
        } catch (WindowManager.BadTokenException e) {

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        counter.cancel();
    }

    /**
     * super is not called, so the back key leaves the quiz only through the dialog's "Yes" button
     * (set as the negative button); "No" just dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("Are you want to Exit Quiz")

                .setCancelable(false)
                .setPositiveButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {


                    }
                })

                .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        finish();
                    }
                });


        builder.show();


    }
    /**
     * Loads question num into the text and the buttons. The first question (testCounter 0) is
     * filled at once and also starts a 300000 ms countdown ticking every 1000 ms, which is five
     * minutes. Later questions are filled after a 1000 ms delay posted to a Handler, which leaves
     * the right or wrong coloring on screen for that second.
     */
    private void NextQuestion(final int num) {
        if(testCounter==0)
        {
            txtQuestion.setText("1)"+question.getQuestion(num));
            btn_one.setText(question.getchoice1(num));
            btn_one.setTextColor(getResources().getColor(R.color.black));
            btn_two.setText(question.getchoice2(num));
            btn_two.setTextColor(getResources().getColor(R.color.black));
            btn_three.setText(question.getchoice3(num));
            btn_three.setTextColor(getResources().getColor(R.color.black));
            btn_four.setText(question.getchoice4(num));
            btn_four.setTextColor(getResources().getColor(R.color.black));
            // setting answer of the questions
            answer = question.getCorrectAnswer(num);
            counter = new LearnSpanishQuizActivity.CounterClass(300000,1000);
            counter.start();
        }

        else {
            // Set a delay to move to next questions
            Handler handler = new Handler();
            // Backgrounds are reset to normal before the new text goes in, and enablebutton runs
            // last, so the buttons stay disabled until the next question is fully shown.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progress++;

                    progressBar.setProgress(progress);
                    // testCounter holds the answers given so far, so the question shown is the next one.
                    txtTotalQuestion.setText(String.valueOf(testCounter + 1) + "/" + String.valueOf(questionLength));
                    btn_one.setBackgroundResource(R.drawable.button_backgorund_normal);
                    btn_one.setTextColor(getResources().getColor(R.color.white));
                    btn_two.setBackgroundResource(R.drawable.button_backgorund_normal);
                    btn_two.setTextColor(getResources().getColor(R.color.white));
                    btn_three.setBackgroundResource(R.drawable.button_backgorund_normal);
                    btn_three.setTextColor(getResources().getColor(R.color.white));
                    btn_four.setBackgroundResource(R.drawable.button_backgorund_normal);
                    btn_four.setTextColor(getResources().getColor(R.color.white));

                    // The label prefix uses testCounter + 1; for example, after 3 answers the
                    // question is labeled "4)".
                    txtQuestion.setText(String.valueOf(testCounter + 1)+")"+question.getQuestion(num));
                    btn_one.setText(question.getchoice1(num));

                    btn_two.setText(question.getchoice2(num));

                    btn_three.setText(question.getchoice3(num));

                    btn_four.setText(question.getchoice4(num));
                    // setting answer of the questions
                    answer = question.getCorrectAnswer(num);
                    enablebutton();
                }
            }, 1000);
        }
    }


    /**
     * Plays the correct-answer sound for "yes" and the other sound for any other value. Each call
     * creates a new player, released when its sound completes.
     */
    public void playsound(Context context,String type) {
        MediaPlayer mediaPlayer;
      // Any type other than exactly "yes" plays the losing sound.
      if(type.equals("yes"))
        {
            mediaPlayer = MediaPlayer.create(context, R.raw.correct_multi_choice);

        }
       else
      {
          mediaPlayer = MediaPlayer.create(context, R.raw.mp_user_looser);

      }

        // MediaPlayer.create returns null when it cannot prepare the resource; the call on that
        // null is caught below and only printed, so no sound plays and the quiz goes on.
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();

            }
            // Releasing on completion frees each player once its sound ends, since no field keeps
            // a reference to it.
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();
        } catch (Exception ex) {


            ex.printStackTrace();
        }
    }

    /**
     * Called on each answer so further taps are ignored until enablebutton runs at the end of
     * NextQuestion's delayed step.
     */
    public void disablebutton() {
        btn_one.setEnabled(false);
        btn_two.setEnabled(false);
        btn_three.setEnabled(false);
        btn_four.setEnabled(false);
    }

    /**
     * Also sets all labels back to black, overriding the white set while the backgrounds were
     * reset.
     */
    public void enablebutton() {
        btn_one.setEnabled(true);
        btn_two.setEnabled(true);
        btn_three.setEnabled(true);
        btn_four.setEnabled(true);
        btn_one.setTextColor(getResources().getColor(R.color.black));
        btn_two.setTextColor(getResources().getColor(R.color.black));
        btn_three.setTextColor(getResources().getColor(R.color.black));
        btn_four.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * The three InterstitialAdListener callbacks are empty, so ad events change nothing in the
     * quiz.
     */
    @Override
    public void adLoaded() {

    }

    @Override
    public void adClosed() {

    }

    @Override
    public void AdFailed() {

    }


    /**
     * Countdown that shows the time left as mm:ss and ends the quiz at zero; as an inner class it
     * updates txtTimer and calls the activity's GameOver directly.
     */
    public class CounterClass extends CountDownTimer {
        public CounterClass(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Minutes are taken within the hour and seconds within the minute; for example, 125000 ms
         * left gives 2 minutes and 125 - 120 = 5 seconds, shown as "02:05".
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Used for formatting digit to be in 2 digits only
            String hms =  String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
            txtTimer.setText(hms);
        }

        @Override
        public void onFinish() {
            // Runs when the five minutes pass, even mid-question, so the result can count fewer
            // answers than questionLength.
            GameOver();
        }
    }

}
