/*
 * Robolectric tests that drive MainTranslatorActivity through its Translate button. setUp resets
 * the static SharedClass.dataProvider and builds a fresh activity, then the translate helper types
 * text, clicks, and polls until a toast or the result layout appears. The first test starts a
 * local translation server process on the port taken from FileIOUtils.getData, then checks the
 * shown result, the stored history row, favourites and the jump to HistoryActivity. The second
 * test checks that blank text, an unreachable port and no network each give only a toast and save
 * nothing.
 */
package com.torrefen.spanishtranslatoranddictionary.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.torrefen.spanishtranslatoranddictionary.Database.DBManager;
import com.torrefen.spanishtranslatoranddictionary.R;
import com.torrefen.spanishtranslatoranddictionary.TranslatorApi.FileIOUtils;
import com.torrefen.spanishtranslatoranddictionary.Ui.HistoryActivity;
import com.torrefen.spanishtranslatoranddictionary.Ui.MainTranslatorActivity;
import com.torrefen.spanishtranslatoranddictionary.Utils.SharedClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class TranslatorTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private MainTranslatorActivity activity;

    @Before
    public void setUp() {
        // The field is static, so a URL written by one test would otherwise carry into the next.
        SharedClass.dataProvider = "";
        activity = Robolectric.buildActivity(MainTranslatorActivity.class).setup().get();
    }

    /** Types the text, taps Translate and waits (up to 10 s) for the thread's answer or toast. */
    private void translate(String text) throws InterruptedException {
        // Without this reset, a toast left by an earlier call would end the wait loop at once.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.edtInput)).setText(text);
        activity.findViewById(R.id.btnTranslate).performClick();
        long deadline = System.currentTimeMillis() + 10000;
        do {
            // The sleep gives the translation thread time to run, and idle then runs what it
            // posted to the paused main looper, such as the toast or the result update.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        } while (ShadowToast.getLatestToast() == null && activity.findViewById(R.id.layoutResult).getVisibility() != View.VISIBLE
                && System.currentTimeMillis() < deadline);
    }

    @Test
    public void translatesThroughTheStandInAndKeepsHistory() throws Exception {
        assertEquals("English", ((Spinner) activity.findViewById(R.id.spinnerFirstLang)).getSelectedItem());
        assertEquals("Spanish", ((Spinner) activity.findViewById(R.id.spinnerSecondLang)).getSelectedItem());
        // getPort gives -1 when the URL names no explicit port, so the URL from getData must carry
        // one for this test to work.
        int port = new URL(FileIOUtils.getData(app)).getPort();
        // Runs the server source file with the same JDK's launcher, resolved against the working
        // directory, and discards its output.
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/server/TranslationServer.java", String.valueOf(port)).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        try {
            // Tries to connect every 200 ms for up to 30 s, and fails once that deadline passes.
            for (long end = System.currentTimeMillis() + 30000; ; Thread.sleep(200)) {
                try (Socket ignored = new Socket("127.0.0.1", port)) {
                    break;
                } catch (java.io.IOException e) {
                    assertTrue("stand-in did not start", System.currentTimeMillis() < end);
                }
            }
            translate("good morning");
        } finally {
            // Stops the process even if translate throws, so it does not outlive the test.
            server.destroy();
        }
        assertEquals("buenos días", ((TextView) activity.findViewById(R.id.txtResult)).getText().toString());
        assertEquals("buenos días", DBManager.getInstance(app).showRecentData().get(0).getMeaning());
        // The stored row keeps the target locale along with the meaning.
        assertEquals("es-ES", DBManager.getInstance(app).showRecentData().get(0).getSlocale());

        activity.findViewById(R.id.btnStarResult).performClick();
        assertEquals("good morning", DBManager.getInstance(app).getFavrts().get(0).getWord());
        activity.findViewById(R.id.btnHistory).performClick();
        // Robolectric only records the started intent, so this checks the target class without
        // opening the screen.
        assertEquals(HistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyTextOfflineAndProviderDownOnlyToast() throws Exception {
        translate("   ");
        assertEquals(app.getString(R.string.tr_empty_text), ShadowToast.getTextOfLatestToast());

        // provider down: the template points at a port nothing listens on
        try (ServerSocket free = new ServerSocket(0)) {
            // Swaps the port in the URL, for example ":8790" to ":54321", for one that was free.
            // The socket closes when the try block ends, so nothing listens there and the request
            // fails.
            SharedClass.dataProvider = FileIOUtils.getData(app).replace(":" + new URL(FileIOUtils.getData(app)).getPort(), ":" + free.getLocalPort());
        }
        translate("good morning");
        assertEquals(app.getString(R.string.tr_failed), ShadowToast.getTextOfLatestToast());

        // The network is cut last, so the two earlier cases run with a connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        translate("good morning");
        assertEquals(app.getString(R.string.nonet), ShadowToast.getTextOfLatestToast());

        // None of the three attempts may show a result or add a history row.
        assertEquals(View.GONE, activity.findViewById(R.id.layoutResult).getVisibility());
        assertEquals(0, DBManager.getInstance(app).showRecentData().size());
    }
}
