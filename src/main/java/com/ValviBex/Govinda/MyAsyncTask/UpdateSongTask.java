/*
 * Fetches a page of the fixed actor's songs on a background thread and hands the unwrapped body,
 * empty when the request fails, to an UpdateSongServiceResponse together with the requestCode,
 * limit and offset the task was built with. The constructor stores the paging values and builds
 * the query, doInBackground runs MakeServiceRequest for its effect on the instance field
 * responseText, and onPostExecute reads that field. Nothing here records the request URL or
 * status, and the callback receives no error text.
 */
package com.ValviBex.Govinda.MyAsyncTask;

import android.os.AsyncTask;

import com.ValviBex.Govinda.CallBackInterface.UpdateSongServiceResponse;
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

/**
 * Same actor-song request as SongServiceCallTask but with int paging. A failed request calls back
 * with an empty body, which the caller cannot parse, so its update ends.
 */
public class UpdateSongTask extends AsyncTask<Void, Void, String> {

    /**
     * Built once by the constructor.
     */
    List<NameValuePair> requestParams;
    /**
     * Held per task, so overlapping updates keep their own results.
     */
    InputStream responseStream = null;
    String responseText = "";
    /**
     * Must be set before execute; it is only read in onPostExecute.
     */
    public UpdateSongServiceResponse delegate = null;

    int requestCode = -1;
    /**
     * Kept as ints so onPostExecute can hand them back to the callback unchanged.
     */
    int limit = 0;
    int offset = 0;
    StringBuilder errorLog = new StringBuilder();

    /**
     * The paging ints become decimal strings, so limit 20 and offset 40 add limit=20&Offset=40 to
     * the query.
     */
    public UpdateSongTask(int limit, int offset, int requestCode) {
        this.limit = limit;
        this.offset = offset;
        this.requestCode = requestCode;
        requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("searchTerm", Constant.ACTOR_NAME));
        requestParams.add(new BasicNameValuePair("MovieType", Constant.MOVIE_TYPE));
        requestParams.add(new BasicNameValuePair("Language", Constant.MOVIE_LANGUAGE));
        requestParams.add(new BasicNameValuePair("limit", Integer.toString(limit)));
        requestParams.add(new BasicNameValuePair("Offset", Integer.toString(this.offset)));
    }


    private String MakeServiceRequest(String String_url, String method, List<NameValuePair> params) {
        // Declared outside the branches; each branch assigns it before use.
        HttpEntity httpEntity;
        try {
            // A method other than POST or GET sends nothing, leaving responseStream null so the
            // read step fails into errorLog.
            if (method.equals("POST")) {
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(String_url);

                httpPost.setEntity(new UrlEncodedFormEntity(params));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                httpEntity = httpResponse.getEntity();
                responseStream = httpEntity.getContent();
            } else if (method
                    .equals("GET")) {
                try {
                    HttpParams httpParameters = new BasicHttpParams();
                    // Both timeouts are 60000 ms, one minute each for connecting and for waiting
                    // on data.
                    int timeoutConnection = 60000;
                    HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
                    int timeoutSocket = 60000;
                    HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

                    DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);

                    String String_to_send = "";

                    // Pairs are URL-encoded as UTF-8 and appended after an ampersand.
                    String_to_send = String_url + "&" + URLEncodedUtils.format(params, "utf-8");

                    HttpGet httpGet = new HttpGet(String_to_send);
                    HttpResponse httpResponse = httpClient.execute(httpGet);
                    httpEntity = httpResponse.getEntity();
                    responseStream = httpEntity.getContent();
                } catch (Exception e) {


                    // All GET-path exceptions end here, so the outer catches below only see
                    // POST-path failures.
                    e.printStackTrace();
                    try {
                        errorLog.append("Connection error:");
                        errorLog.append(e.toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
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

            // With a null stream this throws at once and responseText stays empty, which is what
            // the callback then receives.
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    responseStream, "UTF-8"));
            StringBuilder sb = new StringBuilder();

            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            responseStream.close();
            // Worked example: the body "abc" with its quotes reads as six characters with the
            // added newline, and substring(1, 4) yields abc.
            responseText = sb.toString();
            // the response is a quoted, escaped string: drop the quotes and unescape it
            responseText = responseText.substring(1, responseText.length() - 2);
            // Only escaped quotes and escaped backslashes are undone, quotes first.
            responseText = responseText.replace("\\\"", "\"");
            responseText = responseText.replace("\\\\", "\\");
        } catch (Exception e) {
            e.printStackTrace();
            errorLog.append(e.toString());
        }

        return responseText;
    }


    @Override
    protected String doInBackground(Void... arg0) {
        // The return value is dropped; the result reaches onPostExecute through the instance
        // field.
        MakeServiceRequest(Constant.SONG_ENDPOINT, Constant.GET_METHOD,
                requestParams);
        return null;
    }


    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            // Called on success and failure alike; an empty responseText is how a failed request
            // shows.
            delegate.OnResult(responseText, requestCode, limit, offset);
        } catch (Exception e) {
            // Swallows the NullPointerException from a missing delegate, in which case nothing is
            // reported.
            e.printStackTrace();
        }


    }
}
