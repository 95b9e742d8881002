/*
 * Loads the record for one movie id from a web service on a background thread, publishing progress
 * 10, 22, 40 and 65 as it goes, and reports to a listener on the UI thread. requestMovieById
 * clears responseText and calls MakeServiceRequest. That method records the URL and status in
 * requestParameter, reads the quoted body, strips and unescapes it into that field, and logs any
 * exception in errorLog. onPostExecute then sends non-empty text to OnProcessSuccess and empty
 * text to OnProcessError.
 */
package com.ValviBex.Govinda.MyAsyncTask;

import android.os.AsyncTask;

import com.ValviBex.Govinda.GetterSetter.RequestParameter;
import com.ValviBex.Govinda.Utility.Constant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class MovieByIdServiceCallTask extends AsyncTask<Void, Integer, String> {

    /**
     * Gets the full GET URL and the status code; the status stays unset if execute throws.
     */
    private RequestParameter requestParameter = new RequestParameter();

    /**
     * Must be set before the task finishes. A null delegate makes the callback throw, and the
     * catch only prints the trace.
     */
    public MovieByIdServiceResponse delegate = null;

    int requestId = -1;

    InputStream inputStream = null;
    String responseText = "";
    List<NameValuePair> params;
    /**
     * Collects the text of each caught exception; it is delivered only when responseText is empty.
     */
    StringBuilder errorLog;

    /**
     * Sends only the id; its value is URL-encoded when the GET URL is built.
     */
    public MovieByIdServiceCallTask(String id) {
        this.requestId = requestId;


        params = new ArrayList<NameValuePair>();

        errorLog = new StringBuilder();

        params.add(new BasicNameValuePair("id", id));
    }

    /**
     * Returns the unwrapped body or the empty string; each exception is logged to errorLog and
     * none escapes.
     */
    private String MakeServiceRequest(String URL, String method, List<NameValuePair> params) {

        try {

            if (method.equals("POST")) {

                // The POST branch sets no timeouts, records nothing and publishes no progress.
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(URL);

                httpPost.setEntity(new UrlEncodedFormEntity(params));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();

                inputStream = httpEntity.getContent();

            } else if (method.equals("GET")) {


                try {
                    // 22 and 40 are published before any network work, so they only show that the
                    // request is being set up.
                    publishProgress(22);

                    HttpParams httpParams = new BasicHttpParams();
                    // 60000 ms gives a 60 second limit for opening the connection.
                    int timeoutConnection = 60000;
                    HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);

                    // Set the default socket timeout (SO_TIMEOUT)
                    // in milliseconds which is the timeout for waiting for data.
                    int timeoutSocket = 60000;
                    HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);

                    publishProgress(40);
                    DefaultHttpClient httpClients = new DefaultHttpClient(httpParams);

                    // Example: id 42 gives base + "&id=42", encoded as UTF-8.
                    String completeUrl = URL + "&" + URLEncodedUtils.format(params, "utf-8");

                    requestParameter.setReqUrl(completeUrl);

                    HttpGet httpGet = new HttpGet(completeUrl);
                    HttpResponse httpResponse = httpClients.execute(httpGet);

                    // Stored for any status code; a response with an error status still has its
                    // body read and can reach OnProcessSuccess.
                    requestParameter.setResponseCode(httpResponse.getStatusLine().getStatusCode());

                    HttpEntity entity = httpResponse.getEntity();
                    // 65 means execute returned; a failure before this point skips it.
                    publishProgress(65);

                    inputStream = entity.getContent();
                } catch (Exception e) {
                    // Every GET-branch failure, timeouts included, lands here with a "Connection
                    // error:" prefix.
                    e.printStackTrace();
                    try {
                        errorLog.append("Connection error:");
                        errorLog.append(e.toString());
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                }
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            errorLog.append(e.toString());
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            errorLog.append(e.toString());
        } catch (IOException e) {
            e.printStackTrace();
            errorLog.append(e.toString());
        }

        try {

            // If inputStream is still null, this throws; the catch below logs it and responseText
            // keeps the empty value set in requestMovieById.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            StringBuilder sb = new StringBuilder();

            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            inputStream.close();
            // Example: a body of "ok" with its quotes reads as five characters including the added
            // '\n', and substring(1, 3) leaves ok. Under two characters, substring throws and the
            // raw text assigned here stays in responseText.
            responseText = sb.toString();
            // strip the enclosing quotes and trailing newline, then unescape
            responseText = responseText.substring(1, responseText.length() - 2);
            // Quotes are unescaped before backslashes: {\"m\":\"x\"} becomes {"m":"x"}.
            responseText = responseText.replace("\\\"", "\"");
            responseText = responseText.replace("\\\\", "\\");


        } catch (Exception e) {
            e.printStackTrace();
            errorLog.append(e.toString());
        }
        return responseText;
    }

    /**
     * Returns null; onPostExecute ignores its argument and reads the responseText field.
     */
    protected String requestMovieById(Void... uri) {

        publishProgress(10);
        // Clears this task's text first, so a failure here gives an empty body and an error
        // callback, not a stale success.
        responseText = "";

        MakeServiceRequest(Constant.GET_MOVIE_BY_MOVIE_ID_ENDPOINT, Constant.GET_METHOD, params);


        return null;
    }

    /**
     * Runs on the UI thread after doInBackground returns.
     */
    protected void deliverMovieByIdResult(String result) {
        super.onPostExecute(result);

        try {
            // Because this task's field is reset first, an empty value here means this request
            // produced no usable body.
            if (responseText.length() > 0) {
                delegate.OnProcessSuccess(responseText,requestId,requestParameter);
            } else {
                delegate.OnProcessError(errorLog.toString(),requestId,requestParameter);
            }

        } catch (Exception e) {
            e.printStackTrace();


        }
    }

    @Override
    protected String doInBackground(Void... params) {
        return requestMovieById(params);
    }

    @Override
    protected void onPostExecute(String result) {
        deliverMovieByIdResult(result);
    }


    /**
     * Both methods get the requestId field and whatever URL and status were recorded.
     */
    public interface MovieByIdServiceResponse {
        void OnProcessSuccess(String responseText,int requestId,RequestParameter requestParameter);
        void OnProcessError(String errorLog, int requestId,RequestParameter requestParameter);
    }
}
