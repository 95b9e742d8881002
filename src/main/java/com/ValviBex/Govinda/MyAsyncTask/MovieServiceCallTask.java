/*
 * Fetches one page of movies from a web service on a background thread and hands the reply text to
 * a listener on the UI thread. doInBackground calls fetchMovies, which clears responseBody and
 * runs MakeServiceRequest with fixed type and language filters plus the caller's limit and offset.
 * That method fills responseBody, requestParameter and errorMessages as it goes. onPostExecute
 * then passes control to deliverResult, which calls OnProcessFinish when responseBody is non-empty
 * and OnError with the gathered messages otherwise. delegate must be set before execute is called.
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

public class MovieServiceCallTask extends AsyncTask<Void, Integer, String> {
	/**
	 * Built once in the constructor and sent as the query string of the GET request.
	 */
	List<NameValuePair> requestParams;
	InputStream inputStream = null;
	/**
	 * Held per instance, so each task delivers only the body of its own request.
	 */
	String responseBody = "";
	private RequestParameter requestParameter = new RequestParameter();
	public MovieServiceResponse delegate = null;
	int identifier = -1;
	/**
	 * Collects the text of every exception caught during the request and the read, so one failure
	 * can leave several entries; it is sent to OnError only when no body was read.
	 */
	StringBuilder errorMessages = new StringBuilder();

	/**
	 * takeRecord and skipRecord go out unchanged as limit and Offset, so "20" and "40" ask for the
	 * third page of 20. delegationIdentifier is echoed back to the listener so it can tell tasks
	 * apart.
	 */
	public MovieServiceCallTask(String takeRecord, String skipRecord,
			int delegationIdentifier) {
		this.identifier = delegationIdentifier;
		requestParams = new ArrayList<NameValuePair>();
		requestParams.add(new BasicNameValuePair("MovieType",
				Constant.MOVIE_TYPE));
		requestParams.add(new BasicNameValuePair("Language",
				Constant.MOVIE_LANGUAGE));
		requestParams.add(new BasicNameValuePair("limit", takeRecord));
		requestParams.add(new BasicNameValuePair("Offset", skipRecord));
	}

	private String MakeServiceRequest(String mURL, String method,
			List<NameValuePair> params) {
		try {
			// A method other than POST or GET leaves inputStream null, so the read below fails and
			// the task reports an error.
			if (method.equals("POST")) {
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(mURL);
				httpPost.setEntity(new UrlEncodedFormEntity(params));
				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity httpEntity = httpResponse.getEntity();
				inputStream = httpEntity.getContent();
			} else if (method.equals("GET")) {
				try {
					// The values 10 through 97 go through publishProgress, which AsyncTask hands
					// to onProgressUpdate on the UI thread.
					publishProgress(22);
					BasicHttpParams httpParams = new BasicHttpParams();
					// Both timeouts are 60000 ms: one minute to connect and one minute of silence
					// while reading.
					int timeoutConnection = 60000;
					HttpConnectionParams.setConnectionTimeout(httpParams,
							timeoutConnection);
					int timeoutSocket = 60000;
					HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);
					publishProgress(40);
					DefaultHttpClient httpClient = new DefaultHttpClient(
							httpParams);
					String paramString = URLEncodedUtils.format(params, "utf-8");
					// The pairs are joined on with "&", so mURL must already contain a query
					// string; limit 20 and Offset 0 add
					// "&MovieType=...&Language=...&limit=20&Offset=0".
					mURL += "&" + paramString;
					requestParameter.setReqUrl(mURL);
					HttpGet hGet = new HttpGet(mURL);
					publishProgress(58);
					HttpResponse httpResponse = httpClient.execute(hGet);
					requestParameter.setResponseCode(httpResponse
							.getStatusLine().getStatusCode());
					HttpEntity httpEntity = httpResponse.getEntity();
					publishProgress(65);
					inputStream = httpEntity.getContent();
				} catch (Exception e) {
					e.printStackTrace();
					try {
						errorMessages.append("Connection error:");
						errorMessages.append(e.toString());
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			errorMessages.append(e.toString());
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			errorMessages.append(e.toString());
		} catch (IOException e) {
			e.printStackTrace();
			errorMessages.append(e.toString());
		}
		// Runs even after a failed request; a null inputStream throws here, that exception is
		// appended too, and responseBody stays empty.
		try {
			publishProgress(88);
			BufferedReader _br = new BufferedReader(new InputStreamReader(
					inputStream, "UTF-8"));
			StringBuilder _sb = new StringBuilder();
			String _line = null;
			while ((_line = _br.readLine()) != null) {
				_sb.append(_line + "\n");
			}
			inputStream.close();
			// Each line gets "\n", so a quoted reply "abc" becomes 6 characters and substring(1,
			// 4) keeps abc. An empty reply leaves this empty and makes substring throw.
			responseBody = _sb.toString();
			// The body is a quoted, escaped string: drop the quotes and unescape it
			responseBody = responseBody.substring(1,
					responseBody.length() - 2);
			// Quotes are unescaped before backslashes, so \" becomes " and \\ becomes \.
			responseBody = responseBody.replace("\\\"", "\"");
			responseBody = responseBody.replace("\\\\", "\\");
		} catch (Exception e) {
			e.printStackTrace();
			errorMessages.append(e.toString());
		}
		publishProgress(97);
		return responseBody;
	}

	protected String fetchMovies(Void... urls) {
		publishProgress(10);
		// Cleared first so that only a body read by this request is reported as success.
		responseBody = "";
		MakeServiceRequest(Constant.GET_MOVIE_ENDPOINT, Constant.GET_METHOD,
				requestParams);
		// The result is ignored; deliverResult reads responseBody instead.
		return null;
	}

	protected void deliverResult(String result) {
		// AsyncTask's own onPostExecute does nothing, so this call does not change the outcome.
		super.onPostExecute(result);
		// Runs on the UI thread; a null delegate or an exception thrown by a listener method is
		// caught and printed, and then no callback reaches the caller.
		try {
			if (responseBody.length() > 0)
				delegate.OnProcessFinish(responseBody, identifier,
						requestParameter);
			else
				delegate.OnError(errorMessages.toString(), identifier,
						requestParameter);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * i is the identifier given to the constructor, and reqParameter holds the final URL and HTTP
	 * status code when the GET request got that far.
	 */
	public interface MovieServiceResponse {
		void OnError(String errorMessage, int i, RequestParameter reqParameter);

		void OnProcessFinish(String responseBody, int i,
				RequestParameter reqParameter);
	}

	@Override
	protected String doInBackground(Void... params) {
		return fetchMovies(params);
	}

	@Override
	protected void onPostExecute(String result) {
		deliverResult(result);
	}

}
