/*
 * Fetches a shuffled song list from a fixed endpoint and reports it through
 * ShuffleSongServiceResponse. The constructor fills the query pairs only from Constant values, so
 * every task sends the same request. doInBackground clears responseBody and calls
 * MakeServiceRequest, which records the URL and status in requestParameter, reads and unquotes the
 * reply, and appends failures to errorLog. onPostExecute calls OnResponse for a non-empty body and
 * OnError with the collected error text otherwise.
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

public class ShuffleSongServiceCallTask extends
        AsyncTask<Void, Integer, String> {

    /**
     * Carries the final GET url and HTTP status to whichever callback runs.
     */
    private RequestParameter requestParameter = new RequestParameter();

    /**
     * Neither callback receives a request id, so a caller running several tasks tells them apart
     * only by the delegate or requestParameter.
     */
    public interface ShuffleSongServiceResponse {
        void OnResponse(String result, RequestParameter requestParameter);

        void OnError(String result, RequestParameter requestParameter);
    }

    /**
     * Held per task, so tasks that overlap keep their own results; doInBackground also clears
     * the body before each run.
     */
    InputStream responseStream = null;
    /**
     * Read by onPostExecute in place of the AsyncTask result, which is always null here.
     */
    String responseBody = "";
    public ShuffleSongServiceResponse delegate = null;
    /**
     * Each exception text is appended in order; a failed GET leaves "Connection error:" plus that
     * exception, then the NullPointerException text from the read step.
     */
    StringBuilder errorLog = new StringBuilder();

    List<NameValuePair> requestParams;

    /**
     * Year, MovieType, Language and Limit all come from Constant, so the request has no caller
     * input.
     */
    public ShuffleSongServiceCallTask() {

        requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("Year", Constant.SHUFFLE_SONG_YEAR));
        requestParams.add(new BasicNameValuePair("MovieType", Constant.MOVIE_TYPE));
        requestParams.add(new BasicNameValuePair("Language", Constant.MOVIE_LANGUAGE));
        requestParams.add(new BasicNameValuePair("Limit", Constant.SHUFFLE_SONG_DATA_LIMIT));
    }

    /**
     * Returns responseBody, but doInBackground drops it; the field is the only output.
     */
    private String MakeServiceRequest(String url, String method,
                                      List<NameValuePair> params) {
        try {
            if (method.equals("POST")) {

                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(url);
                httpPost.setEntity(new UrlEncodedFormEntity(params));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                responseStream = httpEntity.getContent();

            } else if (method.equals("GET")) {
                // This catch takes every Exception, so the outer catches below only see failures
                // from the POST branch.
                try {
                    // Progress runs 10, 22, 40, 58, 65, 88, 97 over a successful run; a failure
                    // inside this block skips straight to 88.
                    publishProgress(22);
                    BasicHttpParams httpParameters = new BasicHttpParams();
                    // 60000 ms each: 60 seconds to connect and 60 seconds without data while
                    // reading.
                    int timeoutConnection = 60000;
                    HttpConnectionParams.setConnectionTimeout(httpParameters,
                            timeoutConnection);

                    int timeoutSocket = 60000;
                    HttpConnectionParams.setSoTimeout(httpParameters,
                            timeoutSocket);
                    publishProgress(40);
                    DefaultHttpClient defaultHttpClient = new DefaultHttpClient(
                            httpParameters);
                    // Joined with '&', so Constant.GET_SHUFFLE_SONG must already end in a query
                    // part; the pairs follow in constructor order, e.g. "&Year=...&MovieType=...".
                    url += "&" + URLEncodedUtils.format(params, "utf-8");
                    requestParameter.setReqUrl(url);
                    HttpGet httpGet = new HttpGet(url);
                    publishProgress(58);
                    HttpResponse httpResponse = defaultHttpClient
                            .execute(httpGet);
                    // Stored but not checked, so a non-200 reply with a body still reaches
                    // OnResponse.
                    requestParameter.setResponseCode(httpResponse
                            .getStatusLine().getStatusCode());
                    HttpEntity httpEntity = httpResponse.getEntity();
                    publishProgress(65);
                    responseStream = httpEntity.getContent();

                } catch (Exception e) {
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
        // With no stream after a failure, the reader constructor throws and responseBody keeps the
        // "" set in doInBackground.
        try {
            publishProgress(88);
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    responseStream, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            responseStream.close();
            responseBody = sb.toString();
            // Drops the opening quote and the closing quote with the added newline; the quoted
            // line "{\"a\":1}" ends as {"a":1} after the replaces. A body under two characters
            // throws here and the raw text stays in responseBody.
            responseBody = responseBody.substring(1,
                    responseBody.length() - 2);
            responseBody = responseBody.replace("\\\"", "\"");
            responseBody = responseBody.replace("\\\\", "\\");

        } catch (Exception e) {
            e.printStackTrace();
            errorLog.append(e.toString());

        }
        publishProgress(97);
        return responseBody;
    }

    @Override
    protected String doInBackground(Void... params) {
        String url = Constant.GET_SHUFFLE_SONG;
        publishProgress(10);
        responseBody = "";
        String method = Constant.GET_METHOD;
        MakeServiceRequest(url, method, requestParams);
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            // A non-empty body is delivered even if errorLog holds text; only an empty body leads
            // to OnError.
            if (responseBody.length() > 0) {
                delegate.OnResponse(responseBody, requestParameter);
            } else {
                delegate.OnError(errorLog.toString(), requestParameter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
