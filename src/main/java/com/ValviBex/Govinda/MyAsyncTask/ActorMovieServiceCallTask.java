/*
 * Fetches the movie list for one actor from a web service on a background thread and hands the
 * text to a listener. The constructor builds the query pairs. doInBackground runs runRequest, and
 * runRequest calls MakeServiceRequest, which sends a GET, reads and unescapes the body into
 * responseText, and records each failure in errorLog. onPostExecute then runs on the UI thread,
 * and deliverResult calls OnResultReceive or OnErrorOccur depending on responseText's length. Both
 * callbacks return the caller's requestId and the URL and status saved in requestParameter, so the
 * delegate must be set before the task finishes.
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

public class ActorMovieServiceCallTask extends AsyncTask {

    private RequestParameter requestParameter = new RequestParameter();

    /**
     * Read only at delivery time, where exactly one of its two methods is called unless it throws.
     */
    public SearchMovieServiceResponse delegate = null;

    /**
     * These two fields belong to each task instance, so every task keeps its own stream and body.
     */
    InputStream inputStream = null;
    String responseText = "";
    /**
     * Echoed unchanged in both callbacks so one listener can tell several tasks apart; the
     * constructor always replaces the -1 default.
     */
    int requestId = -1;
    /**
     * Collects the toString text of each caught exception with no separator. A failed GET leaves
     * two entries: the "Connection error:" one and the exception from reading the null stream.
     */
    StringBuilder errorLog = new StringBuilder();
    List<NameValuePair> params;

    public ActorMovieServiceCallTask(String actor_name, String limit, String offset,
            int requestId) {    //Task to get the movies of the given actor name
        this.requestId = requestId;
        params = new ArrayList<NameValuePair>();
        // Pairs keep this order when encoded; actor "a b", limit "20" and offset "40" become
        // searchTerm=a+b&MovieType=…&Language=…&limit=20&Offset=40.
        params.add(new BasicNameValuePair("searchTerm", actor_name));
        params.add(new BasicNameValuePair("MovieType", Constant.MOVIE_TYPE));
        params.add(new BasicNameValuePair("Language", Constant.MOVIE_LANGUAGE));
        params.add(new BasicNameValuePair("limit", limit));
        params.add(new BasicNameValuePair("Offset", offset));
    }

    /**
     * Never lets the caught HTTP exceptions escape; each is logged and control falls through to
     * the read step, which runs whether or not the request succeeded.
     */
    private String MakeServiceRequest(String url, String method, List<NameValuePair> params) {

        try {

            // Only the exact strings "POST" and "GET" send anything; any other value leaves
            // inputStream null, so the read fails and the error callback fires. The POST branch
            // stores neither URL nor status in requestParameter.
            if (method.equals("POST")) {

                DefaultHttpClient client = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(url);

                httpPost.setEntity(new UrlEncodedFormEntity(params));

                HttpResponse httpResponse = client.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();

                inputStream = httpEntity.getContent();

            } else if (method.equals("GET")) {

                try {
                    // Both limits are 60000 ms: up to a minute to connect and up to a minute
                    // waiting for each read.
                    int timeoutConnection = 60000;
                    HttpParams httpParameters = new BasicHttpParams();
                    // Set the timeout in milliseconds until a connection is established.
                    HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
                    int timeoutSocket = 60000;
                    HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
                    DefaultHttpClient client = new DefaultHttpClient(httpParameters);
                    String paramString = URLEncodedUtils.format(params, "utf-8");
                    // Pairs go after "&", so the base URL is expected to carry its own query
                    // already; the full URL is saved before sending, so it is available even when
                    // execute throws.
                    url += "&" + paramString;
                    requestParameter.setReqUrl(url);
                    HttpGet httpGet = new HttpGet(url);
                    HttpResponse httpResponse = client.execute(httpGet);
                    // The status is stored but not checked, so a non-empty error page is still
                    // reported as a result.
                    requestParameter.setResponseCode(httpResponse.getStatusLine().getStatusCode());
                    HttpEntity httpEntity = httpResponse.getEntity();
                    publishProgress(65);
                    inputStream = httpEntity.getContent();
                } catch (Exception ex) {
                    // Catches runtime exceptions too, so nothing from the GET branch escapes
                    // doInBackground.
                    ex.printStackTrace();
                    try {
                        errorLog.append("Connection error:");
                        errorLog.append(ex.toString());
                    } catch (Exception ex1) {
                        ex1.printStackTrace();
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

        // If the request failed, inputStream is null;
        // a null stream throws here and only adds to errorLog.
        try {
            publishProgress(88);
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            StringBuilder s = new StringBuilder();
            String line = null;
            // readLine drops each line ending and one "\n" is added per line, so "\r\n" becomes
            // "\n" and any non-empty text ends in "\n".
            while ((line = br.readLine()) != null) {
                s.append(line + "\n");
            }
            inputStream.close();
            responseText = s.toString();
            // Drops the first character and the last two, the closing one plus the added newline:
            // "abc" in quotes reads as 6 chars and substring(1,4) gives abc. An empty body throws
            // here and leaves responseText "", while a one-char body "x" throws with responseText
            // already "x\n", which is then delivered as a result.
            responseText = responseText.substring(1, responseText.length() - 2);
            // Quotes are unescaped before backslashes: the four chars \\\" become \\" after this
            // line and \" after the next.
            responseText = responseText.replace("\\\"", "\"");
            responseText = responseText.replace("\\\\", "\\");
        } catch (Exception e) {
            e.printStackTrace();
            errorLog.append(e.toString());
        }
        publishProgress(97);
        return responseText;
    }

    /**
     * The parsed text is read from the instance field later, so the return value is not used.
     */
    protected String runRequest(Void... empty) {
        // The base URL and method come from Constant; the pairs are the ones built in the
        // constructor.
        MakeServiceRequest(Constant.GET_MOVIE_BY_ACTOR_NAME, Constant.GET_METHOD, params);

        return null;
    }

    /**
     * Chooses the callback by whether the stored body is non-empty, not by the passed result,
     * which is always null. A null delegate throws and is only printed.
     */
    protected void deliverResult(String result) {
        super.onPostExecute(result);
        try {
            if (responseText.length() > 0)
                delegate.OnResultReceive(responseText, requestId, requestParameter);
            else
                delegate.OnErrorOccur(errorLog.toString(), requestId, requestParameter);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected Object doInBackground(Object[] empty) {
        // Task arguments are ignored; everything needed comes from constructor fields.
        return runRequest();
    }


    @Override
    protected void onPostExecute(Object string) {
        deliverResult((String) string);
    }


    // Callback that receives the web service response.
    public interface SearchMovieServiceResponse {
        void OnResultReceive(String result, int requestId, RequestParameter requestParameter);

        /**
         * A two-char body such as "ab" strips to "" without throwing, so errorMessage can be
         * empty.
         */
        void OnErrorOccur(String errorMessage, int requestId, RequestParameter requestParameter);
    }

}
