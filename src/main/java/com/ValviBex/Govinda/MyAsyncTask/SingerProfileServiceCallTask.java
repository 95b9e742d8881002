/*
 * Requests a singer's profile from a fixed endpoint and reports the outcome through
 * SingerProfileServicResponse. The constructor fixes the query to the singer name with offset 0
 * and limit 10, and doInBackground runs MakeServiceRequest with the URL and method from Constant.
 * MakeServiceRequest resets the static stream and body, records the URL and status, reads the
 * reply and strips an XML string wrapper, appending failures to errorLog. onPostExecute calls
 * OnResultOut for a non-empty body and OnErrorFind otherwise, always with 0 as the request id.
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

public class SingerProfileServiceCallTask extends
        AsyncTask<Void, Integer, String> {

    /**
     * Static, so one stream slot is shared by every instance between the request and read phases.
     */
    static InputStream responseStream = null;
    /**
     * Static; reset at the start of each request.
     */
    static String responseBody = "";
    /**
     * Receives the final GET url and HTTP status and is passed to either callback.
     */
    private RequestParameter requestParameter = new RequestParameter();

    /**
     * Read without a null check in onPostExecute; an unset delegate throws there and is only
     * printed.
     */
    public SingerProfileServicResponse delegate = null;
    StringBuilder errorLog = new StringBuilder();
    List<NameValuePair> requestParams;

    /**
     * Only the singer name varies; each request asks for ten results from offset 0, using
     * lower-case keys.
     */
    public SingerProfileServiceCallTask(String singerName) {
        super();

        requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("singername", singerName));
        requestParams.add(new BasicNameValuePair("offset", "0"));
        requestParams.add(new BasicNameValuePair("limit", "10"));
    }

    private String MakeServiceRequest(String url, String method,
                                      List<NameValuePair> params) {
        responseStream = null;
        responseBody = "";
        try {
            if (method.equals("POST")) {

                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(url);
                httpPost.setEntity(new UrlEncodedFormEntity(params));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                responseStream = httpEntity.getContent();

            } else if (method.equals("GET")) {
                // Every Exception from the GET branch stops here, so the outer catches only apply
                // to the POST branch.
                try {
                    BasicHttpParams httpParameters = new BasicHttpParams();
                    // 60000 ms gives 60 seconds to connect and 60 seconds without data while
                    // reading.
                    int timeoutConnection = 60000;
                    HttpConnectionParams.setConnectionTimeout(httpParameters,
                            timeoutConnection);

                    int timeoutSocket = 60000;
                    HttpConnectionParams.setSoTimeout(httpParameters,
                            timeoutSocket);
                    DefaultHttpClient defaultHttpClient = new DefaultHttpClient(
                            httpParameters);
                    // Joined with '&', so Constant.SINGER_PROFILE must already carry a query part;
                    // e.g. "&singername=...&offset=0&limit=10".
                    url += "&" + URLEncodedUtils.format(params, "utf-8");
                    requestParameter.setReqUrl(url);
                    HttpGet httpGet = new HttpGet(url);
                    HttpResponse httpResponse = defaultHttpClient
                            .execute(httpGet);
                    // Recorded but not checked, so an error status with a body is still delivered
                    // to OnResultOut.
                    requestParameter.setResponseCode(httpResponse
                            .getStatusLine().getStatusCode());
                    HttpEntity httpEntity = httpResponse.getEntity();
                    responseStream = httpEntity.getContent();

                } catch (Exception e) {
                    e.printStackTrace();

                    try {
                        errorLog.append("Connection error:");
                        errorLog.append(e.toString());
                    } catch (Exception e2) {
                        e2.printStackTrace();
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

        // After a failed request responseStream is null, so the reader constructor throws and
        // responseBody stays the "" set at the top.
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    responseStream, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            responseStream.close();
            responseBody = sb.toString();

            // Removed only on an exact match, including the single \n between declaration and tag;
            // any other form leaves the wrapper in place.
            responseBody = responseBody
                    .replace(
                            "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<string xmlns=\"http://filmservice.example/\">",
                            "");
            // No substring or unescaping follows, so backslash escapes and the newline added after
            // the last line stay in the body.
            responseBody = responseBody.replace("</string>", "");

        } catch (Exception e) {
            e.printStackTrace();
            errorLog.append(e.toString());
        }
        return responseBody;
    }

    @Override
    protected String doInBackground(Void... params) {
        String url = Constant.SINGER_PROFILE;
        String method = Constant.GET_METHOD;
        // The return value is dropped and null is returned; onPostExecute reads the static
        // responseBody instead.
        MakeServiceRequest(url, method, requestParams);
        return null;

    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            // This task takes no request id, so both callbacks receive 0.
            if (responseBody.length() > 0) {
                delegate.OnResultOut(responseBody,
                        0, requestParameter);
            } else {
                delegate.OnErrorFind(errorLog.toString(),
                        0, requestParameter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks run on the UI thread from onPostExecute; the int argument is always 0 from this
     * task.
     */
    public interface SingerProfileServicResponse {
        void OnResultOut(String result, int requestId,
                         RequestParameter requestParameter);

        void OnErrorFind(String errorMessage, int requestId,
                         RequestParameter requestParameter);
    }
}
