/*
 * Runs StartActivity against a LoopbackServer on the port of products_url. A served list must open
 * VideoPlayActivity with the list and the present position. An empty array, a non-JSON body or no
 * server at all must show no_videos and start nothing. LIST is also used by AppControllerTest and
 * VideoPlayActivityTest.
 */
package com.dr.khadervali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URI;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    static final String LIST = "[{\"name\":\"Song A\",\"movie_name\":\"Movie A\",\"url\":\"vidA\"},"
            + "{\"name\":\"Song B\",\"movie_name\":\"Movie B\",\"url\":\"vidB\"},"
            + "{\"name\":\"Song C\",\"movie_name\":\"Movie C\",\"url\":\"vidC\"}]";

    /** Serves body at the port of the products_url setting. */
    static LoopbackServer serveProducts(String body) throws IOException {
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.products_url)).getPort();
        return new LoopbackServer(port, 200, body);
    }

    /** Starts the launcher and gives the intent that it starts, or null. */
    static Intent launch() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void opensThePlayerOnTheServedList() throws IOException {
        // A position of 1 shows that the launcher forwards the static field rather than a fixed 0;
        // it is put back before the asserts so that a failure cannot leave it set.
        StartActivity.presentvideoposition = 1;
        Intent player;
        try (LoopbackServer server = serveProducts(LIST)) {
            player = launch();
        }
        StartActivity.presentvideoposition = 0;
        assertEquals(VideoPlayActivity.class.getName(), player.getComponent().getClassName());
        List<Product> products = player.getParcelableArrayListExtra("products");
        assertEquals(3, products.size());
        assertEquals("vidC", products.get(2).getUrl());
        assertEquals(1, player.getIntExtra("position", -1));
    }

    @Test
    public void showsTheMessageAndNoPlayerWithoutAList() throws IOException {
        String message = RuntimeEnvironment.getApplication().getString(R.string.no_videos);
        // An empty array and text that is not JSON must both reach the no-videos branch.
        for (String body : new String[] {"[]", "Not found"}) {
            try (LoopbackServer server = serveProducts(body)) {
                assertNull(body, launch());
            }
            assertEquals(message, ShadowToast.getTextOfLatestToast());
            // Cleared so the next round cannot pass on this round's toast.
            ShadowToast.reset();
        }
        assertNull(launch());
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }
}
