/*
 * Sends HTTP requests over HttpURLConnection and returns the response body as a String. Each
 * request method opens a connection, sets the method and headers, writes a JSON body where one is
 * needed, checks the status code, reads the input or error stream into text, and disconnects in a
 * finally block. Exceptions are logged and end as a null result. The methods differ in which
 * statuses give the body, an error body or null. The Context is used only to show Toasts from the
 * Handler.
 */
package com.dr.khadervali.Utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

public class HttpHandler {
    private String TAG;
    Context context;
    public HttpHandler(Context con, String tag) {
        context = con;
        TAG = tag;
    }




    /**
     * Joins lines with '\r' in place of the original line breaks and closes the reader, passing an
     * IOException up. getErrorStream returns null when the server sent no error body, and a null
     * stream throws here too. The callers' catch blocks turn either case into a null result.
     */
    private String GetJsonResponse(InputStream inputStream) throws IOException {
        BufferedReader rd = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        StringBuffer json = new StringBuffer();
        while ((line = rd.readLine()) != null) {
            json.append(line);
            json.append('\r');
        }
        rd.close();
        return json.toString();
    }




    //Post call
    public String makeServiceCallPost(String requrl, JSONObject param){
        String response = null;
        URL url = null;
        HttpURLConnection httpUrlConnection = null;

        try {
            Log.v("post call",requrl);
            url = new URL(requrl);
            httpUrlConnection = (HttpURLConnection) url.openConnection();
            httpUrlConnection.setDoOutput(true);
            httpUrlConnection.setDoInput(true);
            // Redirects are not followed, so a 3xx status falls into the non-200 branches below
            // and returns null.
            httpUrlConnection.setInstanceFollowRedirects(false);
            httpUrlConnection.setRequestMethod("POST");
            httpUrlConnection.setRequestProperty("Content-Type", "application/json");
            httpUrlConnection.setRequestProperty("Hologram-TrackTrace-TenantId","default");
            httpUrlConnection.setUseCaches(false);

            DataOutputStream wr = new DataOutputStream(httpUrlConnection.getOutputStream());
            Log.v("wr",requrl);
            if(param != null){
                Log.v(TAG,"POST JSON - "+param.toString());
                wr.write(param.toString().getBytes("UTF-8"));
            } else{
                Log.v(TAG,"POST JSON -EMPTY ");
                // A null param still sends a body: the "{}" text of an empty JSONObject.
                wr.writeBytes(new JSONObject().toString());
            }
            wr.flush();
            wr.close();

            // The input stream is opened before the status is checked. For a 4xx or 5xx status
            // getInputStream throws, so control reaches the catch and the method returns null.
            InputStream stream = httpUrlConnection.getInputStream();

            int responseCode = httpUrlConnection.getResponseCode();
            Log.v(TAG,"Response Code-- "+responseCode);
            // Only 200 yields a body. Every other status, 502 included, returns null, and the
            // finally block still disconnects on those early returns.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader rd = new BufferedReader(new InputStreamReader(stream));
                String line;
                StringBuffer json = new StringBuffer();
                while ((line = rd.readLine()) != null) {
                    json.append(line);
                    json.append('\r');
                }
                rd.close();
                response = json.toString();
            }else if(responseCode==HttpURLConnection.HTTP_BAD_GATEWAY){
                return null;
            }else{
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {

            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
        }
        return response;
    }

    /**
     * Joins lines with '\n'. A read error is logged and swallowed, so a partial body can be
     * returned, and the stream is closed in every case.
     */
    private String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    //To print message using Handler
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Shows the Bundle's "message" string as a short Toast prefixed "Server Response: "; a
            // message without that key shows nothing.
            String message = msg.getData().getString("message");
            if (message != null)
                Toast.makeText(context, "Server Response: " + message, Toast.LENGTH_SHORT).show();
        }
    };

    //Send message to handler
    private void threadMsg(String msg) {
        // Wraps msg in a Bundle under the "message" key that handleMessage reads, so the Toast is
        // shown on the handler's thread; an empty string sends nothing.
        if (!msg.equals(null) && !msg.equals("")) {
            Message msgObj = handler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("message", msg);
            msgObj.setData(b);
            handler.sendMessage(msgObj);
            }
    }

    public String makeGetRequest(String reqUrl, HashMap reqstHdr) {
        String response = null;
        URL url;
        HttpURLConnection httpUrlConnection = null;

        try {
            Log.v("URL", "URL--GET--" + reqUrl);
            url = new URL(reqUrl);
            httpUrlConnection = (HttpURLConnection) url.openConnection();
            httpUrlConnection.setRequestMethod("GET");

            // Each header entry is copied with toString, so a null map, key or value throws and
            // the method returns null.
            for (Object mapKey : reqstHdr.keySet()) {
                httpUrlConnection.setRequestProperty(mapKey.toString(), reqstHdr.get(mapKey).toString());
            }

            // getResponseCode sends the request. Any status other than 200 returns the
            // error-stream body instead of null, so a caller cannot tell success from failure by
            // the return value alone.
            if (httpUrlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                response = convertStreamToString(httpUrlConnection.getInputStream());
            } else {
                response = GetJsonResponse(httpUrlConnection.getErrorStream());
            }
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        } finally {
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
        }
        return response;
    }

    /**
     * methodType goes straight to setRequestMethod, and reqstHdr supplies every request header, so
     * a JSON content type must come from the caller, for example the map from
     * AppController.GetLoginHttpHeader.
     */
    public String makeServiceCall(String reqUrl, String methodType,
                                  HashMap reqstHdr, JSONObject reqObj) {
        String response = null;
        URL url;
        HttpURLConnection httpUrlConnection = null;

        try {
            Log.v("Service Call", reqUrl);
            url = new URL(reqUrl);
            httpUrlConnection = (HttpURLConnection) url.openConnection();

            // A GET sends no body; other methods send reqObj, or "{}" when it is null.
            httpUrlConnection.setDoOutput(!methodType.equals("GET"));
            httpUrlConnection.setDoInput(true);
            httpUrlConnection.setInstanceFollowRedirects(false);
            httpUrlConnection.setRequestMethod(methodType); //POST and GET

            for (Object mapKey : reqstHdr.keySet()) {
                Log.v(mapKey.toString(),reqstHdr.get(mapKey).toString());
                httpUrlConnection.setRequestProperty(mapKey.toString(), reqstHdr.get(mapKey).toString());
            }

            httpUrlConnection.setUseCaches(false);

            // getDoOutput reflects the flag set above, so only the non-GET path opens and writes
            // the output stream.
            if (httpUrlConnection.getDoOutput()) {
                DataOutputStream wr = new DataOutputStream(httpUrlConnection.getOutputStream());
                Log.v("wr",reqUrl);
                if(reqObj != null){
                    Log.v(TAG,"POST JSON - "+reqObj.toString());
                    wr.write(reqObj.toString().getBytes("UTF-8"));
                } else{
                    Log.v(TAG,"POST JSON -EMPTY ");
                    wr.writeBytes(new JSONObject().toString());
                }
                wr.flush();
                wr.close();
            }

            // For a GET this call is what connects and sends the request.
            int responseCode = httpUrlConnection.getResponseCode();
            Log.v(TAG, "Response Code-- " + responseCode);
            if (responseCode == HttpURLConnection.HTTP_OK) {
                //Read the input stream and Store it in the string.
                response = GetJsonResponse(httpUrlConnection.getInputStream());
                Log.v(TAG,"Response -- "+response);
            }else
            {
                // A non-200 status returns the error body, so a server's error message reaches the
                // caller in place of null. With no error stream the reader throws and the method
                // returns null.
                String errorResponse = GetJsonResponse(httpUrlConnection.getErrorStream());
                Log.v(TAG,"Response -- "+errorResponse);
                return errorResponse;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //Release the connection.
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
        }
        return response;
    }

    public String sendHTTPData(String postUrl,  JSONObject postDataParams) {
        Log.v("URL","URL--POST--"+postUrl);
        URL url;
        String response = null;
        HttpURLConnection httpUrlConnection = null;
        try {
            url= new URL(postUrl);
            httpUrlConnection = (HttpURLConnection) url.openConnection();
            // Fixed POST with a JSON content type and the tenant header; unlike makeServiceCall,
            // no caller headers are applied.
            httpUrlConnection.setDoOutput(true);
            httpUrlConnection.setDoInput(true);
            httpUrlConnection.setRequestMethod("POST");
            httpUrlConnection .setRequestProperty("Hologram-TrackTrace-TenantId", "default");
            httpUrlConnection .setRequestProperty("Content-Type", "application/json");

            OutputStreamWriter writer = new OutputStreamWriter(httpUrlConnection.getOutputStream());
            // A null postDataParams throws here, and the method returns null.
            writer.write(postDataParams.toString());
            writer.flush();
            int responseCode=httpUrlConnection.getResponseCode();
            // Three outcomes: 200 returns the body, 403 returns the server's defaultUserMessage
            // field, and any other status returns null.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                //Read the input stream and Store it in the string.
                response = convertStreamToString(httpUrlConnection.getInputStream());
                Log.d("JSON DATA",response+"");

            }
            else if (responseCode  == HttpURLConnection.HTTP_FORBIDDEN )
            {
                Log.e("ResponseMessage",httpUrlConnection.getResponseMessage());
                String errorResponse = convertStreamToString(httpUrlConnection.getErrorStream());
                Log.d("JSON DATA ERROR",errorResponse+"");
                // The error body must be a JSON object with a defaultUserMessage key, or
                // JSONObject throws and the catch leaves null. Concatenating "" turns a non-string
                // value into its text.
                JSONObject obj = new JSONObject(errorResponse);
                return obj.get("defaultUserMessage") + "";

            }else {
                return null;
            }

        }catch (Exception e) {
            Log.e("Exception",e.toString());
        }finally {
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
        }
        return response;



    }
}
