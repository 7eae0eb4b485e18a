package com.dr.khadervali.Utils;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Sends one JSON request through HttpHandler off the UI thread; its result is the response text.
 */
public class JsonAsyncTask extends AsyncTask<String, Void, String> {

    private final HttpHandler httpHandler;
    private final HashMap reqstHdr;
    private final JSONObject reqObj;
    /**
     * Stays POST unless SetRequestMethod is called before execute.
     */
    private String requestMethod = "POST";

    public JsonAsyncTask(Context context, Activity act, String resType, HashMap reqstHdr, JSONObject reqObj) {
        // Made here, on the calling thread: HttpHandler's Handler needs that thread's Looper.
        httpHandler = new HttpHandler(context, resType);
        this.reqstHdr = reqstHdr;
        this.reqObj = reqObj;
    }

    public void SetRequestMethod(String reqType) {
        requestMethod = reqType;
    }

    @Override
    protected String doInBackground(String... urls) {
        // Only the first url is used; executing with no url throws ArrayIndexOutOfBoundsException.
        return httpHandler.makeServiceCall(urls[0], requestMethod, reqstHdr, reqObj);
    }
}
