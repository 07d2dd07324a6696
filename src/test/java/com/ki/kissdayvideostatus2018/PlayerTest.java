/*
 * Exercises the Player screen, which reads the picked video from ListofVideo's static
 * currentVideoUrl and currentVideoTitle; open sets those first, then builds and sets up the
 * activity. The tests cover the player's url, back and pause handling with the video library's
 * full-screen state, queuing a download, and sharing. Sharing fetches the file from a local server
 * and offers it in a chooser only when the fetch succeeded.
 */
package com.ki.kissdayvideostatus2018;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;
import cn.jzvd.JZVideoPlayerStandard;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static ActivityController<Player> open(String url, String title) {
        // These are statics, not intent extras: they must be set before setup, and they stay set
        // for later tests.
        ListofVideo.currentVideoUrl = url;
        ListofVideo.currentVideoTitle = title;
        return Robolectric.buildActivity(Player.class).setup();
    }

    @Test
    public void playerIsSetUpWithThePickedUrl() {
        Player screen = open("http://127.0.0.1:1/Kiss_day/a.mp4", "a").get();
        JZVideoPlayerStandard player = screen.findViewById(R.id.videoplayer);
        assertEquals("http://127.0.0.1:1/Kiss_day/a.mp4", player.getCurrentUrl());
    }

    @Test
    public void backLeavesFullScreenFirstThenClosesAndPauseReleases() {
        ActivityController<Player> controller = open("http://127.0.0.1:1/Kiss_day/a.mp4", "a");
        Player screen = controller.get();
        JZVideoPlayerStandard player = screen.findViewById(R.id.videoplayer);
        // Puts the player into full screen and registers it as the first floor, the state that
        // back is expected to leave.
        player.currentScreen = JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN;
        JZVideoPlayerManager.setFirstFloor(player);
        JZVideoPlayer.CLICK_QUIT_FULLSCREEN_TIME = 0;
        screen.onBackPressed();
        // The first press only leaves full screen, so the activity stays open.
        assertFalse(screen.isFinishing());
        JZVideoPlayer.CLICK_QUIT_FULLSCREEN_TIME = 0;
        // With no full-screen player left, the second press finishes the activity.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        JZVideoPlayerManager.setFirstFloor(player);
        JZVideoPlayer.CLICK_QUIT_FULLSCREEN_TIME = 0;
        // Pausing releases the player, which clears the first floor set just above.
        controller.pause();
        assertNull(JZVideoPlayerManager.getFirstFloor());
    }

    @Test
    public void downloadEnqueuesTheVideo() {
        Player screen = open("http://127.0.0.1:1/Kiss_day/first%20kiss.mp4", "first kiss").get();
        screen.findViewById(R.id.dwnlad).performClick();
        assertEquals("Download Start", ShadowToast.getTextOfLatestToast());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        // downloadId is a private field of Player, read by reflection; the test uses it to look up
        // the request it queued.
        DownloadManager.Request request = downloads.getRequest(ReflectionHelpers.getField(screen, "downloadId"));
        assertEquals(Uri.parse("http://127.0.0.1:1/Kiss_day/first%20kiss.mp4"), shadowOf(request).getUri());
        assertEquals("first kiss", shadowOf(request).getTitle());
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        // The file lands in the public Movies folder under Diwali Video, named from the title plus
        // .mp4, so first kiss gives first kiss.mp4 with a plain space.
        assertEquals(new File(movies, "Diwali Video/first kiss.mp4").getPath(),
                shadowOf(request).getDestination().getPath());
    }

    @Test
    public void shareDownloadsTheVideoThenOffersItAndOnlyThen() throws Exception {
        HttpServer server = ListofVideoTest.serveVideos(folder.getRoot());
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/Kiss_day/first%20kiss.mp4";
            Player screen = open(url, "first kiss").get();
            screen.findViewById(R.id.share).performClick();
            // Delivers the share task's posted results, so the checks below see the finished
            // state.
            shadowOf(Looper.getMainLooper()).idle();
            File file = new File(Environment.getExternalStorageDirectory(), "videostatus.mp4");
            // first kiss.mp4 was written as bytes 1, 2, 3, so an exact match proves the whole body
            // arrived.
            assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(file.toPath()));
            ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
            // Full progress together with a dismissed dialog shows that the fetch ran to its end
            // before sharing.
            assertEquals(100, dialog.getProgress());
            assertFalse(dialog.isShowing());
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals("Share Video Status", chooser.getStringExtra(Intent.EXTRA_TITLE));
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("video/mp4", share.getType());
            assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));

            // The server has no file by this name and answers 404, so this share must fail.
            Player missing = open(url.replace("first%20kiss", "gone"), "gone").get();
            missing.findViewById(R.id.share).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // A failed fetch starts no chooser and shows only the failure toast, and the progress
            // dialog still ends closed.
            assertNull(shadowOf(missing).getNextStartedActivity());
            assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Cleaned up here because this class has no @After; weburl is cleared so later tests
            // do not reach the stopped port.
            server.stop(0);
            System.clearProperty("weburl");
        }
    }
}
