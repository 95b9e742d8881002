/*
 * Sends a GET to a caller-given service URL with caller-given pairs on a background thread and
 * hands the unescaped body back, tagged with the caller's requestId. The constructor only stores
 * the URL, list and id. doInBackground runs runRequest, which calls MakeServiceRequest to build
 * the query, record the URL and status in requestParameter, and read and unescape the body into
 * responseText, adding each failure's text to errorLog. onPostExecute then runs deliverResult,
 * which calls OnResultCome if the body is non-empty and OnErrorThrow otherwise. No progress is
 * published.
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
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class CommonServiceCallTask extends AsyncTask {


    private String TAG = "_AllActorNameServiceTask_";
    /**
     * Read only when results are delivered, so it can be assigned after construction but must be
     * set before the task finishes.
     */
    public NameSearchServiceResponse delegate = null;
    private RequestParameter requestParameter = new RequestParameter();

    String serviceUrl;
    ArrayList<NameValuePair> params;

    /**
     * These belong to this task instance, so its callback reads only its own result.
     */
    InputStream inputStream = null;
    String responseText = "";
    /**
     * Concatenated exception texts with no separator, passed to OnErrorThrow when the body is
     * empty.
     */
    StringBuilder errorLog = new StringBuilder();

    /**
     * Returned unchanged in both callbacks so one listener can serve several tasks.
     */
    int requestId;

    public CommonServiceCallTask(String serviceUrl, ArrayList<NameValuePair> params, int requestId) {
        this.serviceUrl = serviceUrl;
        // The list is kept by reference, not copied, and read only when the request runs.
        this.params = params;
        this.requestId = requestId;
    }

    /**
     * Never lets the caught HTTP exceptions escape; failures are logged and the read step still
     * runs, finding a null stream.
     */
    private String MakeServiceRequest(String url, String method, List<NameValuePair> params) {
        try {
            // Only "POST" or "GET" send anything; any other value reaches the read step with a
            // null stream and ends in OnErrorThrow.
            if (method.equals("POST")) {

                DefaultHttpClient client = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(url);

                httpPost.setEntity(new UrlEncodedFormEntity(params));

                HttpResponse httpResponse = client.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();

                inputStream = httpEntity.getContent();

            } else if (method.equals("GET")) {

                try {
                    // Both limits are 60000 ms: up to a minute to connect and up to a minute per
                    // wait for data.
                    int timeoutConnection = 60000;
                    HttpParams httpParameters = new BasicHttpParams();
                    // Set the timeout in milliseconds until a connection is established
                    HttpConnectionParams.setConnectionTimeout(httpParameters,
                            timeoutConnection);
                    // Set the default socket timeout (SO_TIMEOUT)
                    // in milliseconds which is the timeout for waiting for
                    // data.
                    int timeoutSocket = 60000;
                    HttpConnectionParams.setSoTimeout(httpParameters,
                            timeoutSocket);
                    DefaultHttpClient client = new DefaultHttpClient(
                            httpParameters);
                    String paramString = URLEncodedUtils.format(params, "utf-8");
                    // Pairs are encoded and joined after "&", so the base URL must already hold a
                    // query. q="a&b" and n="2" become q=a%26b&n=2, and an empty list leaves a bare
                    // trailing "&".
                    url += "&" + paramString;
                    requestParameter.setReqUrl(url);
                    HttpGet httpGet = new HttpGet(url);

                    HttpResponse httpResponse = client.execute(httpGet);
                    // The status is saved without being checked, so a non-empty error page is
                    // delivered as a result.
                    requestParameter.setResponseCode(httpResponse
                            .getStatusLine().getStatusCode());
                    HttpEntity httpEntity = httpResponse.getEntity();
                    inputStream = httpEntity.getContent();
                } catch (Exception ex) {
                    // Catches runtime exceptions too and marks them with a "Connection error:"
                    // prefix.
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
        // A failed request leaves inputStream null; a null stream throws here and only adds to
        // errorLog.
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            StringBuilder s = new StringBuilder();
            String line = null;
            // readLine strips line endings and one "\n" is added per line, so the text always ends
            // in "\n" when non-empty.
            while ((line = br.readLine()) != null) {
                s.append(line + "\n");
            }
            inputStream.close();
            responseText = s.toString();
            // Removes the first char and the last two: "ok" in quotes plus "\n" is 5 chars, and
            // substring(1,3) gives ok. An empty body throws, leaving "" and the error path, while
            // a one-char body throws after responseText was set and is delivered unstripped.
            responseText = responseText.substring(1, responseText.length() - 2);
            // This runs after the quote replacement, so the four chars \\\" end as \".
            responseText = responseText.replace("\\\"", "\"");
            responseText = responseText.replace("\\\\", "\\");
        } catch (Exception e) {
            e.printStackTrace();
            errorLog.append(e.toString());
        }
        return responseText;
    }

    protected String runRequest(Void... empty) {
        // The return value is ignored because deliverResult reads responseText directly.
        MakeServiceRequest(serviceUrl, Constant.GET_METHOD, params);
        return null;
    }

    /**
     * The callback depends on this task's body, not on result, which is always null; an
     * exception from the delegate is only printed.
     */
    protected void deliverResult(String result) {
        super.onPostExecute(result);
        try {
            // Success depends only on the body being non-empty, so errorLog can hold entries even
            // when OnResultCome fires.
            if (responseText.length() > 0)
                delegate.OnResultCome(responseText, requestId, requestParameter);
            else
                delegate.OnErrorThrow(errorLog.toString(), requestId, requestParameter);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected Object doInBackground(Object[] empty) {
        // Task arguments are ignored; the URL, pairs and id all come from the constructor.
        return runRequest();
    }


    @Override
    protected void onPostExecute(Object string) {
        deliverResult((String) string);
    }


    // Callback that receives the web service response.
    public interface NameSearchServiceResponse {
        void OnResultCome(String result, int requestId, RequestParameter requestParameter);

        /**
         * A two-char body strips to "" without throwing, so errorMessage may be empty.
         */
        void OnErrorThrow(String errorMessage, int requestId, RequestParameter requestParameter);
    }


}
