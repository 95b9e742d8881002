/*
 * Requests the dialogues of one movie, chosen by id, from a web service on a background thread and
 * reports the outcome to a listener on the UI thread. doInBackground calls MakeServiceRequest.
 * That method records the full GET URL and the HTTP status code in requestParameter, reads and
 * unescapes the body into the responseText field, and collects exception messages in errorLog.
 * onPostExecute then checks that field rather than its argument. Non-empty text goes to OnResultOk
 * and empty text goes to OnErrorResult with the log, both with the same requestParameter.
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

public class DialoguesServiceCallTask extends AsyncTask<Void, Void, String> {

    /**
     * Filled in during the GET request with the URL and the status code. If execute throws, the
     * status code is not set.
     */
    private RequestParameter requestParameter = new RequestParameter();
    /**
     * Must be assigned before the task finishes. With a null delegate the call in
     * deliverDialoguesResult throws and the trace is only printed.
     */
    public DialoguesServiceResponse delegate = null;
        /**
         * Held per instance, so tasks running at the same time keep their own streams and
         * results.
         */
        InputStream inputStream = null;
        String responseText = "";
        List<NameValuePair> params;
        /**
         * Collects the text of each caught exception; it is delivered only when responseText ends
         * up empty.
         */
        StringBuilder errorLog;

        /**
         * Only the movie id is sent; it is URL-encoded when the GET URL is built.
         */
        public DialoguesServiceCallTask(String movieId) {
            errorLog = new StringBuilder();
            params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("id", movieId));
        }

        /**
         * Returns the unwrapped body, or the empty string when nothing could be read; failures are
         * logged to errorLog, not thrown. It does not reset the fields first, but an AsyncTask
         * instance can be executed only once, so each run starts from their initial values.
         */
        private String MakeServiceRequest(String URL, String method, List<NameValuePair> params) {

            try {

                if (method.equals("POST")) {

                    // The POST branch sets no timeouts and records nothing in requestParameter.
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

                        // Example: id 42 gives base + "&id=42", with the pairs encoded as UTF-8.
                        String completeUrl = URL + "&" + URLEncodedUtils.format(params, "utf-8");

                        // Recorded before the call, so the error callback still gets the URL when
                        // execute throws.
                        requestParameter.setReqUrl(completeUrl);

                        HttpGet httpGet = new HttpGet(completeUrl);
                        HttpResponse httpResponse = httpClients.execute(httpGet);

                        // The status code is stored whatever its value. A response with an error
                        // status is still read, and if its body is non-empty it reaches
                        // OnResultOk.
                        requestParameter.setResponseCode(httpResponse.getStatusLine().getStatusCode());

                        HttpEntity entity = httpResponse.getEntity();

                        inputStream = entity.getContent();
                    } catch (Exception e) {
                        // Every GET-branch failure, timeouts included, ends here with a
                        // "Connection error:" prefix; the outer catches only see POST-branch
                        // exceptions.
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

                // A failed connection leaves inputStream null, so
                // this read throws and responseText stays empty.
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                StringBuilder sb = new StringBuilder();

                String line = null;
                // Line endings become one '\n' each, including one after the last line, and the
                // two characters cut off below assume that trailing '\n'.
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                inputStream.close();
                // Example: a body of "ok" with its quotes reads as five characters including the
                // '\n', and substring(1, 3) leaves ok. Under two characters, substring throws and
                // responseText keeps the raw text assigned here.
                responseText = sb.toString();

                // strip the enclosing quotes and trailing newline, then unescape
                responseText = responseText.substring(1, responseText.length() - 2);
                // Quotes are unescaped before backslashes: [{\"t\":\"a\"}] becomes [{"t":"a"}].
                responseText = responseText.replace("\\\"", "\"");
                responseText = responseText.replace("\\\\", "\\");


            } catch (Exception e) {
                e.printStackTrace();
                errorLog.append(e.toString());
            }
            return responseText;
        }

        /**
         * Returns null, so onPostExecute receives null; the outcome travels in the responseText
         * field.
         */
        protected String requestDialoguesByMovieId(Void... uri) {

            // The body is delivered through the responseText field, so the null return below is
            // deliberate.
            MakeServiceRequest(Constant.GET_DIALOGUES_BY_MOVIE_ID, Constant.GET_METHOD, params);


            return null;
        }

        /**
         * Runs on the UI thread after doInBackground. Its argument is null and is passed only to
         * the superclass.
         */
        protected void deliverDialoguesResult(String result) {
            super.onPostExecute(result);

            try {
                // An empty body, as a failed request leaves it, is reported as an error with the
                // accumulated log.
                if (responseText.length() > 0) {
                    delegate.OnResultOk(responseText,requestParameter);
                } else {
                    delegate.OnErrorResult(errorLog.toString(),requestParameter);
                }

            } catch (Exception e) {
                e.printStackTrace();


            }
        }

        @Override
        protected String doInBackground(Void... params) {
            // Runs on the background thread; the null it returns becomes onPostExecute's argument.
            return requestDialoguesByMovieId(params);
        }

        @Override
        protected void onPostExecute(String result) {
            deliverDialoguesResult(result);
        }

    /**
     * OnResultOk gets the unescaped body and OnErrorResult gets the error log. Both receive
     * whatever URL and status code were recorded.
     */
    public interface DialoguesServiceResponse {
        void OnResultOk(String responseText,RequestParameter requestParameter);
        void OnErrorResult(String errorLog,RequestParameter requestParameter);
    }
}
