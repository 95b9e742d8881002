/*
 * Fetches dialogues for one category, with a limit and an offset, from a web service on a
 * background thread, and hands the text to a listener on the UI thread. The constructor fixes the
 * query pairs. doInBackground runs MakeServiceRequest, which fills the class-wide stream and text,
 * reads and unescapes the body, and returns it. onPostExecute sends a non-empty result to OnResult
 * and an empty one to OnErrorOccur with the collected error log. The stream and response text are
 * static, so every instance of this class shares them.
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

public class DialoguesByCategoryServiceCallTask extends AsyncTask<Void, Void, String> {

    /**
     * Handed to the delegate exactly as constructed; this class calls no setter on it.
     */
    private RequestParameter requestParameter = new RequestParameter();

    /**
     * Must be set before the task finishes. With a null delegate the callback call throws, the
     * catch in deliverDialoguesByCategoryResult only prints the trace, and nothing is reported.
     */
    public DialoguesByActorResponse delegate = null;
    /**
     * Static, so every instance of this task shares one stream and one response string. Each
     * request clears them first and hands its own text on as its result.
     */
    static InputStream inputStream = null;
    static String responseText = "";
    List<NameValuePair> params;
    /**
     * Collects the text of each caught exception in order; it is read only when the result is
     * empty.
     */
    StringBuilder errorLog;

    /**
     * Echoed back in both callbacks so a caller can match a reply to the request it started.
     */
    int requestId = -1;

    /**
     * Builds the five query pairs in a fixed order. The values go in as given and are URL-encoded
     * only when the GET URL is built.
     */
    public DialoguesByCategoryServiceCallTask(String categoryId, String limit, String offset, int requestId) {
        this.requestId = requestId;
        errorLog = new StringBuilder();

        params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("Category", categoryId));
        params.add(new BasicNameValuePair("MovieType",Constant.MOVIE_TYPE));
        params.add(new BasicNameValuePair("Language", Constant.MOVIE_LANGUAGE));
        params.add(new BasicNameValuePair("limit",limit));
        params.add(new BasicNameValuePair("Offset", offset));
    }

    /**
     * Sends one request and returns the unwrapped body, or the empty string if the request or the
     * read failed. Connection failures are not thrown. They are appended to errorLog and leave
     * inputStream null, so the read step below also fails and is logged too.
     */
    private String MakeServiceRequest(String URL, String method, List<NameValuePair> params) {
        // Resetting the shared fields keeps a stream or text left by another instance from being
        // read as this request's result.
        inputStream = null;
        responseText = "";

        try {

            // Any method string other than POST or GET skips both branches and leaves inputStream
            // null, so only the read step's exception is logged.
            if (method.equals("POST")) {

                // The POST client sets no timeouts. Its exceptions fall to the outer catches,
                // which log them without the "Connection error:" prefix.
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(URL);

                httpPost.setEntity(new UrlEncodedFormEntity(params));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();

                inputStream = httpEntity.getContent();

            } else if (method.equals("GET")) {


                try {
                    HttpParams httpParams = new BasicHttpParams();
                    // 60000 ms gives a 60 second limit for opening the connection.
                    int timeoutConnection = 60000;
                    HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);

                    // Set the default socket timeout (SO_TIMEOUT)
                    // in milliseconds which is the timeout for waiting for data.
                    int timeoutSocket = 60000;
                    HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);

                    DefaultHttpClient httpClients = new DefaultHttpClient(httpParams);

                    // The pairs are encoded as UTF-8 and joined to the base URL with '&', e.g.
                    // base + "&Category=7&MovieType=…&Language=…&limit=20&Offset=0"; spaces become
                    // '+'.
                    String completeUrl = URL + "&" + URLEncodedUtils.format(params, "utf-8");

                    HttpGet httpGet = new HttpGet(completeUrl);
                    HttpResponse httpResponse = httpClients.execute(httpGet);


                    HttpEntity entity = httpResponse.getEntity();

                    inputStream = entity.getContent();
                } catch (Exception e) {
                    // Every failure in the GET branch, timeouts included, is caught here, so the
                    // outer catches only see exceptions from the POST branch.
                    e.printStackTrace();
                    try {
                        errorLog.append("Connection error:");
                        errorLog.append(e.toString());
                    } catch (Exception ee) {
                        ee.printStackTrace();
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

            // If inputStream is still null, this throws; the catch below logs it and the method
            // returns the reset empty text.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            StringBuilder sb = new StringBuilder();

            String line = null;
            // readLine drops each line ending, so each line is rejoined with one '\n', and that
            // also puts a '\n' after the last line.
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            inputStream.close();
            // Example: a body of "abc" with its quotes reads as "abc" plus '\n', six characters,
            // and substring(1, 4) keeps abc. A body under two characters makes substring throw;
            // the catch logs it, and responseText keeps the raw text assigned here.
            responseText = sb.toString();
            // strip the enclosing quotes and trailing newline, then unescape
            responseText = responseText.substring(1, responseText.length() - 2);
            // Quotes are unescaped before backslashes: {\"id\":1} becomes {"id":1}.
            responseText = responseText.replace("\\\"", "\"");
            responseText = responseText.replace("\\\\", "\\");


        } catch (Exception e) {
            e.printStackTrace();
            errorLog.append(e.toString());
        }
        // Returns this request's text, which stays empty if this request failed before assignment.
        return responseText;
    }

    protected String requestDialoguesByCategory(Void... uri) {

        // The response text of this request goes to onPostExecute.
        return MakeServiceRequest(Constant.GET_DIALOGUES_BY_CATEGORY, Constant.GET_METHOD, params);
    }

    /**
     * Runs on the UI thread. It uses the value returned from doInBackground, not the shared
     * static, so another instance resetting that static does not change what is delivered here.
     */
    protected void deliverDialoguesByCategoryResult(String result) {
        super.onPostExecute(result);

        try {
            // Any non-empty text counts as success, even if errorLog also holds a message from the
            // read step.
            if (result.length() > 0) {
                delegate.OnResult(result, requestId,requestParameter);
            } else {
                delegate.OnErrorOccur(errorLog.toString(),requestId,requestParameter);
            }

        } catch (Exception e) {
            e.printStackTrace();


        }
    }

    @Override
    protected String doInBackground(Void... params) {
        // Runs off the UI thread; the returned string becomes onPostExecute's argument.
        return requestDialoguesByCategory(params);
    }

    @Override
    protected void onPostExecute(String result) { deliverDialoguesByCategoryResult(result); }


    /**
     * At most one of these is called per finished task, on the UI thread, and both get the
     * requestId given at construction.
     */
    public interface DialoguesByActorResponse {
        void OnResult(String responseText, int requestId,RequestParameter requestParameter);
        void OnErrorOccur(String errorLog, int requestId,RequestParameter requestParameter);
    }
}
