/*
 * Drives a screen with a navigation drawer, four feature cards, a word-of-the-day panel with
 * text-to-speech, and banner, interstitial and native ads. onCreate wires the views, database,
 * permissions and ads, then reads the word of the day from settings. Card taps go through
 * movetoActivity, which either starts the target screen at once or shows an interstitial and
 * defers the start. The deferral lives in the shared fields mOpenActivity and screenToOpen until
 * the listener callbacks adClosed or AdFailed call openActivity. A back press at the root shows an
 * exit dialog that can finish the activity or open the store rating page.
 */
package com.torrefen.spanishtranslatoranddictionary.Ui;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.torrefen.spanishtranslatoranddictionary.Database.DBManager;
import com.torrefen.spanishtranslatoranddictionary.Dictionary.DictionaryActivity;
import com.torrefen.spanishtranslatoranddictionary.Interface.ConversationInterface;
import com.torrefen.spanishtranslatoranddictionary.LearnSpanish.LearnSpanishMainActivity;
import com.torrefen.spanishtranslatoranddictionary.LearnSpanish.Quiz.LearnSpanishQuizActivity;
import com.torrefen.spanishtranslatoranddictionary.LearnSpanish.WordoftheDayActivity;
import com.torrefen.spanishtranslatoranddictionary.Model.FavrouitModel;
import com.torrefen.spanishtranslatoranddictionary.R;
import com.torrefen.spanishtranslatoranddictionary.Utils.AdaptiveAds;
import com.torrefen.spanishtranslatoranddictionary.Utils.Constants;
import com.torrefen.spanishtranslatoranddictionary.Utils.GoogleAds;
import com.torrefen.spanishtranslatoranddictionary.Utils.InterstitialAdListener;
import com.torrefen.spanishtranslatoranddictionary.Utils.NativeTemplateStyle;
import com.torrefen.spanishtranslatoranddictionary.Utils.SharedClass;
import com.torrefen.spanishtranslatoranddictionary.Utils.SharedPref;
import com.torrefen.spanishtranslatoranddictionary.Utils.TemplateView;
import com.torrefen.spanishtranslatoranddictionary.helper.SettingsSharedPref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/*
 * This Activity perform all the action for the activity_navigational_drawer.xml
 */

public class NavigationalDrawerActivity extends AppCompatActivity implements ConversationInterface, InterstitialAdListener
{

    private static final String TAG = "InAppBilling";
    static final String ITEM_SKU_ADREMOVAL = "remove_ads_translator";
    /**
     * How many card taps make up one ad cycle. It is read from the "madcount" preference in
     * onCreate, with 2 as the default.
     */
    long adInterval;
    Dialog dialogCustomExit;
    ArrayList<FavrouitModel> historylist = new ArrayList<>();
    View seprator;
    int f = 0;
    FrameLayout bottom_layout;
    private boolean isBreakAd = false;
    /**
     * Set only when a card tap shows an interstitial. The ad callbacks clear it before navigating,
     * so each shown ad opens at most one screen.
     */
    private boolean mOpenActivity = false;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private NavigationView navigationView;
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Context mContext;
    private AdView mAdView;
    private GoogleAds mGoogleAds;
    /**
     * Counts card taps for the ad cadence across all four cards. Starting at 1 means that with the
     * default interval of 2, the first tap opens its screen directly.
     */
    long addcounter = 1;
    private TextView txtWord;
    private TextView txtMeaning;
    private int id;
    private String word, meaning;
    private DBManager dbManager;
    private ImageView imgPurchas;
    /**
     * Set by a speech button just before TTS() is called, and still null until one is pressed.
     */
    private Locale locale = null;
    /**
     * Holds the engine from the latest TTS() call, so it can be shut down before the next call and
     * in onDestroy.
     */
    private TextToSpeech textToSpeech;
    private String languageName = "";
    private ImageView speechBtnSpanish;
    private ImageView speechBtnEnglish;
    private ImageView btnSaveConversation;
    private ImageView btnClearHistory;
    private ImageView btnDeleteFavroit;
    int firsttab = 0;
    int screenToOpen = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigational_drawer);
        mContext = NavigationalDrawerActivity.this;

        /* inital priority is 2
        get show adds priority from pref*/

        adInterval = SharedPref.getInstance().getLongPref("madcount", 2);

        txtWord = findViewById(R.id.txtWord);
        txtMeaning = findViewById(R.id.txtMeaning);

        // The database is opened before createDataBase. Any exception from creation is printed and
        // swallowed, so the screen still loads.
        dbManager = new DBManager(mContext);
        dbManager.open();

        // Create Database
        try
        {
            dbManager.createDataBase();
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        firsttab = 1;

        // Must run here, because onResume and onBackPressed use drawerLayout and navigationView,
        // which this call assigns.
        setuptoolbar();
        widgets();

        // check runtime permisssion for android 13 >
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            // POST_NOTIFICATIONS exists only from API 33, hence the version guard. Request code 2
            // is matched in onRequestPermissionsResult.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
            )
            {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 2);
            }
        }

        //check audio permission
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
        {
            // Request code 5 matches the audio branch of onRequestPermissionsResult, which shows a
            // toast on denial.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 5);
        }

        speechBtnSpanish = findViewById(R.id.speechBtnSpanish);
        speechBtnEnglish = findViewById(R.id.speechBtnEnglish);

        bottom_layout = findViewById(R.id.adView);
        seprator = findViewById(R.id.seprator);

        // The banner shows only when ads are not removed and banners are enabled. In both other
        // cases the container and its separator become GONE, so they take no layout space.
        if (!SharedPref.getInstance().getBooleanPref("removeads", false))
        {

            // admob adaptive banner
            if (Constants.mbanner)
            {
                new AdaptiveAds(NavigationalDrawerActivity.this).showAdaptiveAds(bottom_layout);

            }
            else
            {
                bottom_layout.setVisibility(View.GONE);
                seprator.setVisibility(View.GONE);
            }
        }
        else
        {
            bottom_layout.setVisibility(View.GONE);
            seprator.setVisibility(View.GONE);
        }

        // Registers this activity as the interstitial listener, so adClosed and AdFailed below
        // receive the ad's outcome and can finish a deferred navigation.
        mGoogleAds = new GoogleAds(this);
        mGoogleAds.initializeInterstitialAd(getString(R.string.intertialid));
        mGoogleAds.setInterstitialAdListener(this);

        SettingsSharedPref prefs = new SettingsSharedPref(NavigationalDrawerActivity.this);

        HashMap<String, String> map = prefs.getWOD();
        // Integer.parseInt throws NumberFormatException if the stored id is missing or not
        // numeric, which would stop onCreate at this point.
        id = Integer.parseInt(map.get("id"));
        word = map.get("word");
        meaning = map.get("meaning");
        txtWord.setText(word);
        txtMeaning.setText(meaning);


        // The Spanish button reads the meaning and the English button reads the word. Each sets
        // locale and languageName before TTS(), which reads the locale once the engine
        // initialises.
        speechBtnSpanish.setOnClickListener(view -> {

            locale = new Locale("es", "ES");
            languageName = "Spanish";
            TTS(txtMeaning.getText().toString());
        });


        speechBtnEnglish.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                locale = new Locale("en", "GB");
                languageName = "English";
                TTS(txtWord.getText().toString());

            }
        });


    }

    /**
     * Only looks up the views. insertConversation later attaches a listener to
     * btnSaveConversation.
     */
    private void widgets()
    {

        btnSaveConversation = findViewById(R.id.btnSaveConversation);
        btnClearHistory = findViewById(R.id.btnClearHistory);
        btnDeleteFavroit = findViewById(R.id.btnDeleteFavroit);
        imgPurchas = (ImageView) findViewById(R.id.imgPurchas);


    }

    @Override
    protected void onResume()
    {

        super.onResume();
        // Closes the drawer when the user returns from a screen it launched. When ads are not
        // removed and no interstitial is loaded, it asks GoogleAds to load one, so a later card
        // tap that lands on the interval has an ad ready.
        if (drawerLayout.isDrawerOpen(Gravity.START))
        {
            drawerLayout.closeDrawer(Gravity.START);
        }
        if (!SharedPref.getInstance().getBooleanPref("removeads", false))
        {

            if (!mGoogleAds.isInterstitialAdLoaded())
            {
                mGoogleAds.callInterstitialAds(false);
            }
        }
    }

    @Override
    public void onBackPressed()
    {

        // With more than one fragment back-stack entry, default back handling pops the stack. At
        // the root, the drawer is closed first and the exit dialog takes over instead of leaving
        // the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1)
        {
            super.onBackPressed();

        }
        else
        {
            if (drawerLayout.isDrawerOpen(navigationView))
                drawerLayout.closeDrawer(navigationView);
            showExitDialog();
        }

    }


    private void setuptoolbar()
    {
        navigationView = findViewById(R.id.nav_view);
        drawerLayout = findViewById(R.id.drawerlayout1);
        toolbar = findViewById(R.id.toolbar);
        // The toggle ties the toolbar's drawer icon to drawerLayout. syncState aligns the icon
        // with the drawer's current open or closed state.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open, R.string.close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener()
        {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem)
            {
                // Each known menu item starts an Intent. Unknown ids return false from the default
                // case.
                switch (menuItem.getItemId())
                {
                    case R.id.moreapp:

                        Intent browserIntent;
                        browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(SharedClass.moreAppsLink));
                        startActivity(browserIntent);
                        break;

                    case R.id.favrt:

                        startActivity(new Intent(mContext, FavoriteActivity.class));
                        break;

                    case R.id.wordofday:

                        startActivity(new Intent(mContext, WordoftheDayActivity.class));
                        break;

                    case R.id.shareapp:
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        // The shared text carries the store page for this package, built from
                        // getPackageName so it matches the installed app.
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + getPackageName());
                        sendIntent.setType("text/plain");
                        startActivity(sendIntent);
                        break;

                    case R.id.rateapp:
                        rateUs();
                        break;

                    case R.id.privacypolicy:
                        Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/"));
                        startActivity(browserIntent1);
                        break;

                    default:
                        return false;
                }

                return false;
            }
        });

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener()
        {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset)
            {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView)
            {

                // INVISIBLE keeps the banner's layout space while the drawer is open, so content
                // does not shift. The banner only returns on close when banners are enabled and
                // ads are not removed.
                if (Constants.mbanner && !SharedPref.getInstance().getBooleanPref("removeads", false))
                {
                    bottom_layout.setVisibility(View.INVISIBLE);
                    seprator.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView)
            {

                if (Constants.mbanner && !SharedPref.getInstance().getBooleanPref("removeads", false))
                {
                    bottom_layout.setVisibility(View.VISIBLE);
                    seprator.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState)
            {

            }
        });

    }

    private void rateUs()
    {
        try
        {
            // Tries the store app's market scheme first. If no app can handle it,
            // ActivityNotFoundException falls back to the store's web page.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mContext.getPackageName())));
        } catch (ActivityNotFoundException anfe)
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + mContext.getPackageName())));
        }
    }

    public void movetoActivity(View v)
    {
        // Ids other than the four cards match no case, so such a tap does nothing and addcounter
        // is not advanced.
        switch (v.getId())
        {

            case R.id.card_SpanishTranslator:
            {
                // screenToOpen tells openActivity() which screen to open after an ad: 1 is learn, 2 is
                // translator, 3 is dictionary, 4 is quiz. Each card must set it before the ad is
                // shown.
                screenToOpen = 2;
                // With ads removed the screen opens at once, but addcounter still advances below.
                if (SharedPref.getInstance().getBooleanPref("removeads", false))
                {
                    startActivity(new Intent(NavigationalDrawerActivity.this, MainTranslatorActivity.class));
                }
                else
                {
                    // Shows an interstitial on every adInterval-th tap counted across all four cards,
                    // because addcounter is shared. With the default adInterval of 2 and addcounter
                    // starting at 1, taps 2, 4, 6 and so on show an ad, while taps 1, 3 and 5 open
                    // the screen directly. adInterval must not be zero, since the long modulo would
                    // then throw ArithmeticException.
                    if (addcounter % adInterval == 0)
                    {
                        // The screen is not opened here. The flag plus screenToOpen defer navigation
                        // until adClosed() or AdFailed() runs openActivity(), so the target opens
                        // only after the ad goes away.
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    }
                    else
                    {
                        startActivity(new Intent(NavigationalDrawerActivity.this, MainTranslatorActivity.class));
                    }
                }
                // Incremented after the check, so the nth card tap tests the value n.
                addcounter++;

            }
            break;

            case R.id.card_leanSpanish:
            {
                // Same flow as the translator card, with screenToOpen set to 1 and
                // LearnSpanishMainActivity as the target.
                screenToOpen = 1;
                if (SharedPref.getInstance().getBooleanPref("removeads", false))
                {
                    startActivity(new Intent(NavigationalDrawerActivity.this, LearnSpanishMainActivity.class));
                }
                else
                {
                    if (addcounter % adInterval == 0)
                    {
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    }
                    else
                    {
                        startActivity(new Intent(NavigationalDrawerActivity.this, LearnSpanishMainActivity.class));
                    }
                }
                addcounter++;

            }
            break;


            case R.id.card_Dictionary:
            {
                // Same flow as the translator card, with screenToOpen set to 3 and
                // DictionaryActivity as the target.
                screenToOpen = 3;
                if (SharedPref.getInstance().getBooleanPref("removeads", false))
                {
                    startActivity(new Intent(NavigationalDrawerActivity.this, DictionaryActivity.class));
                }
                else
                {
                    if (addcounter % adInterval == 0)
                    {
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    }
                    else
                    {
                        startActivity(new Intent(NavigationalDrawerActivity.this, DictionaryActivity.class));
                    }
                }
                addcounter++;

            }
            break;

            case R.id.cart_ielts:
            {
                // Same flow as the translator card, with screenToOpen set to 4 and
                // LearnSpanishQuizActivity as the target.
                screenToOpen = 4;
                if (SharedPref.getInstance().getBooleanPref("removeads", false))
                {
                    startActivity(new Intent(NavigationalDrawerActivity.this, LearnSpanishQuizActivity.class));
                }
                else
                {
                    if (addcounter % adInterval == 0)
                    {
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    }
                    else
                    {
                        startActivity(new Intent(NavigationalDrawerActivity.this, LearnSpanishQuizActivity.class));
                    }
                }
                addcounter++;

            }
            break;


        }
    }

    @Override
    public void clearHistory(int position, boolean isClear)
    {

    }

    @Override
    public void insertConversation(ArrayList<FavrouitModel> insertArrayList)
    {
        // Each call replaces the save button's listener with one whose click does nothing.
        btnSaveConversation.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
            }
        });

    }

    @Override
    public void adLoaded()
    {

    }

    @Override
    public void adClosed()
    {
        // The flag is cleared before navigating, so a later close or failure callback for the same
        // ad cannot open a second screen.
        if (mOpenActivity)
        {
            mOpenActivity = false;
            openActivity();
        }
    }

    @Override
    public void AdFailed()
    {
        // A failed ad still navigates, so the user reaches the chosen screen even when no
        // interstitial can be shown.
        if (mOpenActivity)
        {
            mOpenActivity = false;
            openActivity();
        }

    }

    public void textSpeak(String input)
    {
        // QUEUE_FLUSH drops anything still being spoken, so only the latest text is heard.
        textToSpeech.speak(input, TextToSpeech.QUEUE_FLUSH, null);
    }

    public void TTS(String input)
    {

        // Builds a new engine on every button press, shutting the previous one down first. The
        // text can only be spoken from onInit, because speak() before initialisation completes
        // has no engine ready.
        if (textToSpeech != null) textToSpeech.shutdown();
        textToSpeech = new TextToSpeech(NavigationalDrawerActivity.this, new TextToSpeech.OnInitListener()
        {
            @Override
            public void onInit(int status)
            {
                if (status == TextToSpeech.SUCCESS)
                {
                    // Uses whichever locale the buttons set last. When the language data is
                    // missing or unsupported, only an error log is written before speaking is
                    // attempted.
                    int result = textToSpeech.setLanguage(locale);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
                    {
                        Log.e("TTS", "Language not Supported: ");
                    }
                }
                else
                {
                    Log.e("TTS", "INITIALIZATION FAILED ");
                }

                // speak the text once the engine has finished initialising
                textSpeak(input);
            }
        });

    }


    private void openActivity()
    {
        // Any value other than 1 to 4, such as the initial 0, opens nothing.
        if (screenToOpen == 1)
        {
            startActivity(new Intent(NavigationalDrawerActivity.this, LearnSpanishMainActivity.class));

        }
        else if (screenToOpen == 2)
        {
            startActivity(new Intent(NavigationalDrawerActivity.this, MainTranslatorActivity.class));

        }
        else if (screenToOpen == 3)
        {
            startActivity(new Intent(NavigationalDrawerActivity.this, DictionaryActivity.class));

        }
        else if (screenToOpen == 4)
        {
            startActivity(new Intent(NavigationalDrawerActivity.this, LearnSpanishQuizActivity.class));

        }
    }


    public void showExitDialog()
    {
        dialogCustomExit = new Dialog(this);
        // The transparent background lets the dialog layout's own shape show instead of the
        // default dialog frame.
        dialogCustomExit.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Android requires window features to be requested before content is added, so this call
        // must precede setContentView.
        dialogCustomExit.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialogCustomExit.setContentView(R.layout.custom_backpress_dialog);
        dialogCustomExit.setCancelable(true);
        dialogCustomExit.show();

        // The template is made visible only inside the load callback, so the dialog appears
        // without it until a native ad arrives.
        TemplateView templateView = dialogCustomExit.findViewById(R.id.my_template);
        if (Constants.mnative)
        {
            // Initialises the ads SDK each time the dialog opens, then builds a loader for the
            // native ad unit id and requests one ad.
            MobileAds.initialize(this);
            AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.admob_native));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener()
            {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd)
                {
                    NativeTemplateStyle styles = new
                            NativeTemplateStyle.Builder().build();
                    templateView.setVisibility(View.VISIBLE);
                    templateView.setStyles(styles);
                    templateView.setNativeAd(nativeAd);
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }


        TextView btn_no = dialogCustomExit.findViewById(R.id.btn_no);
        TextView btn_rate = dialogCustomExit.findViewById(R.id.btn_rate);
        // "No" dismisses the dialog and finishes the activity. "Rate" dismisses it and opens the
        // store page through rateUs without finishing.
        btn_no.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                dialogCustomExit.dismiss();
                finish();
            }
        });
        btn_rate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                dialogCustomExit.dismiss();
                rateUs();
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases the last speech engine and closes the database opened in onCreate.
        if (textToSpeech != null) textToSpeech.shutdown();
        dbManager.close();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Codes 2 and 5 are the ones passed in onCreate. Case 2 returns before the super call,
        // while case 5 breaks to it.
        switch (requestCode)
        {
            case 2:
            {
                if (grantResults.length > 0)
                {
                    int grantResult = grantResults[0];
                }
            }
            return;

            case 5:
            {
                // An empty result array, which Android delivers when the request is interrupted,
                // counts as a denial here and shows the toast.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
                {
                    Toast.makeText(NavigationalDrawerActivity.this, "Please Allow Audio permission to play audio ", Toast.LENGTH_SHORT).show();
                }
            }
            break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
