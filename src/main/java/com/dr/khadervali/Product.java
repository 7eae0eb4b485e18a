/*
 * A Parcelable value of three strings, name, movie_name and url, that only its Parcel constructor
 * sets and the getters read; StartActivity sends a list of them to the player as an intent extra,
 * and Android rebuilds each one through CREATOR.
 */
package com.dr.khadervali;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video of the server's list: its name, the movie it belongs to, and url, the YouTube video id.
 */
public class Product implements Parcelable {

    private String name;
    private String movie_name;
    private String url;

    /**
     * Reads in the same order writeToParcel writes, name, movie_name, url; changing one order
     * without the other swaps the fields.
     */
    protected Product(Parcel in) {
        name = in.readString();
        movie_name = in.readString();
        url = in.readString();
    }

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getMovie_name() {
        return movie_name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(movie_name);
        dest.writeString(url);
    }
}
