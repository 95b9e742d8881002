/*
 * Looks up an actor's profile from a web service on a background thread and passes the text to a
 * listener. The constructor fixes the query to the given name with offset 0 and limit 10.
 * doInBackground runs runRequest, and MakeServiceRequest sends a GET, reads the body and strips
 * the XML wrapper. onPostExecute then calls deliverResult, which fires OnResultOut or OnErrorFind,
 * always with id 0. Unlike the other fields, the stream and the body are static and are shared by
 * every instance of this class.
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

public class ActorProfileServiceCallTask extends
		AsyncTask {

	public ActorProfileServicResponse delegate = null;

	/**
	 * Static, so all instances read and write the same stream and body, and a callback reports
	 * whatever the most recently run task of this class left here.
	 */
	static InputStream inputStream = null;
	static String responseText = "";
	RequestParameter requestParameter = new RequestParameter();
	/**
	 * Holds the text of each caught exception, concatenated with no separator, and is sent to
	 * OnErrorFind when the body is empty.
	 */
	StringBuilder errorLog = new StringBuilder();
	List<NameValuePair> params;

	public ActorProfileServiceCallTask(String actor_name) {
		params = new ArrayList<NameValuePair>();
		// The name is encoded with fixed paging: "a b" yields actorname=a+b&offset=0&limit=10.
		params.add(new BasicNameValuePair("actorname", actor_name));
		params.add(new BasicNameValuePair("offset", "0"));
		params.add(new BasicNameValuePair("limit", "10"));

	}

	private String MakeServiceRequest(String url, String method,
			List<NameValuePair> params) {
		// Clears the shared fields first, so a failed run cannot report a body left by an earlier
		// task.
		inputStream = null;
		responseText = "";
		try {
			// Only "POST" or "GET" send a request; any other value leaves the stream null and ends
			// in OnErrorFind.
			if (method.equals("POST")) {
				DefaultHttpClient client = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(url);
				httpPost.setEntity(new UrlEncodedFormEntity(params));
				HttpResponse httpResponse = client.execute(httpPost);
				HttpEntity httpEntity = httpResponse.getEntity();
				inputStream = httpEntity.getContent();
			} else if (method.equals("GET")) {
				try {
					int timeoutConnection = 60000;
					HttpParams httpParameters = new BasicHttpParams();
					// Set the timeout in milliseconds until a connection is
					// established.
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
					// Pairs follow an "&", so the base URL needs its own query part already; the
					// URL is stored before sending.
					url += "&" + paramString;
					requestParameter.setReqUrl(url);
					HttpGet httpGet = new HttpGet(url);

					HttpResponse httpResponse = client.execute(httpGet);
					// The status is recorded but never checked, so an error page's body is still
					// read and delivered.
					requestParameter.setResponseCode(httpResponse
							.getStatusLine().getStatusCode());
					HttpEntity httpEntity = httpResponse.getEntity();
					inputStream = httpEntity.getContent();

				} catch (Exception ex) {
					// Catches runtime exceptions as well, logging them with a "Connection error:"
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
			BufferedReader br = new BufferedReader(new InputStreamReader(
					inputStream, "UTF-8"));
			StringBuilder s = new StringBuilder();
			String line = null;
			// Each line gets one "\n", which the wrapper removal below depends on.
			while ((line = br.readLine()) != null) {
				s.append(line + "\n");
			}

			inputStream.close();
			responseText = s.toString();
			// Removes the declaration and the opening tag only as one exact run that includes the
			// "\n" the loop inserted; two lines "<?xml…?>" and "<string …>Bio</string>" become
			// "Bio\n", but other spacing or attributes leave them in place.
			responseText = responseText
					.replace(
							"<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<string xmlns=\"http://webservice.example/\">",
							"");
			// Nothing is unescaped or cut by index here, so an empty body just leaves the text
			// empty and the trailing "\n" stays.
			responseText = responseText.replace("</string>", "");
		} catch (Exception e) {
			e.printStackTrace();
			errorLog.append(e.toString());
		}
		return responseText;
	}

	protected String runRequest(Void... urls) {
		// The return value is ignored because deliverResult reads the static field.
		MakeServiceRequest(Constant.ACTOR_PROFILE,
				Constant.GET_METHOD, params);
		return null;
	}

	/**
	 * Success means the static body is non-empty, so an error page still counts as a result.
	 */
	protected void deliverResult(String result) {
		super.onPostExecute(result);
		try {
			if (responseText.length() > 0)
				delegate.OnResultOut(responseText, 0, requestParameter);
			else
				delegate.OnErrorFind(errorLog.toString(), 0, requestParameter);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected Object doInBackground(Object[] empty) {
		return runRequest();
	}

	@Override
	protected void onPostExecute(Object string) {
		deliverResult((String) string);
	}

	// Callback that receives the web service response.
	public interface ActorProfileServicResponse {
		/**
		 * resultResponseId is always 0 from this task, and requestParameter holds the URL and
		 * status when the GET got that far.
		 */
		void OnResultOut(String result, int resultResponseId,
				RequestParameter requestParameter);

		void OnErrorFind(String errorMessage, int resultResponseId,
				RequestParameter requestParameter);
	}

}
