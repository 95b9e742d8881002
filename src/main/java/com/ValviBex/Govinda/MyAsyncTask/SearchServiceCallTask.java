/*
 * Runs a movie search against an endpoint URL supplied by the caller and reports the outcome
 * through SearchServiceResponse. The constructor stores the endpoint and builds the query pairs,
 * and doInBackground passes both to MakeServiceRequest with the GET method from Constant.
 * MakeServiceRequest fills the per-instance responseBody with the unquoted, unescaped reply and
 * appends failures to errorLog. onPostExecute chooses OnProcessFinish or OnError by whether
 * responseBody is empty, returning requestId and the recorded URL and status. An AsyncTask
 * instance runs only once, so a new task is needed for each search.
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

public class SearchServiceCallTask extends
        AsyncTask<Void, Integer, String> {

    /**
     * Held per task, so calls that overlap in time keep their own stream and body.
     */
    InputStream responseStream = null;
    /**
     * Empty in a new task, so a failed call reports OnError.
     */
    String responseBody = "";
    /**
     * Receives each exception text of the run; it becomes the message passed to OnError.
     */
    StringBuilder errorLog = new StringBuilder();
    private RequestParameter requestParameter = new RequestParameter();
    /**
     * Base of the GET url; the pairs are appended after '&', so it must already end in a query
     * part.
     */
    String endpointUrl = "";

    public SearchServiceResponse delegate = null;
    /**
     * Always set by the constructor and returned unchanged to either callback, so the caller can
     * match replies to requests.
     */
    int requestId;
    List<NameValuePair> requestParams;

    /**
     * searchTerm, limit and offset are passed through as given; MovieType and Language come from
     * Constant.
     */
    public SearchServiceCallTask(String searchTerm, String searchUrl,
                                 String limit, String offset, int requestId) {
        super();
        this.requestId = requestId;
        requestParams = new ArrayList<>();
        requestParams.add(new BasicNameValuePair("searchTerm", searchTerm));
        requestParams.add(new BasicNameValuePair("MovieType", Constant.MOVIE_TYPE));
        requestParams.add(new BasicNameValuePair("Language", Constant.MOVIE_LANGUAGE));
        requestParams.add(new BasicNameValuePair("limit", limit));
        requestParams.add(new BasicNameValuePair("Offset", offset));
        endpointUrl = searchUrl;
    }

    /**
     * Nothing is cleared here first; the fresh instance's empty responseBody is what makes a
     * failed run end in OnError.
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
                // Any exception in the GET branch stops here, so the outer catches only see
                // failures from the POST branch.
                try {
                    BasicHttpParams httpParameters = new BasicHttpParams();
                    // 60000 ms each: 60 seconds to connect and 60 seconds without data while
                    // reading.
                    int timeoutConnection = 60000;
                    HttpConnectionParams.setConnectionTimeout(httpParameters,
                            timeoutConnection);

                    int timeoutSocket = 60000;
                    HttpConnectionParams.setSoTimeout(httpParameters,
                            timeoutSocket);
                    DefaultHttpClient defaultHttpClient = new DefaultHttpClient(
                            httpParameters);
                    // A searchTerm "a b" adds "&searchTerm=a+b&MovieType=..." to endpointUrl, in
                    // the constructor's pair order.
                    url += "&" + URLEncodedUtils.format(params, "utf-8");
                    requestParameter.setReqUrl(url);
                    HttpGet httpGet = new HttpGet(url);
                    HttpResponse httpResponse = defaultHttpClient
                            .execute(httpGet);
                    // Recorded for the caller but not checked; an error status with a body still
                    // counts as a result.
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

        // After a failed request responseStream is null, so the reader constructor throws, its
        // text joins errorLog, and responseBody stays "".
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
            // Strips the opening quote and the closing quote with the newline added by the loop; a
            // quoted line "{\"a\":1}" becomes {"a":1} after the two replaces. A body under two
            // characters makes this throw and leaves the raw text in responseBody.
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
        String url = endpointUrl;
        // Progress then runs 10, 65, 88, 97; after a failed connection, 65 is skipped.
        publishProgress(10);
        String method = Constant.GET_METHOD;
        // The return value is dropped and doInBackground yields null; onPostExecute reads
        // responseBody directly.
        MakeServiceRequest(url, method, requestParams);
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            // Only an empty body counts as failure; errorLog text alone does not trigger OnError.
            if (responseBody.length() > 0) {
                delegate.OnProcessFinish(responseBody, requestId,
                        requestParameter);
            } else {
                delegate.OnError(errorLog.toString(), requestId,
                        requestParameter);
            }
        } catch (Exception e) {
            // The exception text is built and discarded, so an unset delegate or a throwing
            // callback ends the task with no report.
            e.toString();
        }
    }

    /**
     * OnProcessFinish's requestCode carries the same value that OnError receives as requestId.
     */
    public interface SearchServiceResponse {
        void OnProcessFinish(String result, int requestCode,
                             RequestParameter requestParameter);

        void OnError(String errorMessage, int requestId,
                     RequestParameter requestParameter);
    }
}
