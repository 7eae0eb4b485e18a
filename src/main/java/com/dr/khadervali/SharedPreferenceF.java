package com.dr.khadervali;

import android.content.Context;
import android.content.SharedPreferences;

import com.dr.khadervali.App.AppController;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Favourite videos, kept as Gson JSON in the app's SharedPreferences.
 */
public class SharedPreferenceF {

    public static final String PREFS_NAME = "PRODUCT_APP";
    public static final String FAVORITES = "Product_Favorite";

    /** The stored favourites, or null when none are stored. */
    public List<Product> getFavorites(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key gives null rather than an empty list, so callers must check for null.
        if (!settings.contains(FAVORITES)) {
            return null;
        }
        // The TypeToken keeps the element type, so Gson builds Product objects rather than maps.
        return AppController.gson.fromJson(settings.getString(FAVORITES, null),
                new TypeToken<List<Product>>(){}.getType());
    }
}
