/*
 * Searches for movies by actor name through a web service on a background thread and reports the
 * reply to a listener on the UI thread. The constructor builds the query from the name, fixed type
 * and language filters, and the caller's limit and offset. doInBackground runs fetchMoviesByActor,
 * which calls MakeServiceRequest to fill responseBody, requestParameter and errorMessages.
 * onPostExecute goes to deliverResult, which picks OnResultOk for a non-empty body and OnErrorCome
 * otherwise. delegate must be assigned before execute.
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

public class MoviesByActorNameServiceCallTask extends
		AsyncTask<Void, Void, String> {
	List<NameValuePair> requestParams;
	InputStream inputStream = null;
	/**
	 * Held per instance and starts empty, so a failed request leaves it empty.
	 */
	String responseBody = "";
	private RequestParameter requestParameter = new RequestParameter();
	public MoviesByActorServiceResponse delegate = null;
	int identifier = -1;
	/**
	 * Created in the constructor and filled by every catch block below; its text is delivered only
	 * when responseBody ends up empty.
	 */
	StringBuilder errorMessages;

	public MoviesByActorNameServiceCallTask(String actorName, String takeRecord,
			String skipRecord, int delegationIdentifier) {
		this.identifier = delegationIdentifier;
		errorMessages = new StringBuilder();
		requestParams = new ArrayList<NameValuePair>();
		// searchTerm is first, so it comes right after the "&" added to the URL; a name with a
		// space is sent with the space form-encoded as "+".
		requestParams.add(new BasicNameValuePair("searchTerm", actorName));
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
			if (method.equals("POST")) {
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(mURL);
				// POST sends the same pairs as a form body, with no timeouts and without recording
				// the URL or status code in requestParameter.
				httpPost.setEntity(new UrlEncodedFormEntity(params));
				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity httpEntity = httpResponse.getEntity();
				inputStream = httpEntity.getContent();
			} else if (method.equals("GET")) {
				try {
					BasicHttpParams httpParams = new BasicHttpParams();
					// 60000 ms gives one minute to connect and one minute between reads.
					int timeoutConnection = 60000;
					HttpConnectionParams.setConnectionTimeout(httpParams,
							timeoutConnection);
					int timeoutSocket = 60000;
					HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);
					DefaultHttpClient httpClient = new DefaultHttpClient(
							httpParams);
					String paramString = URLEncodedUtils.format(params, "utf-8");
					// The endpoint constant must already carry a "?" query part, because the
					// encoded pairs are joined on with "&".
					mURL += "&" + paramString;
					requestParameter.setReqUrl(mURL);
					HttpGet hGet = new HttpGet(mURL);
					HttpResponse httpResponse = httpClient.execute(hGet);
					// Any status, including an error status, is stored here, and its body is still
					// read below.
					requestParameter.setResponseCode(httpResponse
							.getStatusLine().getStatusCode());
					HttpEntity httpEntity = httpResponse.getEntity();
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
		// Runs even when the request failed; inputStream may then be null.
		try {
			BufferedReader _br = new BufferedReader(new InputStreamReader(
					inputStream, "UTF-8"));
			StringBuilder _sb = new StringBuilder();
			String _line = null;
			while ((_line = _br.readLine()) != null) {
				_sb.append(_line + "\n");
			}
			inputStream.close();
			// Each line gets "\n", so a quoted reply "abc" is 6 characters and substring(1, 4)
			// keeps abc, dropping both quotes and the added newline.
			responseBody = _sb.toString();
			// The body is a quoted, escaped string: drop the quotes and unescape it
			responseBody = responseBody.substring(1,
					responseBody.length() - 2);
			// Escaped quotes are restored before escaped backslashes.
			responseBody = responseBody.replace("\\\"", "\"");
			responseBody = responseBody.replace("\\\\", "\\");
		} catch (Exception e) {
			e.printStackTrace();
			errorMessages.append(e.toString());
		}
		return responseBody;
	}

	/**
	 * Returns null; the outcome travels only through the responseBody and errorMessages fields,
	 * which deliverResult reads after the background work ends.
	 */
	protected String fetchMoviesByActor(Void... urls) {
		MakeServiceRequest(Constant.GET_MOVIE_BY_ACTOR_NAME,
				Constant.GET_METHOD, requestParams);
		return null;
	}

	protected void deliverResult(String result) {
		super.onPostExecute(result);
		try {
			// responseBody starts as "" and is only ever given non-null strings, so its length
			// decides which callback runs.
			if (responseBody != null && responseBody.length() > 0) {
				delegate.OnResultOk(responseBody, identifier, requestParameter);
			} else
				delegate.OnErrorCome(errorMessages.toString(), identifier,
						requestParameter);
		} catch (Exception ex) {
			// Exceptions from a null delegate or from the listener itself are printed here, and no
			// callback is made.
			ex.printStackTrace();
		}
	}

	/**
	 * i echoes the constructor's delegationIdentifier; reqParameter carries the final GET URL and
	 * status code once those were reached.
	 */
	public interface MoviesByActorServiceResponse {
		void OnErrorCome(String errorMessage, int i,
				RequestParameter reqParameter);

		void OnResultOk(String responseBody, int i,
				RequestParameter reqParameter);
	}

	@Override
	protected String doInBackground(Void... params) {
		return fetchMoviesByActor(params);
	}

	@Override
	protected void onPostExecute(String result) {
		deliverResult(result);
	}

}
