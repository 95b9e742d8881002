/*
 * Fetches a page of popular songs from a web service in the background and hands the text to a
 * listener on the UI thread. doInBackground calls fetchPopularSongs, which resets responseBody and
 * returns what MakeServiceRequest reads. AsyncTask passes that string to onPostExecute and on to
 * deliverResult. deliverResult calls OnResult for a non-empty string and OnFailure with the
 * collected exception texts otherwise. inputStream and responseBody are static, so every instance
 * reads and writes the same two fields, while requestParameter, errorMessages and identifier
 * belong to each task.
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

public class PopularSongServiceCallTask extends AsyncTask<Void, Integer, String> {
    List<NameValuePair> requestParams;
    /**
     * Static, so the stream opened by one task sits in the same field that any other instance
     * reads and closes.
     */
    static InputStream inputStream = null;
    /**
     * Static and shared across instances; each task delivers the body that it returned.
     */
    static String responseBody = "";
    private RequestParameter requestParameter = new RequestParameter();
    public PopularSongServiceResponse delegate = null;
    int identifier = -1;
    /**
     * Kept per task; it gathers each caught exception's text in order, such as "Connection error:"
     * followed by the network exception, then the exception from reading a null stream.
     */
    StringBuilder errorMessages = new StringBuilder();

    /**
     * Only MovieType, limit and Offset are sent, with limit and offset passed as text;
     * delegationIdentifier comes back in each callback.
     */
    public PopularSongServiceCallTask(String limit, String offset, int delegationIdentifier){
        this.identifier=delegationIdentifier;
        requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("MovieType", Constant.MOVIE_TYPE));
        requestParams.add(new BasicNameValuePair("limit", limit));
        requestParams.add(new BasicNameValuePair("Offset", offset));
    }

    private String MakeServiceRequest(String serviceUrl, String method, List<NameValuePair> postData) {
        try{
            // A method that is neither POST nor GET leaves inputStream unchanged before the read
            // below.
            if(method.equals("POST")){
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(serviceUrl);
                httpPost.setEntity(new UrlEncodedFormEntity(postData));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                inputStream = httpEntity.getContent();
            }else if(method.equals("GET")){
                try {
                    // Progress values go to onProgressUpdate on the UI thread and rise from 10 to
                    // 97 as the request advances.
                    publishProgress(22);
                    BasicHttpParams httpParameters = new BasicHttpParams();
                    int timeoutConnection = 60000;
                    HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
                    int timeoutSocket = 60000;
                    HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
                    publishProgress(40);
                    DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
                    String params = URLEncodedUtils.format(postData, "utf-8");
                    // Pairs are joined with "&", so GET_POPULAR_SONG must already hold a query
                    // string; limit "10" and offset "0" add "&MovieType=...&limit=10&Offset=0".
                    serviceUrl += "&" + params;
                    requestParameter.setReqUrl(serviceUrl);
                    HttpGet request = new HttpGet(serviceUrl);
                    HttpResponse httpResponse = httpClient.execute(request);
                    // Recorded before the body is read, so the listener sees the status code even
                    // when reading then fails.
                    requestParameter.setResponseCode(httpResponse.getStatusLine().getStatusCode());
                    HttpEntity httpEntity = httpResponse.getEntity();
                    publishProgress(65);
                    inputStream = httpEntity.getContent();
                } catch (Exception e) {
                    e.printStackTrace();
                    try{
                        errorMessages.append("Connection error:");
                        errorMessages.append(e.toString());
                    }catch(Exception ex){
                        ex.printStackTrace();
                    }
                }
            }

        }catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            errorMessages.append(e.toString());
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            errorMessages.append(e.toString());
        } catch (IOException e) {
            e.printStackTrace();
            errorMessages.append(e.toString());
        }
        // Reached after any failure above; a null stream throws here, its message is appended, and
        // responseBody keeps its current value.
        try{
            publishProgress(88);
            BufferedReader _br = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            StringBuilder _sb = new StringBuilder();
            String _line = null;
            while ((_line = _br.readLine()) != null) {
                _sb.append(_line + "\n");
            }
            inputStream.close();
            // Lines are rejoined with "\n", so a quoted reply "ab" becomes 5 characters and
            // substring(1, 3) returns ab.
            responseBody = _sb.toString();
            // The body is a quoted, escaped string: drop the quotes and unescape it
            responseBody = responseBody.substring(1, responseBody.length()-2);
            // \" turns into " first, then \\ into \.
            responseBody = responseBody.replace("\\\"", "\"");
            responseBody = responseBody.replace("\\\\", "\\");
        }catch (Exception e) {
            e.printStackTrace();
            errorMessages.append(e.toString());
        }
        publishProgress(97);
        // This return value is the result that onPostExecute receives.
        return responseBody;
    }

    protected String fetchPopularSongs(Void... urls) {
        publishProgress(10);
        // Reset before the request so that an earlier body is not returned when this read fails;
        // because the field is static, the reset clears it for all instances.
        responseBody = "";
        return MakeServiceRequest(Constant.GET_POPULAR_SONG, Constant.GET_METHOD, requestParams);
    }

    protected void deliverResult(String result) {
        super.onPostExecute(result);
        try{
            // Tests the returned string, not the field; a null delegate or a listener exception is
            // caught and printed, and no callback is made.
            if(result.length()>0)
                delegate.OnResult(result, identifier, requestParameter);
            else
                delegate.OnFailure(errorMessages.toString(), identifier, requestParameter);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * i is the identifier passed to the constructor; reqParameter holds the GET URL and status
     * code when those were set.
     */
    public interface PopularSongServiceResponse{
        void OnFailure(String errorMessage, int i, RequestParameter reqParameter);
        void OnResult(String responseBody, int i, RequestParameter reqParameter);
    }

    @Override
    protected String doInBackground(Void... params) {
        return fetchPopularSongs(params);
    }

    @Override
    protected void onPostExecute(String result) {
        deliverResult(result);
    }


}
