/*
 * Opens the player on the intent the launcher starts for the three served products, then checks
 * what the user sees. This covers the playing entry, the suggestion rows, the banner, taps on a
 * row or its thumbnail, autoplay of the next entry with wrap-around, an interstitial on every
 * third switch, back in landscape, and a failed player start. The main looper runs posted work
 * only when a test idles it, so a video ends only when the clock is advanced by PLAY_MILLIS.
 */
package com.dr.khadervali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class VideoPlayActivityTest {

    private ActivityController<VideoPlayActivity> controller;
    private VideoPlayActivity activity;

    /** Opens the player as the launcher does, on the three served products. */
    @Before
    public void openThroughTheLauncher() throws Exception {
        // The static counters are reset because they outlive each activity; the interstitial test
        // counts from advalue 1.
        StartActivity.presentvideoposition = 0;
        StartActivity.advalue = 1;
        try (LoopbackServer server = StartActivityTest.serveProducts(StartActivityTest.LIST)) {
            // The server may close here: the list is fetched while the launcher is set up, and the
            // player gets it through the intent's extras.
            controller = Robolectric.buildActivity(VideoPlayActivity.class, StartActivityTest.launch()).setup();
        }
        activity = controller.get();
        // Runs the posted initialization success, which loads the first video; until then the
        // player shows empty text.
        idle();
    }

    @After
    public void close() {
        controller.destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertPlays(String video, String name, String movie) {
        assertEquals(video, text(R.id.youtube_view));
        assertEquals(name, text(R.id.videoname));
        assertEquals(movie, text(R.id.moviename));
    }

    private RecyclerView.ViewHolder row(int position) {
        // Gives null for a row that is not laid out; the tall screen of @Config lets all three
        // rows be laid out.
        return ((RecyclerView) activity.findViewById(R.id.song_list)).findViewHolderForAdapterPosition(position);
    }

    @Test
    public void opensOnTheEntryWithItsSuggestionsAndBanner() {
        assertPlays("vidA", "Song A", "Movie A");
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.song_list)).getAdapter().getItemCount());
        suggestionvideos.Myvieholder third = (suggestionvideos.Myvieholder) row(2);
        assertEquals("Song C", third.title.getText().toString());
        assertEquals("Movie C", third.movieName.getText().toString());
        assertNotNull(third.thumbnail.getDrawable());
        LinearLayout banner = activity.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void tappingARowOrItsThumbnailPlaysThatEntryThenTheOneAfterIt() {
        row(2).itemView.performClick();
        assertPlays("vidC", "Song C", "Movie C");
        ((ImageView) row(1).itemView.findViewById(R.id.song_cover)).performClick();
        assertPlays("vidB", "Song B", "Movie B");
        // Ending vidB plays vidC, so the next entry follows the one last tapped, not the first one
        // played.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(YouTubePlayerView.PLAY_MILLIS));
        assertPlays("vidC", "Song C", "Movie C");
    }

    @Test
    public void anEndedVideoPlaysTheNextAndWrapsAfterTheLast() {
        // From vidA each ending moves one entry on: B, then C, then back to A after the last, then
        // B.
        String[] next = {"vidB", "vidC", "vidA", "vidB"};
        for (String video : next) {
            // Each advance fires only the pending end, since loadVideo clears earlier callbacks
            // before posting the next end PLAY_MILLIS later.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(YouTubePlayerView.PLAY_MILLIS));
            assertEquals(video, text(R.id.youtube_view));
        }
    }

    @Test
    public void everyThirdSwitchShowsAnInterstitial() {
        Product entry = activity.products.get(1);
        // With advalue starting at 1, the first two switches show no dialog; the third shows the
        // interstitial and leaves advalue at 1 again, so the count starts over.
        for (int i = 0; i < 2; i++) {
            activity.setVideoplay(entry, 1);
            assertNull(ShadowDialog.getLatestDialog());
        }
        activity.setVideoplay(entry, 1);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertEquals(activity.getString(R.string.intertitialaplacementid),
                ((TextView) ad.findViewById(android.R.id.message)).getText().toString());
        assertEquals(1, StartActivity.advalue);
    }

    @Test
    public void backInLandscapeReturnsToPortraitThenCloses() {
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        activity.onBackPressed();
        // The first back only asks for portrait; the second back finishes the activity.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedPlayerStartOffersRecoveryOrShowsTheError() {
        YouTubePlayerView view = activity.findViewById(R.id.youtube_view);
        // SERVICE_MISSING is user-recoverable, so a recovery dialog shows rather than a toast.
        activity.onInitializationFailure(view, YouTubeInitializationResult.SERVICE_MISSING);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // OK on request code 1 restarts the player: initialize clears the text at once, and the
        // posted success reloads the current entry, vidA.
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals("", text(R.id.youtube_view));
        idle();
        assertEquals("vidA", text(R.id.youtube_view));

        // NETWORK_ERROR is not user-recoverable, so it shows as a player_error toast carrying the
        // result's name.
        activity.onInitializationFailure(view, YouTubeInitializationResult.NETWORK_ERROR);
        assertEquals(activity.getString(R.string.player_error, "NETWORK_ERROR"), ShadowToast.getTextOfLatestToast());
    }
}
