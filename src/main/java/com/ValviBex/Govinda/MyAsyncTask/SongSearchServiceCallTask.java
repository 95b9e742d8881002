/*
 * Searches songs by a caller-given term with paging on a background thread and reports the
 * response body, or the collected error text, to a callback together with the caller's
 * requestCode. The constructor fixes five query pairs, doInBackground runs MakeServiceRequest and
 * discards its return value, and onPostExecute reads the instance field responseText that the
 * request left behind. Progress values 65, 88 and 97 are published in that order during a run. The
 * callback field must be set before execute.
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

public class SongSearchServiceCallTask extends AsyncTask<Void, Integer, String> {

    /**
     * Five query pairs in fixed order; the server keys, including the capitalised Offset, are sent
     * exactly as written.
     */
    List<NameValuePair> requestParams;
    /**
     * Held per instance, so searches run at the same time keep their own body.
     */
    InputStream responseStream = null;
    String responseText = "";
    /**
     * Records the request URL and HTTP status on the GET path and travels with both callbacks.
     */
    private RequestParameter requestParameter = new RequestParameter();

    /**
     * Both methods receive the requestCode given to the constructor, so one listener can tell
     * several searches apart.
     */
    public interface SongSearchServiceResponse {
        void OnTrueResult(String output, int requestCode,RequestParameter requestParameter);
        void OnErrorOccur(String error, int requestCode,RequestParameter requestParameter);
    }

    public SongSearchServiceResponse songSearchServiceResponse = null;

    /**
     * The default of -1 is replaced in the constructor, so the callbacks see the value the caller
     * passed in.
     */
    int requestCode = -1;

    /**
     * Every caught exception text is appended here; one failed run can add a connection error and
     * then the failure of the read step.
     */
    StringBuilder errorLog = new StringBuilder();

    /**
     * limit and offset are strings sent verbatim; for example limit 20 and offset 40 add
     * limit=20&Offset=40 to the query.
     */
    public SongSearchServiceCallTask(String searchTerm, String limit, String offset,int requestCode) {

        this.requestCode = requestCode;
        requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("searchTerm", searchTerm));
        requestParams.add(new BasicNameValuePair("MovieType", Constant.MOVIE_TYPE));
        requestParams.add(new BasicNameValuePair("Language", Constant.MOVIE_LANGUAGE));
        requestParams.add(new BasicNameValuePair("limit", limit));
        requestParams.add(new BasicNameValuePair("Offset", offset));

    }



    /**
     * Catches everything itself; on failure responseText stays empty.
     */
    private String MakeServiceRequest(String String_url, String method, List<NameValuePair> params) {

        try {
            // Only POST and GET send anything; with another method responseStream stays null and
            // the read step fails into errorLog.
            if (method.equals("POST")) {
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(String_url);

                httpPost.setEntity(new UrlEncodedFormEntity(params));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                responseStream = httpEntity.getContent();
            } else if (method
                    .equals("GET")) {
                try {
                    HttpParams httpParameters = new BasicHttpParams();
                    // Both timeouts are 60000 ms, that is one minute each for connecting and for
                    // waiting on data.
                    int timeoutConnection = 60000;
                    HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
                    int timeoutSocket = 60000;
                    HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

                    DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);

                    String String_to_send = "";

                    // Pairs are URL-encoded as UTF-8 and joined after an ampersand, so a term with
                    // a space, such as a b, arrives as searchTerm=a+b.
                    String_to_send = String_url + "&" + URLEncodedUtils.format(params, "utf-8");

                    // Stored before execute, so the callback knows the URL even when the call
                    // throws.
                    requestParameter.setReqUrl(String_to_send);

                    HttpGet httpGet = new HttpGet(String_to_send);
                    HttpResponse httpResponse = httpClient.execute(httpGet);
                    requestParameter.setResponseCode(httpResponse.getStatusLine().getStatusCode());
                    HttpEntity httpEntity = httpResponse.getEntity();
                    // Published after the response arrives and before its body is opened; the
                    // values reach onProgressUpdate on the UI thread.
                    publishProgress(65);
                    responseStream = httpEntity.getContent();
                }
                catch (Exception e) {


                    // This catch takes all GET-path exceptions, so the outer catches only see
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

            publishProgress(88);
            // A null responseStream makes the reader constructor throw, which keeps responseText
            // empty and sends the run to OnErrorOccur.
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    responseStream, "UTF-8"));
            StringBuilder sb = new StringBuilder();

            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            responseStream.close();
            // Worked example: the body "abc" with its quotes reads as six characters with the
            // added newline, and substring(1, 4) gives abc; an empty body makes substring throw
            // while the text is still empty.
            responseText = sb.toString();
            // the response is a quoted, escaped string: drop the quotes and unescape it
            responseText = responseText.substring(1, responseText.length() - 2);
            // Only escaped quotes and escaped backslashes are undone, quotes first; other escapes
            // stay as written.
            responseText = responseText.replace("\\\"", "\"");
            responseText = responseText.replace("\\\\", "\\");
        } catch (Exception e) {
            e.printStackTrace();
            errorLog.append(e.toString());
        }

        // Published whether or not the read succeeded.
        publishProgress(97);

        return responseText;
    }

    @Override
    protected String doInBackground(Void... arg0) {
        // The return value is ignored and null is returned, so the body reaches onPostExecute
        // through the instance field rather than the result parameter.
        MakeServiceRequest(Constant.GET_SONG_BY_SONG_NAME, Constant.GET_METHOD,
                requestParams);
        return null;
    }


    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            // Decides success only by non-empty text; a new task's text starts empty.
            if (responseText.length() > 0)
                songSearchServiceResponse.OnTrueResult(responseText, requestCode,requestParameter);
            else
                songSearchServiceResponse.OnErrorOccur(errorLog.toString(), requestCode,requestParameter);

        } catch (Exception e) {
            // Also swallows the NullPointerException thrown when songSearchServiceResponse was
            // never set, so then no callback runs.
            e.printStackTrace();
        }


    }
}
