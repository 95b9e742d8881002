/*
 * Fetches the songs for one movie id on a background thread with a GET request and hands the
 * unwrapped response text, or the collected error text, to a callback on the UI thread. The
 * constructor builds the single id pair, doInBackground passes it to MakeServiceRequest, and
 * onPostExecute receives that method's return value and picks OnProcessFinish or OnError by
 * whether it is non-empty. responseStream and responseText are static and so shared with every
 * other instance, while errorLog and requestParameter belong to one task. delegate_song must be
 * set before execute, since it is only read in onPostExecute.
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

public class SongByMovieIdServiceCallTask extends AsyncTask<Void, Void, String> {

    /**
     * Query pairs for the request; filled once in the constructor and only read afterwards.
     */
    List<NameValuePair> requestParams;
    /**
     * Static, so every instance of this class shares the last stream and body; the body is
     * cleared at the start of each request.
     */
    static InputStream responseStream = null;
    static String responseText = "";
    /**
     * Per-task record of the request URL and HTTP status, passed along with both callbacks; only
     * the GET path fills it.
     */
    private RequestParameter requestParameter = new RequestParameter();

    /**
     * OnProcessFinish gets the non-empty body and OnError gets the accumulated error text; both
     * run on the UI thread.
     */
    public interface SongByMovieIdeResponse {
        void OnProcessFinish(String output, RequestParameter requestParameter);
        void OnError(String error, RequestParameter requestParameter);
    }

    public SongByMovieIdeResponse delegate_song = null;


    /**
     * Collects the text of every exception caught during one run, so one failure can add several
     * entries, for example a connection error followed by the failure of the read step.
     */
    StringBuilder errorLog = new StringBuilder();

    /**
     * The id is sent as given, so an id of 42 becomes id=42 in the query.
     */
    public SongByMovieIdServiceCallTask(String movie_id) {
        requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("id", movie_id));
    }



    private String MakeServiceRequest(String String_url, String method, List<NameValuePair> params) {

        // cleared first, so a failed request reports its error instead of the previous body
        responseText = "";
        try {
            // Only POST or GET send a request; any other method leaves the shared stream as it is,
            // and the read step below uses whatever it holds.
            if (method.equals("POST")) {
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(String_url);

                // The POST path sends the pairs as a form body, keeps the client's default
                // timeouts and records nothing in requestParameter.
                httpPost.setEntity(new UrlEncodedFormEntity(params));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                responseStream = httpEntity.getContent();
            } else if (method
                    .equals("GET")) {
                try {
                    HttpParams httpParameters = new BasicHttpParams();
                    // Both timeouts are in milliseconds, so connecting and each wait for data may
                    // take up to one minute before an exception lands in errorLog.
                    int timeoutConnection = 60000;
                    HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
                    int timeoutSocket = 60000;
                    HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

                    DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);

                    String String_to_send = "";

                    // The encoded pairs follow an ampersand, not a question mark; with id 42 the
                    // URL ends in &id=42.
                    String_to_send = String_url + "&" + URLEncodedUtils.format(params, "utf-8");

                    // Recorded before execute, so the callback still gets the URL when the call
                    // throws; the status code below is set only once a response arrives.
                    requestParameter.setReqUrl(String_to_send);

                    HttpGet httpGet = new HttpGet(String_to_send);
                    HttpResponse httpResponse = httpClient.execute(httpGet);
                    requestParameter.setResponseCode(httpResponse.getStatusLine().getStatusCode());
                    HttpEntity httpEntity = httpResponse.getEntity();
                    responseStream = httpEntity.getContent();
                }
                catch (Exception e) {


                    // This catch takes every exception of the GET path, so the outer catches below
                    // only see failures from the POST path.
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

            // If responseStream is null, the InputStreamReader constructor throws, which is caught
            // below and leaves responseText empty.
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    responseStream, "UTF-8"));
            StringBuilder sb = new StringBuilder();

            String line = null;
            while ((line = reader.readLine()) != null) {
                // Every line gets a newline, the last one included, which is why the unwrap step
                // cuts two characters from the end.
                sb.append(line + "\n");
            }
            responseStream.close();
            // Worked example: the body "abc" with its quotes reads as six characters with the
            // added newline, and substring(1, 4) gives abc. An empty body makes substring throw
            // with the text still empty, while a one-character body leaves the raw text in place,
            // which still counts as success.
            responseText = sb.toString();
            // the response is a quoted, escaped string: drop the quotes and unescape it
            responseText = responseText.substring(1, responseText.length() - 2);
            // Only escaped quotes and escaped backslashes are undone, quotes first; other escapes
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
        // The result goes out through this return value, not through the static responseText.
        return MakeServiceRequest(Constant.GET_SONG_BY_MOVIE_ID_ENDPOINT, Constant.GET_METHOD,
                requestParams);
    }


    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {

            // MakeServiceRequest returns responseText, which starts empty and is only ever
            // assigned strings, so the empty check is what separates success from failure.
            if (result != null) {
                if(result.length() > 0)
                    delegate_song.OnProcessFinish(result,requestParameter);
                else
                    delegate_song.OnError(errorLog.toString(),requestParameter);
            } else
                delegate_song.OnError(errorLog.toString(),requestParameter);


        } catch (Exception e) {
            // This also catches the NullPointerException when delegate_song was never set, in
            // which case no callback runs.
            e.printStackTrace();
        }


    }
}
