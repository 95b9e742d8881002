/*
 * Downloads a list of profile names from a service URL the caller supplies, in the background, and
 * passes the text to a listener on the UI thread. The constructor fixes the query to ActorType,
 * offset 0 and limit 1000, and takes the delegate directly, so no separate assignment is needed.
 * doInBackground calls fetchProfileNames, which runs MakeServiceRequest to fill responseBody,
 * requestParameter and errorMessages. deliverResult then picks OnResultCome for a non-empty body
 * and OnErrorThrow otherwise. The reply is unwrapped as XML-enclosed text rather than as a quoted
 * string.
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

public class ProfileNameServiceCallTask extends AsyncTask<Void, Void, String> {
    List<NameValuePair> requestParams;
    /**
     * Static, so all instances share this one stream field, while responseBody stays per task.
     */
    static InputStream inputStream = null;
    /**
     * Each task keeps its own body: the actor and singer tasks run one after the other, and the
     * first one's result is delivered after the second has read its reply.
     */
    String responseBody="";
    private String service_url="";
    /**
     * Starts at 0; the constructor replaces it with the caller's value, which is echoed in each
     * callback.
     */
    private int identifier=0;
    private RequestParameter requestParameter = new RequestParameter();
    public ProfileNameServiceResponse delegate = null;
    StringBuilder errorMessages = new StringBuilder();

    /**
     * service_url must already include a query string, since the pairs are appended after "&"; the
     * ActorType pair takes its value from Constant.MOVIE_TYPE.
     */
    public ProfileNameServiceCallTask(String service_url, int delegationIdentifier, ProfileNameServiceResponse delegate){
        this.requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("ActorType", Constant.MOVIE_TYPE));
        requestParams.add(new BasicNameValuePair("offset","0"));
        // Fixed paging: one request asks for up to 1000 names, starting at the first.
        requestParams.add(new BasicNameValuePair("limit","1000"));
        this.service_url=service_url;
        this.identifier=delegationIdentifier;
        this.delegate=delegate;
    }
    private String MakeServiceRequest(String serviceUrl, String method, List<NameValuePair> postData) {
        try{
            // POST sends the pairs as a form body without timeouts and leaves requestParameter
            // unset.
            if(method.equals("POST")){
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(serviceUrl);
                httpPost.setEntity(new UrlEncodedFormEntity(postData));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                inputStream = httpEntity.getContent();
            }else if(method.equals("GET")){
                try {
                    BasicHttpParams httpParameters = new BasicHttpParams();
                    // One-minute limits for connecting and for waiting on data.
                    int timeoutConnection = 60000;
                    HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
                    int timeoutSocket = 60000;
                    HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
                    DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
                    String params = URLEncodedUtils.format(postData, "utf-8");
                    // For example, "&ActorType=...&offset=0&limit=1000" is added to the end of
                    // service_url.
                    serviceUrl += "&" + params;
                    requestParameter.setReqUrl(serviceUrl);
                    HttpGet request = new HttpGet(serviceUrl);
                    HttpResponse httpResponse = httpClient.execute(request);
                    // Set before the body is read, so it is available to either callback.
                    requestParameter.setResponseCode(httpResponse.getStatusLine().getStatusCode());
                    HttpEntity httpEntity = httpResponse.getEntity();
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
        // Runs even when no stream was opened; the null stream throws, its text is appended, and
        // responseBody stays "".
        try{
            BufferedReader _br = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            StringBuilder _sb = new StringBuilder();
            String _line = null;
            while ((_line = _br.readLine()) != null) {
                // Each line ends in "\n", which lets the prolog and the opening tag, written with
                // "\n" between them, match as one string below.
                _sb.append(_line + "\n");
            }
            inputStream.close();
            responseBody = _sb.toString();
            // Strip the XML string wrapper around the payload
            responseBody = responseBody.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                    "<string xmlns=\"http://service.example/\">", "");
            // If the prolog or opening tag differs at all from the literal above, that part stays
            // in the text; the newline appended after </string> is kept.
            responseBody = responseBody.replace("</string>", "");
        }catch (Exception e) {
            e.printStackTrace();
            errorMessages.append(e.toString());
        }
        return responseBody;
    }
    protected String fetchProfileNames(Void... urls) {
        MakeServiceRequest(service_url, Constant.GET_METHOD, requestParams);
        // Returns null; deliverResult reads the responseBody field instead of its argument.
        return null;
    }
    protected void deliverResult(String result) {
        // AsyncTask's base onPostExecute is empty, so this call does not change the outcome.
        super.onPostExecute(result);
        // Runs on the UI thread; exceptions from the listener are caught and printed, and no
        // second callback follows.
        try{
            if(responseBody.length()>0)
                delegate.OnResultCome(responseBody, identifier, requestParameter);
            else
                delegate.OnErrorThrow(errorMessages.toString(), identifier,requestParameter);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * i is the delegationIdentifier; reqParameter carries the final URL and status code when the
     * GET request got that far.
     */
    public interface ProfileNameServiceResponse{
        void OnErrorThrow(String errorMessage, int i, RequestParameter reqParameter);
        void OnResultCome(String responseBody, int i, RequestParameter reqParameter);
    }

    @Override
    protected String doInBackground(Void... params) {
        return fetchProfileNames(params);
    }

    @Override
    protected void onPostExecute(String result) {
        deliverResult(result);
    }
}
