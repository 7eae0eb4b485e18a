package com.dr.khadervali;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dr.khadervali.App.AppController;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher: loads the video list from the server at products_url and opens the player on it.
 */
public class StartActivity extends Activity {

    /** The list index that the player plays now. */
    public static int presentvideoposition = 0;
    /** Video switches counted towards the next interstitial ad. */
    public static int advalue = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppController app = AppController.getInstance();
        List<Product> products = null;
        try {
            String result = app.JSONServiceCallwithParams(getString(R.string.products_url), null, this,
                    app.GetLoginHttpHeader(), "GET", "Products");
            products = app.SetProducts(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null and an empty list are handled alike: a toast and no player.
        if (products == null || products.isEmpty()) {
            Toast.makeText(this, R.string.no_videos, Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(this, VideoPlayActivity.class);
            // The copy is needed because putParcelableArrayListExtra takes only an ArrayList.
            intent.putParcelableArrayListExtra("products", new ArrayList<Product>(products));
            intent.putExtra("position", presentvideoposition);
            startActivity(intent);
        }
        // Finishes on both paths, so the launcher never stays on the back stack.
        finish();
    }
}
