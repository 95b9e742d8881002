/*
 * Runs a movie search off the UI thread and hands the outcome to a SearchMovieServiceResponse
 * callback. The constructor builds the query pairs, and doInBackground sends them by GET to a
 * fixed endpoint through MakeServiceRequest. MakeServiceRequest reads the reply, strips its outer
 * quoting and unescapes it into responseBody, adding every failure to errorLog. onPostExecute then
 * calls OnResultReceive when responseBody is non-empty and OnErrorOccur with the error text
 * otherwise, passing requestId and the requestParameter that recorded the final URL and HTTP
 * status. The delegate must be set before the task finishes, or the callback call throws and the
 * exception is only printed.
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

public class SearchMovieServiceCallTask extends
        AsyncTask<Void, Integer, String> {

    /**
     * Carries the entity stream from the request phase to the read phase of MakeServiceRequest;
     * being static, one value is shared by every instance of this class.
     */
    static InputStream responseStream = null;
    /**
     * Cleared at the start of every request, so a failed call leaves it empty and reports an
     * error.
     */
    static String responseBody = "";

    /**
     * Filled during the GET request with the full URL and the status code, then passed to
     * whichever callback runs.
     */
    private RequestParameter requestParameter = new RequestParameter();

    /**
     * Must be assigned by the caller; a null delegate makes onPostExecute throw, and its catch
     * only prints the exception.
     */
    public SearchMovieServiceResponse delegate = null;
    int requestId = -1;
    /**
     * Gathers each exception text of a run in order; a failed GET leaves "Connection error:" plus
     * that exception, followed by the NullPointerException text from the read step.
     */
    StringBuilder errorLog = new StringBuilder();

    /**
     * Called from onPostExecute on the UI thread; one of the two methods is invoked per run when
     * delegate is set.
     */
    public interface SearchMovieServiceResponse {
        void OnResultReceive(String result, int id,
                             RequestParameter requestParameter);

        void OnErrorOccur(String errorMessage, int requestId,
                          RequestParameter requestParameter);
    }

    List<NameValuePair> requestParams;

    /**
     * The order of the pairs here is their order in the query string; limit and offset are passed
     * through as given, without checks.
     */
    public SearchMovieServiceCallTask(String searchTerm, String limit,
                                      String offset, int requestId) {
        super();
        this.requestId = requestId;
        requestParams = new ArrayList<>();
        requestParams.add(new BasicNameValuePair("searchTerm", searchTerm));
        requestParams.add(new BasicNameValuePair("MovieType", Constant.MOVIE_TYPE));
        requestParams.add(new BasicNameValuePair("Language", Constant.MOVIE_LANGUAGE));
        requestParams.add(new BasicNameValuePair("limit", limit));
        requestParams.add(new BasicNameValuePair("Offset", offset));
    }

    /**
     * Returns the processed body, or "" when the request and read both failed; doInBackground
     * drops this value, so the outcome travels only through the responseBody field.
     */
    private String MakeServiceRequest(String url, String method,
                                      List<NameValuePair> params) {
        responseBody = "";
        responseStream = null;
        try {
            if (method.equals("POST")) {

                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(url);
                // Form-encodes params into the request body; this branch sets no timeouts and
                // records nothing in requestParameter.
                httpPost.setEntity(new UrlEncodedFormEntity(params));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                responseStream = httpEntity.getContent();

            } else if (method.equals("GET")) {
                // This catch takes every Exception, so the outer catches below only ever see
                // failures from the POST branch.
                try {
                    BasicHttpParams httpParameters = new BasicHttpParams();
                    // Both limits are in milliseconds: 60000 allows 60 seconds to connect and 60
                    // seconds without data while reading.
                    int timeoutConnection = 60000;
                    HttpConnectionParams.setConnectionTimeout(httpParameters,
                            timeoutConnection);

                    int timeoutSocket = 60000;
                    HttpConnectionParams.setSoTimeout(httpParameters,
                            timeoutSocket);
                    DefaultHttpClient defaultHttpClient = new DefaultHttpClient(
                            httpParameters);
                    // Joins the encoded pairs with '&', so the base url must already hold a query
                    // part; a searchTerm of "a b" adds "&searchTerm=a+b&MovieType=..." to it.
                    url += "&" + URLEncodedUtils.format(params, "utf-8");
                    requestParameter.setReqUrl(url);
                    HttpGet httpGet = new HttpGet(url);
                    HttpResponse httpResponse = defaultHttpClient
                            .execute(httpGet);
                    // The status is recorded but not checked, so the body of a non-200 reply is
                    // still read and delivered as a result.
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

        // If the request failed, responseStream is still null; the reader then throws and the
        // error lands in errorLog.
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
            // Drops the first character and the last two: a reply line "{\"a\":1}" wrapped in
            // quotes is read with an added newline, the opening quote and the closing quote plus
            // newline go, and the two replaces leave {"a":1}. A body under two characters makes
            // this throw, and responseBody then keeps the raw text assigned just above.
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
        // Returns null, so onPostExecute receives null as result and reads the responseBody field
        // instead.
        String url = Constant.GET_MOVIE_BY_MOVIE_NAME;
        String method = Constant.GET_METHOD;
        MakeServiceRequest(url, method, requestParams);
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        try {
            // An empty body is the only failure signal; any non-empty body goes to OnResultReceive
            // even when errorLog holds text.
            if (responseBody.length() > 0) {
                delegate.OnResultReceive(responseBody, requestId,
                        requestParameter);
            } else {
                delegate.OnErrorOccur(errorLog.toString(), requestId,
                        requestParameter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
