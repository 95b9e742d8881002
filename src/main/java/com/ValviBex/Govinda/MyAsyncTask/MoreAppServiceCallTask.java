/*
 * Requests a page of entries for a given app package from a web service on a background thread and
 * hands the text to a listener on the UI thread. MakeServiceRequest builds the GET URL and records
 * it and the HTTP status in requestParameter. It then reads the body, strips a fixed XML wrapper
 * and unescapes quotes and backslashes into the responseText field. onPostExecute calls
 * OnResultOut on non-empty text or OnErrorFind with errorLog on empty text, both with the
 * requestId given at construction.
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

public class MoreAppServiceCallTask extends AsyncTask<Void, Void, String> {

        /**
         * Receives the full GET URL and the status code; the status stays unset if execute throws.
         */
        private RequestParameter requestParameter = new RequestParameter();
        /**
         * Overwritten by the constructor and passed back in both callbacks.
         */
        int requestId = -1;

        /**
         * Must be set before the task finishes. With a null delegate the callback call throws and
         * the trace is only printed.
         */
        public MoreAppServiceResponse delegate = null;
        /**
         * Per instance, so it is not shared with other MoreAppServiceCallTask instances.
         */
        InputStream inputStream = null;
        String responseText = "";
        List<NameValuePair> params;
        /**
         * Collects the text of each caught exception; it is delivered only when responseText is
         * empty.
         */
        StringBuilder errorLog;

        /**
         * Builds three query pairs in the order package, offset, limit; the values are URL-encoded
         * when the GET URL is built.
         */
        public MoreAppServiceCallTask(String packageName, String limit, String offset, int requestId) {
            errorLog = new StringBuilder();
            params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("App_Package", packageName));
            params.add(new BasicNameValuePair("offset", offset));
            params.add(new BasicNameValuePair("limit", limit));
            this.requestId = requestId;

        }

        /**
         * Returns the unwrapped body or the empty string, and logs exceptions to errorLog instead
         * of throwing them. Unlike the other tasks, it removes a fixed XML wrapper instead of
         * cutting characters off both ends.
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

                        // Example: package p, offset 0 and limit 10 give base +
                        // "&App_Package=p&offset=0&limit=10", encoded as UTF-8.
                        String completeUrl = URL + "&" + URLEncodedUtils.format(params, "utf-8");

                        requestParameter.setReqUrl(completeUrl);

                        HttpGet httpGet = new HttpGet(completeUrl);
                        HttpResponse httpResponse = httpClients.execute(httpGet);

                        // Stored for any status code; a response with an error status still has
                        // its body read.
                        requestParameter.setResponseCode(httpResponse.getStatusLine().getStatusCode());

                        HttpEntity entity = httpResponse.getEntity();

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

                // If inputStream is still null, this throws; the catch below logs it and
                // responseText stays empty.
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                StringBuilder sb = new StringBuilder();

                String line = null;
                // readLine drops line endings and each line gets '\n' back, so the declaration and
                // the opening element, on separate lines, are joined by exactly the '\n' the
                // replacement below contains.
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                inputStream.close();
                // The first replacement matches only the exact declaration and opening element
                // text; any difference in that text leaves it in responseText.
                responseText = sb.toString();
                // strip the XML string wrapper around the payload, then unescape
                responseText = responseText.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                        "<string xmlns=\"http://appmanager.example/\">","");
                // With the step above, a body made of the declaration line, then the opening
                // element followed by [..] and the closing element, becomes [..] plus the trailing
                // '\n', which is kept.
                responseText = responseText.replace("</string>","");

                // Quotes are unescaped before backslashes: {\"a\":1} becomes {"a":1}.
                responseText = responseText.replace("\\\"", "\"");
                responseText = responseText.replace("\\\\", "\\");


            } catch (Exception e) {
                e.printStackTrace();
                errorLog.append(e.toString());
            }
            return responseText;
        }

        /**
         * Returns null; the result travels in the responseText field.
         */
        protected String requestMoreApps(Void... uri) {

            MakeServiceRequest(Constant.GET_MORE_APP, Constant.GET_METHOD, params);


            return null;
        }

        /**
         * Runs on the UI thread and tests the responseText field rather than its null argument.
         */
        protected void deliverMoreAppsResult(String result) {
            super.onPostExecute(result);

            try {
                // Empty text, as a failed connection or read leaves it, selects the error
                // callback.
                if (responseText.length() > 0) {
                    delegate.OnResultOut(responseText, requestId,requestParameter);
                } else {
                    delegate.OnErrorFind(errorLog.toString(),requestId,requestParameter);
                }

            } catch (Exception e) {
                e.printStackTrace();


            }
        }

        @Override
        protected String doInBackground(Void... params) {
            return requestMoreApps(params);
        }

        @Override
        protected void onPostExecute(String result) {
            deliverMoreAppsResult(result);
        }


    /**
     * Both methods receive the requestId from construction and whatever URL and status were
     * recorded.
     */
    public interface MoreAppServiceResponse {
        void OnResultOut(String respponseText,int requestId,RequestParameter requestParameter);
        void OnErrorFind(String errorLog,int requestId,RequestParameter requestParameter);
    }
}
