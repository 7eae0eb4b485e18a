/*
 * Application subclass holding app-wide state: a static instance reached through getInstance, a
 * product list filled from JSON with Gson, a one-entry JSON content-type header map, and a helper
 * that runs a JsonAsyncTask and waits for its String result. onCreate points the static instance
 * at the object the platform creates.
 */
package com.dr.khadervali.App;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.dr.khadervali.Product;
import com.dr.khadervali.Utils.JsonAsyncTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public class AppController extends Application {

    public static Gson gson = new Gson();
    public boolean mIsServiceStarted = false;
    private List<Product> productList = new ArrayList<Product>();
    /**
     * Set once by this initializer, then overwritten by onCreate with the platform's Application
     * object; getInstance builds a new one only if it is null.
     */
    private static AppController ourInstance = new AppController();



    public static AppController getInstance() {

        if(ourInstance == null)
        {
            ourInstance = new AppController();
        }
        return ourInstance;
    }

    public List<Product> GetProducts() {
        return productList;
    }

    public HashMap GetLoginHttpHeader()
    {
        HashMap<String, String> hdrs = new HashMap();

        hdrs.put("Content-Type", "application/json");

        return hdrs;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ourInstance = this;
        try {
            mIsServiceStarted = false;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String JSONServiceCallwithParams(String reqUrl, JSONObject reqObj, Activity act,
                                            HashMap reqstHdr, String reqType, String resType)
            throws InterruptedException, ExecutionException {
        Log.v("Json Response",reqUrl);
        JsonAsyncTask jsonAsyncTask = new JsonAsyncTask(act.getApplicationContext(),act,resType,reqstHdr,reqObj);
        jsonAsyncTask.SetRequestMethod(reqType);
        // get() blocks the calling thread until the task finishes, so an interruption or a failure
        // inside the task reaches the caller as the declared InterruptedException or
        // ExecutionException.
        return jsonAsyncTask.execute(reqUrl).get();
    }
    public List<Product> SetProducts(String productsJson) {
        // TypeToken keeps the List<Product> element type at runtime, so Gson builds Product
        // objects rather than generic maps.
        Type listType = new TypeToken<List<Product>>(){}.getType();

        // A null argument leaves the current list in place and returns it unchanged.
        if(productsJson != null) {
            Log.v("Log",productsJson);
            productList = gson.fromJson(productsJson, listType);
        }


        return productList;
    }

}
