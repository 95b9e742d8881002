/*
 * Asks the server for the version value stored for an app package on a background thread and
 * passes the text found inside the XML string wrapper to a callback. The constructor builds the
 * single App_Package pair, doInBackground runs MakeServiceRequest for its effect on the
 * per-instance responseText, and onPostExecute reads that field. The callback fires only for
 * non-empty text; when the request fails nothing is called and the collected errorLog stays inside
 * the task.
 */
package com.ValviBex.Govinda.MyAsyncTask;

import android.os.AsyncTask;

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

public class VersionCodeServiceCallTask extends AsyncTask<Void, Void, String> {

    /**
     * Holds the one App_Package pair.
     */
    List<NameValuePair> requestParams;
    /**
     * Held per task, so a failed call cannot report the text left by an earlier one.
     */
    InputStream responseStream = null;
    String responseText = "";

    /**
     * Called on the UI thread with the unwrapped text, and only when that text is non-empty.
     */
    public interface VersionCodeServiceResponse{
        void OnTaskComplete(String output);}

    public VersionCodeServiceResponse delegate = null;


    /**
     * Collects the text of each exception caught during a run; it is never handed to the callback.
     */
    StringBuilder errorLog = new StringBuilder();

    /**
     * The package name is sent as given, as App_Package followed by the name in the query.
     */
    public VersionCodeServiceCallTask(String package_name) {
        requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("App_Package", package_name));

    }


    private String MakeServiceRequest(String String_url, String method, List<NameValuePair> params) {

        try {
            // Only POST and GET send anything; otherwise responseStream stays null and the read
            // step fails.
            if (method.equals("POST")) {
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(String_url);

                httpPost.setEntity(new UrlEncodedFormEntity(params));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                responseStream = httpEntity.getContent();
            } else if (method
                    .equals("GET")) {
                try {
                    HttpParams httpParameters = new BasicHttpParams();
                    // 60000 ms gives up to one minute for connecting and for each wait on data.
                    int timeoutConnection = 60000;
                    HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
                    int timeoutSocket = 60000;
                    HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

                    DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);

                    String String_to_send = "";

                    // Pairs are URL-encoded as UTF-8 after an ampersand; dots in a package name
                    // stay as they are.
                    String_to_send = String_url + "&" + URLEncodedUtils.format(params, "utf-8");

                    HttpGet httpGet = new HttpGet(String_to_send);
                    HttpResponse httpResponse = httpClient.execute(httpGet);
                    HttpEntity httpEntity = httpResponse.getEntity();
                    responseStream = httpEntity.getContent();
                }
                catch (Exception e) {


                    // Catches every GET-path exception, so the outer catches apply only to the
                    // POST path.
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

        try {

            // A null responseStream makes this throw, leaving responseText empty so no callback
            // runs.
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    responseStream, "UTF-8"));
            StringBuilder sb = new StringBuilder();

            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            responseStream.close();
            // Each line has a newline appended, which is why the patterns removed below include
            // newline characters.
            responseText = sb.toString();
            // strip the XML wrapper around the returned value and unescape it
            responseText = responseText.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                    "<string xmlns=\"http://service.example/\">", "");
            // Worked example: a response of the prolog line, then an opening string tag, 42 and a
            // closing tag reads as prolog, newline, opening tag, 42, closing tag, newline;
            // removing the prolog together with the opening tag and then the closing tag with its
            // newline leaves 42. These are literal matches, so a response whose prolog or tag
            // differs in any character keeps its XML.
            responseText = responseText.replace("</string>\n", "");
            // Only escaped quotes and escaped backslashes are undone, quotes first.
            responseText = responseText.replace("\\\"", "\"");
            responseText = responseText.replace("\\\\", "\\");
        } catch (Exception e) {
            e.printStackTrace();
            errorLog.append(e.toString());
        }

        return responseText;
    }

    @Override
    protected String doInBackground(Void... arg0) {
        // The return value is ignored; onPostExecute reads responseText from the instance instead.
        MakeServiceRequest(Constant.GET_VERSION_CODE_BY_APP_PACKAGE_NAME, Constant.GET_METHOD,
                requestParams);
        return null;
    }
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            // There is no else branch: the empty text left by a failed request produces no
            // callback at all.
            if (responseText.length() > 0)
                delegate.OnTaskComplete(responseText);
        } catch (Exception e) {
            // Also absorbs the NullPointerException from an unset delegate.
            e.printStackTrace();
        }


    }
}
