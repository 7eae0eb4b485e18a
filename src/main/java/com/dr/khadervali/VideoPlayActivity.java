/*
 * Plays a YouTube video chosen from a product list passed in the Intent and shows the list below
 * it as tappable suggestions. onCreate reads the list and start position, fills the title views
 * and starts player initialization. onInitializationSuccess loads the chosen video and, when one
 * ends, moves to the next, wrapping to the first. setVideoplay is the shared path for switching
 * videos, used by the suggestion adapter too, and it counts switches in StartActivity.advalue to
 * show an interstitial ad periodically. A banner ad loads at start, and both ads are destroyed in
 * onDestroy.
 */
package com.dr.khadervali;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayActivity extends YouTubeBaseActivity implements
        YouTubePlayer.OnInitializedListener{

    /**
     * Request code linking the recovery dialog opened in onInitializationFailure to the retry in
     * onActivityResult.
     */
    private static final int RECOVERY_REQUEST = 1;
    private YouTubePlayerView youTubeView;
    private YouTubePlayer player;
    private String videolink,movie_name,video_name;
    private boolean isLandscape;
    private int selectpos;
    TextView videoNameView,movieNameView;
    RecyclerView suggestionList;
    ArrayList<Product> products;
    SharedPreferenceF favoritePreferences;
    private AdView adView;
    private InterstitialAd interstitialAd;

    protected YouTubePlayer.Provider getPlayerProvider() {
        return youTubeView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Retries initialization after the recovery dialog whatever its result code, not only on
        // success.
        if (requestCode == RECOVERY_REQUEST) {
            // Retry initialization if user performed a recovery action
            getPlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", VideoPlayActivity.this);
        }
    }
    @Override
    public void onBackPressed() {
        // While landscape, Back first forces portrait instead of leaving; the next press in
        // portrait finishes the activity as usual.
        if(isLandscape){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isLandscape = false;
        }else{
            super.onBackPressed();
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Checks the orientation of the screen
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            isLandscape = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        bannerdisplay();
        youTubeView = findViewById(R.id.youtube_view);
        suggestionList = findViewById(R.id.song_list);
        videoNameView = findViewById(R.id.videoname);
        movieNameView = findViewById(R.id.moviename);
        favoritePreferences = new SharedPreferenceF();
        // getExtras() must be non-null and hold a "products" list. The position defaults to 0 and
        // must be a valid index into that list.
        products = getIntent().getExtras().getParcelableArrayList("products");
        int pos = getIntent().getIntExtra("position",0);
        // onInitializationSuccess loads videolink, which the lines below set from the product at
        // pos.
        youTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);
        selectpos = pos;
        videolink = products.get(pos).getUrl();
        movie_name = products.get(pos).getMovie_name();
        video_name = products.get(pos).getName();
        videoNameView.setText(video_name);
        movieNameView.setText(movie_name);
        GridLayoutManager layoutManager
                = new GridLayoutManager(getApplicationContext(), 1);
        suggestionList.setLayoutManager(layoutManager);
        // The adapter receives this activity and casts it back to call setVideoplay when a
        // suggestion is tapped.
        suggestionList.setAdapter(new suggestionvideos(VideoPlayActivity.this, products));
    }

    /**
     * Scans the saved favorites, comparing each getUrl with url, and stops at the first match;
     * null favorites or no match gives false.
     */
    private boolean checkFavoriteItem(String url) {
        boolean check = false;
        List<Product> favorites = favoritePreferences.getFavorites(this);
        if (favorites != null) {
            for (Product product : favorites) {
                if (product.getUrl().equals(url)) {
                    check = true;
                    break;
                }
            }
        }
        return check;
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // A recoverable error opens the platform's dialog, whose result returns in
        // onActivityResult; any other error shows a Toast built from R.string.player_error and the
        // result text.
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(this, RECOVERY_REQUEST).show();
        } else {
            String error = String.format(getString(R.string.player_error), result.toString());
            Toast.makeText(this, error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        // Only a fresh initialization stores the player and loads videolink; setVideoplay later
        // calls loadVideo on this stored player.
        if (!wasRestored) {

            // loadVideo() will auto play video
            // Use cueVideo() method, if you don't want to play it automatically
            player = youTubePlayer;
            player.loadVideo(videolink);

            player.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener(){
                @Override
                public void onLoading() {

                }

                @Override
                public void onLoaded(String s) {

                }

                @Override
                public void onAdStarted() {

                }

                @Override
                public void onVideoStarted() {

                }

                @Override
                public void onVideoEnded() {
                    try {
                        // Plays the item after StartActivity.presentvideoposition. Past the end,
                        // get throws, so the catch resets the position to 0 and plays the first
                        // item; with 5 products, ending index 4 tries get(5), which fails, and
                        // index 0 plays.
                        setVideoplay(products.get(StartActivity.presentvideoposition + 1), StartActivity.presentvideoposition + 1);
                    }catch (Exception e){
                        StartActivity.presentvideoposition = 0;
                        setVideoplay(products.get(StartActivity.presentvideoposition), StartActivity.presentvideoposition);
                    }
                }

                @Override
                public void onError(YouTubePlayer.ErrorReason errorReason) {

                }
            });


        }


    }
    private void bannerdisplay(){
        // Builds a 50-high banner from the placement id in resources, adds it to banner_container
        // and loads it once. Its listener callbacks do nothing.
        adView = new AdView(getApplicationContext(), getResources().getString(R.string.banneraplacementid), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        adView.loadAd();
    }


    @Override
    public void onDestroy() {
        // Both ads are released before super.onDestroy, and adView is also cleared.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        if (interstitialAd != null){
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
    /**
     * Switches the player to product and records pos in StartActivity.presentvideoposition, which
     * onVideoEnded uses to pick the following video.
     */
    public void setVideoplay(Product product, int pos){
        // R.string.adnumber must parse as an integer N. Starting from 1, successive calls see 1,
        // 2, … N; the call that sees N requests an interstitial and resets the counter to 1, and
        // every other call adds one.
        if(StartActivity.advalue == Integer.parseInt(getString(R.string.adnumber))){
            interstitialAddisplay();
            StartActivity.advalue = 1;
        }else {
            StartActivity.advalue = StartActivity.advalue+1;
        }
        videolink = product.getUrl();
        selectpos = pos;
        StartActivity.presentvideoposition = pos;
        movie_name = product.getMovie_name();
        video_name = product.getName();
        videoNameView.setText(video_name);
        movieNameView.setText(movie_name);
        // Needs the player stored in onInitializationSuccess; before that it is still null.
        player.loadVideo(videolink);
    }
    private void interstitialAddisplay() {
        // Each call destroys the previous InterstitialAd before making a new one, so onDestroy
        // only has the most recent one left to destroy.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(getApplicationContext(),getResources().getString(R.string.intertitialaplacementid));
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shows the ad as soon as it loads, so each request made by setVideoplay appears
                // without any further call.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        interstitialAd.loadAd();
    }

}
