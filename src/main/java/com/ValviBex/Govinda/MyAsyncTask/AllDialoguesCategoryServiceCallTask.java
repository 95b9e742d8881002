/*
 * Downloads the dialogue category list from a web service on a background thread and delivers the
 * text to a listener. The query is fixed at construction: movie type and language from Constant,
 * with limit 1000 and offset 0. doInBackground goes through runRequest to MakeServiceRequest,
 * which sends a GET, reads and unescapes the body into responseText, and records failures in
 * errorLog. Progress 10, 65, 88 and 97 is published along the way. onPostExecute then calls
 * deliverResult, which picks OnResultOk or OnError by whether the body is empty.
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

public class AllDialoguesCategoryServiceCallTask extends AsyncTask {

	private RequestParameter requestParameter = new RequestParameter();

	/**
	 * Must be set before the task finishes; it gets exactly one callback unless that callback
	 * throws.
	 */
	public DialoguesCategoryServiceResponse delegate = null;

	/**
	 * Each task keeps its own stream and body, so a failed request cannot report an earlier body.
	 */
	InputStream inputStream = null;
	String responseText = "";
	/**
	 * Concatenates each caught exception's text with no separator; a failed GET adds the
	 * connection error and then the failure from reading a null stream.
	 */
	StringBuilder errorLog = new StringBuilder();
	List<NameValuePair> params;

	public AllDialoguesCategoryServiceCallTask() {
		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("MovieType", Constant.MOVIE_TYPE));
		params.add(new BasicNameValuePair("Language",
				Constant.MOVIE_LANGUAGE));
		// Paging is fixed: a single request with limit 1000 at offset 0, and nothing here asks for
		// another page.
		params.add(new BasicNameValuePair("limit", "1000" ));
		params.add(new BasicNameValuePair("Offset", "0"));
	}

	/**
	 * Never lets the caught HTTP exceptions escape; each is logged and the read step always runs,
	 * even after a failure.
	 */
	private String MakeServiceRequest(String url, String method,
			List<NameValuePair> params) {
		try {
			// Only "POST" or "GET" send a request, and only the GET branch records the URL and
			// status in requestParameter.
			if (method.equals("POST")) {
				DefaultHttpClient client = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(url);
				httpPost.setEntity(new UrlEncodedFormEntity(params));
				HttpResponse httpResponse = client.execute(httpPost);
				HttpEntity httpEntity = httpResponse.getEntity();
				inputStream = httpEntity.getContent();
			} else if (method.equals("GET")) {
				try {
					// Both limits are 60000 ms: up to a minute to connect and up to a minute for
					// each wait on data.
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
					String paramString = URLEncodedUtils.format(params,
							"utf-8");
					// Encoded pairs follow "&", giving MovieType=…&Language=…&limit=1000&Offset=0
					// after a base URL that must already hold a query.
					url += "&" + paramString;
					requestParameter.setReqUrl(url);
					HttpGet httpGet = new HttpGet(url);

					HttpResponse httpResponse = client.execute(httpGet);
					// The status is stored unchecked, so a non-empty error page still counts as
					// success.
					requestParameter.setResponseCode(httpResponse
							.getStatusLine().getStatusCode());
					HttpEntity httpEntity = httpResponse.getEntity();
					// Sent only once headers have arrived, so on a failed request a progress
					// listener sees 10, 88 and 97 without 65.
					publishProgress(65);
					inputStream = httpEntity.getContent();
				} catch (Exception ex) {
					// Catches runtime exceptions too, so the GET branch cannot end the task
					// abnormally.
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
		// After a failed request inputStream is null; a null stream throws here and only adds to
		// errorLog.
		try {
			publishProgress(88);
			
			BufferedReader br = new BufferedReader(new InputStreamReader(
					inputStream, "UTF-8"));
			StringBuilder s = new StringBuilder();
			String line = null;
			// Every line, including the last, gets one "\n", so "\r\n" endings collapse to "\n".
			while ((line = br.readLine()) != null) {
				s.append(line + "\n");
			}

			inputStream.close();
			responseText = s.toString();
			// Removes the first char and the last two: "[1]" in quotes plus "\n" is 6 chars, and
			// substring(1,4) gives [1]. An empty body throws, and responseText stays "".
			responseText = responseText.substring(1,
					responseText.length() - 2);
			// Quotes are unescaped before backslashes, so {\"a\":1} becomes {"a":1}.
			responseText = responseText.replace("\\\"", "\"");
			responseText = responseText.replace("\\\\", "\\");
		} catch (Exception e) {
			e.printStackTrace();
			errorLog.append(e.toString());
		}
		publishProgress(97);
		return responseText;
	}

	protected String runRequest(Void... empty) {
		// Published before any network work, so 10 is always the first value.
		publishProgress(10);
		MakeServiceRequest(Constant.GET_ALL_DIALOGUES_CATEGORY,
				Constant.GET_METHOD, params);
		return null;
	}

	/**
	 * Success means this task's body is non-empty, and the id passed back is always 0.
	 */
	protected void deliverResult(String result) {
		super.onPostExecute(result);
		try {
			if (responseText.length() > 0)
				delegate.OnResultOk(responseText, 0, requestParameter);
			else
				delegate.OnError(errorLog.toString(), 0, requestParameter);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected Object doInBackground(Object[] empty) {
		// The task's arguments are unused, and the null that runRequest returns passes through to
		// onPostExecute.
		return runRequest();
	}

	@Override
	protected void onPostExecute(Object string) {
		deliverResult((String) string);
	}

	// Callback that receives the web service response.
	public interface DialoguesCategoryServiceResponse {
		void OnResultOk(String result, int resultResponseId,
				RequestParameter requestParameter);

		/**
		 * errorMessage may be empty when a two-char body strips to "" without throwing.
		 */
		void OnError(String errorMessage, int resultResponseId,
				RequestParameter requestParameter);
	}

}
