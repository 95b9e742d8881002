/*
 * Loads one page of songs for the actor fixed in Constant on a background thread and passes the
 * unwrapped body, or the error text, to a ServiceResponse listener with the caller's requestCode.
 * The constructor builds the query from constants plus the page limit and offset, doInBackground
 * returns MakeServiceRequest's text as the task result, and onPostExecute chooses OnProcessFinish
 * or OnError by whether that text is empty. responseStream and responseText are static and shared
 * with all instances, while errorLog and requestParameter are per task. The delegate must be
 * assigned before execute.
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

public class SongServiceCallTask extends AsyncTask<Void, Void, String> {

    /**
     * Built once in the constructor and read only by doInBackground.
     */
    List<NameValuePair> requestParams;
    /**
     * Static fields are shared by all instances; each task hands its own body on as its result,
     * so a later page cannot replace it.
     */
    static InputStream responseStream = null;
    static String responseText = "";
    /**
     * Holds the GET URL and HTTP status of this task and is passed to both callbacks.
     */
    private RequestParameter requestParameter = new RequestParameter();

    /**
     * requestCode is echoed back unchanged so the listener can match a reply to the page it asked
     * for.
     */
    public interface ServiceResponse {
        void OnProcessFinish(String output, int requestCode, RequestParameter requestParameter);
        void OnError(String error, int requestCode, RequestParameter requestParameter);
    }

    public ServiceResponse delegate = null;

    int requestCode = -1;

    /**
     * Collects all exception texts from one run; a failed connection usually adds two entries, the
     * connection error and the read failure after it.
     */
    StringBuilder errorLog = new StringBuilder();

    /**
     * The search term is always Constant.ACTOR_NAME; only limit and offset vary and are sent as
     * given, so 10 and 0 become limit=10&Offset=0.
     */
    public SongServiceCallTask(String limit, String offset, int requestCode) {

        this.requestCode = requestCode;
        requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("searchTerm", Constant.ACTOR_NAME));
        requestParams.add(new BasicNameValuePair("MovieType", Constant.MOVIE_TYPE));
        requestParams.add(new BasicNameValuePair("Language", Constant.MOVIE_LANGUAGE));
        requestParams.add(new BasicNameValuePair("limit", limit));
        requestParams.add(new BasicNameValuePair("Offset", offset));
    }



    private String MakeServiceRequest(String String_url, String method, List<NameValuePair> params) {

        // cleared first, so a failed request reports its error instead of the previous body
        responseText = "";
        try {
            // Any method other than POST or GET sends nothing and leaves the shared stream as it
            // is.
            if (method.equals("POST")) {
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(String_url);

                // Form-encodes the pairs into the POST body; this path keeps the client's default
                // timeouts and leaves requestParameter empty.
                httpPost.setEntity(new UrlEncodedFormEntity(params));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                responseStream = httpEntity.getContent();
            } else if (method
                    .equals("GET")) {
                try {
                    HttpParams httpParameters = new BasicHttpParams();
                    // 60000 ms means up to one minute for connecting and one for each wait on
                    // data.
                    int timeoutConnection = 60000;
                    HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
                    int timeoutSocket = 60000;
                    HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

                    DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);

                    String String_to_send = "";

                    // Encoded pairs follow an ampersand, and spaces in the actor name are
                    // form-encoded as plus signs.
                    String_to_send = String_url + "&" + URLEncodedUtils.format(params, "utf-8");

                    // Set before execute, so the URL survives a failed call; the status code is
                    // only set once a response arrives.
                    requestParameter.setReqUrl(String_to_send);

                    HttpGet httpGet = new HttpGet(String_to_send);
                    HttpResponse httpResponse = httpClient.execute(httpGet);
                    requestParameter.setResponseCode(httpResponse.getStatusLine().getStatusCode());
                    HttpEntity httpEntity = httpResponse.getEntity();
                    responseStream = httpEntity.getContent();
                }
                catch (Exception e) {


                    // This catch covers every GET-path exception; the outer catches below only
                    // apply to the POST path.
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

        // A failed request leaves responseStream null or stale, so this read fails and
        // responseText stays empty.
        try {

            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    responseStream, "UTF-8"));
            StringBuilder sb = new StringBuilder();

            String line = null;
            while ((line = reader.readLine()) != null) {
                // Every line, the last one included, ends with a newline, which the unwrap step
                // accounts for.
                sb.append(line + "\n");
            }
            responseStream.close();
            // Worked example: the body "abc" with its quotes reads as six characters; substring(1,
            // 4) drops the opening quote, the closing quote and the newline, leaving abc. An empty
            // body makes substring throw with responseText still empty.
            responseText = sb.toString();
            // the response is a quoted, escaped string: drop the quotes and unescape it
            responseText = responseText.substring(1, responseText.length() - 2);
            // Only escaped quotes and escaped backslashes are undone, in that order; other escapes
            // such as \n stay as written.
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
        // The text is captured as the task result here, so onPostExecute gets this run's body as a
        // value of its own.
        return MakeServiceRequest(Constant.SONG_ENDPOINT, Constant.GET_METHOD,
                requestParams);
    }


    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            // result is never null, since responseText starts as an empty string and is only
            // assigned strings.
            if (result.length() > 0)
                delegate.OnProcessFinish(result, requestCode,requestParameter);
            else
                delegate.OnError(errorLog.toString(), requestCode,requestParameter);


        } catch (Exception e) {
            // Also catches the NullPointerException when delegate was not set, so no callback runs
            // then.
            e.printStackTrace();
        }


    }
}
