/*
 * Drives the ListofVideo screen against a local video server. serveVideos fills a temporary
 * folder, starts the server and points weburl at it; open builds the screen for a title; stop
 * clears the property and the server after each test. The tests check the header colour and
 * category chosen from the title, the names the server returns, an empty list when the server is
 * down, one load per video across a recreate, and that a row tap records the pick and starts
 * Player.
 */
package com.ki.kissdayvideostatus2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.VideoServer;

@RunWith(RobolectricTestRunner.class)
public class ListofVideoTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;

    /**
     * Serves two Kiss Day videos and one of another category, points weburl at that server and runs
     * AsyncTasks at once, their results waiting on the main looper.
     */
    static HttpServer serveVideos(File folder) throws Exception {
        // Folder names match the categories asserted below, such as Kiss_day, so the Kiss Day
        // screen finds its two files and never Hug_day's.
        new File(folder, "Kiss_day").mkdir();
        new File(folder, "Hug_day").mkdir();
        Files.write(new File(folder, "Kiss_day/first kiss.mp4").toPath(), new byte[]{1, 2, 3});
        Files.write(new File(folder, "Kiss_day/another.mp4").toPath(), new byte[]{4});
        Files.write(new File(folder, "Hug_day/hug.mp4").toPath(), new byte[]{5});
        // Port 0 lets the system choose a free port; the real port is read back from the server's
        // address.
        HttpServer server = VideoServer.start(0, folder);
        System.setProperty("weburl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return server;
    }

    static ListofVideo open(String title) {
        Intent intent = new Intent().putExtra("title", title);
        return Robolectric.buildActivity(ListofVideo.class, intent).setup().get();
    }

    @After
    public void stop() {
        // Cleared so that a later test's CryptoHelper returns the text it is given instead of this
        // server's address.
        System.clearProperty("weburl");
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void titleGivesHeaderColourAndCategory() throws Exception {
        server = serveVideos(folder.getRoot());
        // Each row holds the title extra, the expected header colour and the expected category;
        // all eight are opened against the same server.
        String[][] cases = {
                {"Rose Day Video Status", "#7f1b1b", "Rose_day"},
                {"Propose Day Video Status", "#c30404", "Propose_day"},
                {"Chocolate Day Video Status", "#391907", "Chocolate_day"},
                {"Teddy Day Video Status", "#044d37", "Teddy_day"},
                {"Promise Day Video Status", "#2d2f7a", "Promise_day"},
                {"Hug Day Video Status", "#794207", "Hug_day"},
                {"Kiss Day Video Status", "#770b5a", "Kiss_day"},
                {"Valentine's Day Video Status", "#a4050a", "Valentine_day"}};
        for (String[] c : cases) {
            ListofVideo screen = open(c[0]);
            assertEquals(c[0], screen.headerText.getText().toString());
            assertEquals(android.graphics.Color.parseColor(c[1]),
                    ((ColorDrawable) screen.headerText.getBackground()).getColor());
            assertEquals(c[2], screen.category);
        }
    }

    @Test
    public void listsTheNamesTheServerGives() throws Exception {
        server = serveVideos(folder.getRoot());
        ListofVideo screen = open("Kiss Day Video Status");
        ListView list = screen.findViewById(R.id.listview);
        // The count is the two Kiss_day files; Hug_day's video must not appear.
        assertEquals(2, list.getAdapter().getCount());
        // another sorts before first kiss, and the .mp4 extension is dropped from each name.
        assertEquals("another", rowText(list, 0));
        assertEquals("first kiss", rowText(list, 1));
        // gif_rel is hidden once loading ends, whether or not it succeeded, as the next test also
        // checks.
        assertEquals(View.GONE, screen.findViewById(R.id.gif_rel).getVisibility());
    }

    @Test
    public void serverDownLeavesAnEmptyList() throws Exception {
        server = serveVideos(folder.getRoot());
        // Stopped before the screen opens, so the request fails to connect while weburl still
        // names the port.
        server.stop(0);
        ListofVideo screen = open("Kiss Day Video Status");
        assertEquals(0, ((ListView) screen.findViewById(R.id.listview)).getAdapter().getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.gif_rel).getVisibility());
    }

    @Test
    public void turningTheScreenWhileLoadingListsEachVideoOnce() throws Exception {
        server = serveVideos(folder.getRoot());
        List<Runnable> loads = new ArrayList<>();
        // Queues loads instead of running them, so they run only after recreate; the list must
        // then hold two rows, not four.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        ActivityController<ListofVideo> controller = Robolectric.buildActivity(ListofVideo.class,
                new Intent().putExtra("title", "Kiss Day Video Status")).setup().recreate();
        loads.forEach(Runnable::run);
        // Delivers the queued results on the main thread before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ListView) controller.get().findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void tapOnARowOpensThePlayer() throws Exception {
        server = serveVideos(folder.getRoot());
        ListofVideo screen = open("Kiss Day Video Status");
        ListView list = screen.findViewById(R.id.listview);
        // Row 1 is first kiss; the click lands on song_name_rel, not on the row itself.
        list.getAdapter().getView(1, null, list).findViewById(R.id.song_name_rel).performClick();
        assertEquals("first kiss", ListofVideo.currentVideoTitle);
        // The space in the file name arrives percent-encoded, as the server built the url.
        assertTrue(ListofVideo.currentVideoUrl.endsWith("/Kiss_day/first%20kiss.mp4"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Player.class.getName(), next.getComponent().getClassName());
    }

    private static String rowText(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.song_name))
                .getText().toString();
    }
}
