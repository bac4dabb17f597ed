/*
 * Both entry points call start(), differing only in the device qualifiers applied by Robolectric.
 * start() optionally signs a user in, builds the splash screen from a launcher intent and follows
 * started activities to the last one. It then draws that screen into a PNG under target and prints
 * the class, visible texts and image path.
 */
package com.nornetor.newadvantagenx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.nornetor.newadvantagenx.testing.AppTestRunner;
import com.nornetor.newadvantagenx.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start: runs the app under Robolectric from its launcher intent against the stand-in
 * backend and shows the screen it reaches (activity, visible texts, target/start-screen.png).
 * -Dstart.user=learner starts it signed in as that user. Not part of the test suite.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void handset() throws IOException {
        start();
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void tablet() throws IOException {
        start();
    }

    private void start() throws IOException {
        Backend.server();
        // With the empty default, no one is signed in unless the property is given.
        String user = System.getProperty("start.user", "");
        if (!user.isEmpty()) {
            Backend.signIn(user);
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(ApplicationProvider.getApplicationContext(), SplashActivity.class.getName());
        Activity screen = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Each pass takes the activity the current one started; the loop ends when none was
        // started, leaving screen as the last one reached.
        for (Activity next = Backend.followStartedActivity(); next != null; next = Backend.followStartedActivity()) {
            screen = next;
        }
        View root = screen.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so a view not yet laid out is drawn
        // into a 1 by 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The suffix comes from the isTablet resource of the screen reached, so the tablet run
        // writes start-screen-tablet.png and does not overwrite the handset's start-screen.png.
        File png = new File("target", "start-screen" + (screen.getResources().getBoolean(com.nornetor.herbalife.R.bool.isTablet) ? "-tablet" : "") + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screen: " + screen.getClass().getName());
        System.out.println("[start] texts:  " + Backend.visibleTexts(screen));
        System.out.println("[start] image:  " + png.getAbsolutePath());
    }
}
