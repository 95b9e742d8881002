/*
 * Fetches dialogues for a search term from a web service on a background thread and returns the
 * text through the DialoguesByActorResponse callback. The constructor builds form pairs from the
 * term, limit and offset, plus movie type and language taken from Constant. doInBackground sends
 * these as a GET query through MakeServiceRequest, which stores the unwrapped body in json and any
 * failure text in ExceptionError. onPostExecute then picks a callback from json alone: OnResult
 * when it is non-empty, OnErrorOccur otherwise. json, is and ExceptionError are never cleared, so
 * an instance serves a single request.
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

public class DialoguesByActorNameServiceCallTask extends AsyncTask<Void, Void, String>  {
    /**
     * Both methods receive the requestCode given to the constructor along with this task's own
     * RequestParameter, which is created with its no-argument constructor and never filled in
     * here.
     */
    public interface DialoguesByActorResponse {
        void OnResult(String result, int requestCode, RequestParameter requestParameter);
        void OnErrorOccur(String error, int requestCode, RequestParameter requestParameter);
    }
    private RequestParameter requestParameter = new RequestParameter();
    public DialoguesByActorResponse delegate = null;
    /**
     * Collects failure messages in the order they occur, with no separator between them. A failed
     * GET, for example, adds its connection error followed by the exception from reading the null
     * stream.
     */
    StringBuilder ExceptionError;
    List<NameValuePair> request_params;

    /**
     * is and json belong to this instance of the task. onPostExecute reads json rather than its
     * own result.
     */
    InputStream is = null;
    String json = "";
    int requestCode = -1;

    /**
     * Pairs are encoded in the order added. With limit "20" and offset "0", the query ends in
     * limit=20&Offset=0.
     */
    public DialoguesByActorNameServiceCallTask(String Name,
                                               String itemlimit, String offset, int requestCode) {
        this.requestCode = requestCode;
        this.ExceptionError = new StringBuilder();
        request_params = new ArrayList<>();
        request_params.add(new BasicNameValuePair("searchTerm", Name));
        request_params.add(new BasicNameValuePair("MovieType", Constant.MOVIE_TYPE));
        request_params.add(new BasicNameValuePair("Language", Constant.MOVIE_LANGUAGE));
        request_params.add(new BasicNameValuePair("limit", itemlimit));
        request_params.add(new BasicNameValuePair("Offset", offset));
    }

    private String MakeServiceRequest(String url, String method,
                                     List<NameValuePair> params) {

        // The outer catches only apply to the POST branch, because the GET branch catches every
        // exception itself. A method that is neither POST nor GET leaves is null.
        try {
            // defaultHttpClient
            if (method.equals("POST")) {
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(url);
                httpPost.setEntity(new UrlEncodedFormEntity(params));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                is = httpEntity.getContent();

            } else if (method.equals("GET")) {

                try {
                    BasicHttpParams httpParams = new BasicHttpParams();
                    // Both the connect and read timeouts are 60000 ms, one minute; they are set
                    // only for GET. POST uses a client with default settings.
                    HttpConnectionParams.setConnectionTimeout(httpParams,
                            60000);
                    HttpConnectionParams.setSoTimeout(httpParams,
                            60000);
                    DefaultHttpClient httpClient = new DefaultHttpClient(
                            httpParams);
                    String paramString = URLEncodedUtils.format(params, "utf-8");
                    // The encoded pairs are joined to url with '&', so url is expected to carry a
                    // query part already.
                    url += "&" + paramString;
                    HttpGet httpGet = new HttpGet(url);
                    HttpResponse httpResponse = httpClient.execute(httpGet);
                    HttpEntity httpEntity = httpResponse.getEntity();
                    is = httpEntity.getContent();
                } catch (Exception e) {
                    e.printStackTrace();

                    try {

                        ExceptionError
                                .append("Connection error:");
                        ExceptionError.append(e.toString());

                    } catch (Exception e1) {
                        e1.printStackTrace();

                    }
                }

            }

        } catch (UnsupportedEncodingException e) {
            // writing exception to log
            e.printStackTrace();
            ExceptionError.append(e.toString());

        } catch (ClientProtocolException e) {
            // writing exception to log
            e.printStackTrace();
            ExceptionError.append(e.toString());
        } catch (IOException e) {
            // writing exception to log
            e.printStackTrace();
            ExceptionError.append(e.toString());
        }
        // read the response body and strip its outer quoting and escapes
        try {
            // If the request failed, is is still null. The exception
            // this throws is caught below and added to ExceptionError.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));

            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            is.close();
            json = sb.toString();
            // Drops the first character and the last two: the "\n" added in the loop and the
            // character just before it. For example, a one-line body "{\"a\":1}" becomes {"a":1}
            // after this and the next replacement. An empty body makes substring(1, -2) throw,
            // which leaves json empty.
            json = json.substring(1, json.length() - 2);
            json = json.replace("\\\"", "\"");
            // Turns each doubled backslash into a single one.
            json = json.replace("\\\\", "\\");

        } catch (Exception e) {
            e.printStackTrace();
            ExceptionError.append(e.toString());
        }
        return json;
    }

    @Override
    protected String doInBackground(Void... params) {
        // The returned string is discarded. The result travels through the json field
        // instead.
        MakeServiceRequest(Constant.GET_DIALOGUES_BY_ACTOR_NAME,
                Constant.GET_METHOD, request_params);
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Exceptions from the listener, including a delegate left null, are caught and printed
        // here.
        try {
            if (json.length() > 0) {
                delegate.OnResult(json, requestCode, requestParameter);
            } else {
                delegate.OnErrorOccur(ExceptionError.toString(), requestCode, requestParameter);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
