package com.nornetor.newadvantagenx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.nornetor.newadvantagenx.login.NewLoginActivity;
import com.nornetor.newadvantagenx.testing.AppTestRunner;
import com.nornetor.newadvantagenx.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

@RunWith(AppTestRunner.class)
public class SplashActivityTest {
    private static Activity launch() {
        Backend.server();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(ApplicationProvider.getApplicationContext(), SplashActivity.class.getName());
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        return Backend.followStartedActivity();
    }

    @Test
    public void withoutSessionOpensLogin() {
        Activity next = launch();
        assertEquals(NewLoginActivity.class, next.getClass());
        System.out.println(Backend.visibleTexts(next));
    }

    @Test
    public void withSessionOpensHandsetHome() {
        Backend.signIn("learner");
        assertEquals(EvteLixHandsetActivity.class, launch().getClass());
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void withSessionOpensTabletHome() {
        Backend.signIn("learner");
        assertTrue(launch() instanceof AdvantageMainNxTabletActivity);
    }
}
