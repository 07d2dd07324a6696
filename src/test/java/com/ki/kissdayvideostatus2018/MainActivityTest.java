/*
 * Checks MainActivity's start-up and its start button. Without storage writing granted, setup
 * alone asks for exactly that one permission; once it is granted, no request is made; and clicking
 * the first button starts ListofVideo with the Kiss Day title.
 */
package com.ki.kissdayvideostatus2018;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void asksForStorageWhenNotGranted() {
        // setupActivity runs the full lifecycle from create to resume, so a request made anywhere
        // in it shows up here.
        ShadowActivity screen = shadowOf(Robolectric.setupActivity(MainActivity.class));
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                screen.getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void doesNotAskWhenGranted() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity exists, so the check made during setup already sees it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertNull(shadowOf(Robolectric.setupActivity(MainActivity.class)).getLastRequestedPermission());
    }

    @Test
    public void startButtonOpensTheKissDayList() {
        MainActivity screen = Robolectric.setupActivity(MainActivity.class);
        screen.findViewById(R.id.first).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ListofVideo.class.getName(), next.getComponent().getClassName());
        assertEquals("Kiss Day Video Status", next.getStringExtra("title"));
    }
}
