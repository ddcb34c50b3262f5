/*
 * Runs the app's start-up inside Robolectric as one JUnit test. It builds the launcher activity,
 * moves the main looper's clock on so the delayed start fires, and builds whichever activity that
 * start asked for. It then draws the new screen's window into a bitmap and prints two of its text
 * views.
 */
package com.torrefen.spanishtranslatoranddictionary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torrefen.spanishtranslatoranddictionary.Ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app the way Android does here (not part of the test suite; see the README):
 * AppController, the launcher SplashActivity, its timer, then the screen it opens, which is
 * printed and saved as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

    @Test
    public void run() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Four seconds of fake time run any work posted with a delay up to that long; if nothing
        // was started, getNextStartedActivity returns null and the next line throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class comes from the intent's component, so the runner follows whatever screen was
        // chosen, and passing the intent on hands its extras to the new activity.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View root = screen.getWindow().getDecorView();
        // The decor view has its laid-out size after setup, and NATIVE graphics mode makes the
        // draw produce real pixels.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The target directory must already exist under the working directory, or the stream
        // constructor throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached " + screen.getClass().getSimpleName() + "; word of the day: "
                + ((TextView) screen.findViewById(R.id.txtWord)).getText() + " = "
                + ((TextView) screen.findViewById(R.id.txtMeaning)).getText() + "; picture: target/screen.png");
    }
}
