/*
 * Downloads actor names, with a limit and an offset, from a web service on a background thread and
 * hands the text to a listener on the UI thread. The constructor fixes movie type, language, limit
 * and offset. doInBackground calls MakeServiceRequest, which records the URL and status in
 * requestParameter and reads and unescapes the body into the responseText field. Progress values
 * 10, 65, 88 and 97 are published at fixed steps. onPostExecute calls OnResultCome on non-empty
 * text or OnErrorThrow with errorLog on empty text, passing the requestId given at construction.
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

/**
 * The Integer progress type carries the fixed values passed to publishProgress; unless
 * onProgressUpdate is overridden, the base AsyncTask ignores them.
 */
public class GetAllActorsNameServiceCallTask extends AsyncTask<Void, Integer, String> {

        /**
         * Gets the full GET URL and the HTTP status code; the status stays unset if execute
         * throws.
         */
        private RequestParameter requestParameter = new RequestParameter();

    /**
     * Must be set before the task finishes. A null delegate makes the callback throw, and the
     * catch only prints the trace.
     */
    public NameSearchServiceResponse delegate = null;

        /**
         * Held per instance, so parallel actor-name requests each keep their own results.
         */
        InputStream inputStream = null;
        String responseText = "";
        List<NameValuePair> params;
        /**
         * Collects the text of each caught exception in order; it is handed out only when
         * responseText is empty.
         */
        StringBuilder errorLog ;

        /**
         * Returned unchanged in both callbacks so a caller can match replies to requests.
         */
        int requestId;


        /**
         * Builds the query pairs. Limit and offset arrive as strings and are sent as given.
         */
        public GetAllActorsNameServiceCallTask(String limit, String offset, int requestId) {
            params = new ArrayList<NameValuePair>();
            errorLog = new StringBuilder();

            params.add(new BasicNameValuePair("MovieType", Constant.MOVIE_TYPE));
            params.add(new BasicNameValuePair("Language", Constant.MOVIE_LANGUAGE));
            params.add(new BasicNameValuePair("limit", limit));
            params.add(new BasicNameValuePair("Offset", offset));
            this.requestId = requestId;
        }

        /**
         * Returns the unwrapped body or the empty string. All exceptions are caught and appended
         * to errorLog, so the caller learns of a failure only through an empty responseText.
         */
        private String MakeServiceRequest(String URL, String method, List<NameValuePair> params) {

            try {

                if (method.equals("POST")) {

                    // The POST branch sets no timeouts, records nothing in requestParameter and
                    // publishes no progress.
                    DefaultHttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost(URL);

                    httpPost.setEntity(new UrlEncodedFormEntity(params));
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    HttpEntity httpEntity = httpResponse.getEntity();

                    inputStream = httpEntity.getContent();

                } else if (method.equals("GET")) {

                    try {

                        HttpParams httpParams = new BasicHttpParams();
                        // Both limits are 60000 ms: 60 seconds to connect and 60 seconds of
                        // silence while waiting for data.
                        int timeoutConnection = 60000;
                        HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
                        int timeoutSocket = 60000;
                        HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);

                        DefaultHttpClient httpClients = new DefaultHttpClient(httpParams);
                        // Example: limit 50 and offset 100 give base +
                        // "&MovieType=…&Language=…&limit=50&Offset=100", encoded as UTF-8.
                        String completeUrl = URL + "&" + URLEncodedUtils.format(params, "utf-8");
                        requestParameter.setReqUrl(completeUrl);
                        HttpGet httpGet = new HttpGet(completeUrl);
                        HttpResponse httpResponse = httpClients.execute(httpGet);

                        // Stored for any status code. A response with an error status and a body
                        // is still read and can reach OnResultCome.
                        requestParameter.setResponseCode(httpResponse.getStatusLine().getStatusCode());

                        HttpEntity entity = httpResponse.getEntity();
                        // 65 is published only after execute has returned a response.
                        publishProgress(65);

                        inputStream = entity.getContent();
                    } catch (Exception e) {
                        // Every GET-branch failure, timeouts included, lands here with a
                        // "Connection error:" prefix.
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

                // 88 is published even after a failed connection, because this step always runs.
                publishProgress(88);
                // If inputStream is still null, this throws; the catch below logs it and
                // responseText stays empty.
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                StringBuilder sb = new StringBuilder();

                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                inputStream.close();
                // Example: a body of "[]" with its quotes reads as five characters including the
                // added '\n', and substring(1, 3) leaves []. Under two characters, substring
                // throws and the raw text assigned here stays in responseText.
                responseText = sb.toString();
                // strip the enclosing quotes and trailing newline, then unescape
                responseText = responseText.substring(1, responseText.length() - 2);
                // Quotes are unescaped before backslashes: {\"n\":\"x\"} becomes {"n":"x"}.
                responseText = responseText.replace("\\\"", "\"");
                responseText = responseText.replace("\\\\", "\\");


            } catch (Exception e) {
                e.printStackTrace();
                errorLog.append(e.toString());
            }
            // 97 is published on every path, success or failure, just before returning.
            publishProgress(97);
            return responseText;
        }

        /**
         * Returns null, so onPostExecute gets null as its argument.
         */
        protected String requestAllActorNames(Void... uri) {

            publishProgress(10);

            // The result is read back from the task's field in onPostExecute, not from this return
            // value.
            MakeServiceRequest(Constant.GET_ALL_ACTOR_NAME, Constant.GET_METHOD, params);

            return null;
        }

        /**
         * Runs on the UI thread and decides on the responseText field, not on its null argument.
         */
        protected void deliverActorNamesResult(String result) {
            super.onPostExecute(result);

            try {
                // Non-empty text counts as success even if errorLog holds a message from the read
                // step.
                if (responseText.length() > 0) {
                    delegate.OnResultCome(responseText, requestId, requestParameter);
                } else {
                    delegate.OnErrorThrow(errorLog.toString(), requestId, requestParameter);
                }

            } catch (Exception e) {
                e.printStackTrace();


            }
        }

        @Override
        protected String doInBackground(Void... params) {
            return requestAllActorNames(params);
        }

        @Override
        protected void onPostExecute(String result) {
            deliverActorNamesResult(result);
        }


    /**
     * Both methods get the requestId from construction and whatever URL and status were recorded.
     */
    public interface NameSearchServiceResponse {
        void OnResultCome(String responseText, int requestId, RequestParameter requestParameter);
        void OnErrorThrow(String errorLog, int requestId, RequestParameter requestParameter);
    }
}
