/*
 * Sends an app package name to a user-detail endpoint by GET and hands the unwrapped reply to a
 * SendUserDetailServiceResponse callback. The constructor builds a single query pair, and
 * doInBackground calls MakeServiceRequest with the URL and method from Constant.
 * MakeServiceRequest reads the entity into the static responseBody, removes a fixed XML
 * declaration and string wrapper, then unescapes quotes and backslashes, while exceptions only add
 * to errorLog. onPostExecute passes responseBody to OnResultReceive, with no request id and no URL
 * or status record.
 */
package com.ValviBex.Govinda.MyAsyncTask;

import android.os.AsyncTask;

import com.ValviBex.Govinda.CallBackInterface.SendUserDetailServiceResponse;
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

public class SendUserDetailServiceCallTask extends
		AsyncTask<Void, Integer, String> {

	static InputStream responseStream = null;
	/**
	 * Static, but reset at the start of each request, so a failed call returns an empty body.
	 */
	static String responseBody = "";
	/**
	 * Must be set before the task finishes; onPostExecute calls it without a null check.
	 */
	public SendUserDetailServiceResponse delegate = null;
	StringBuilder errorLog = new StringBuilder();

	List<NameValuePair> requestParams;

	/**
	 * The query holds only App_Package, so the GET url gains "&App_Package=" plus the URL-encoded
	 * value.
	 */
	public SendUserDetailServiceCallTask(String App_Package) {
		requestParams = new ArrayList<NameValuePair>();
		requestParams.add(new BasicNameValuePair("App_Package", App_Package));
	}

	/**
	 * Returns responseBody, which doInBackground ignores; onPostExecute reads the static field
	 * instead.
	 */
	private String MakeServiceRequest(String url, String method,
			List<NameValuePair> params) {
		responseStream = null;
		responseBody = "";
		try {
			if (method.equals("POST")) {

				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(url);
				httpPost.setEntity(new UrlEncodedFormEntity(params));
				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity httpEntity = httpResponse.getEntity();
				responseStream = httpEntity.getContent();

			} else if (method.equals("GET")) {
				try {
					BasicHttpParams httpParameters = new BasicHttpParams();
					// 60000 ms gives 60 seconds to connect and 60 seconds without data while
					// reading.
					int timeoutConnection = 60000;
					HttpConnectionParams.setConnectionTimeout(httpParameters,
							timeoutConnection);

					int timeoutSocket = 60000;
					HttpConnectionParams.setSoTimeout(httpParameters,
							timeoutSocket);
					DefaultHttpClient defaultHttpClient = new DefaultHttpClient(
							httpParameters);
					// Joined with '&', so Constant.SEND_USER_DETAIL must already carry a query
					// part.
					url += "&" + URLEncodedUtils.format(params, "utf-8");
					HttpGet httpGet = new HttpGet(url);
					HttpResponse httpResponse = defaultHttpClient
							.execute(httpGet);
					HttpEntity httpEntity = httpResponse.getEntity();
					responseStream = httpEntity.getContent();

				} catch (Exception e) {
					e.printStackTrace();

					try {
						errorLog.append("Connection error:");
						errorLog.append(e.toString());
					} catch (Exception e1) {
						e1.printStackTrace();
					}

				}

			}

		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			errorLog.append(e1.toString());
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
			errorLog.append(e1.toString());
		} catch (IOException e1) {
			e1.printStackTrace();

			errorLog.append(e1.toString());
		}

		// A failed request leaves responseStream null, so the reader constructor throws here and
		// responseBody stays "".
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					responseStream, "UTF-8"));
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			responseStream.close();
			responseBody = sb.toString();

			// Removed only on an exact match, including the single \n between declaration and tag;
			// a different line ending or namespace leaves the wrapper in the body.
			responseBody = responseBody
					.replace(
							"<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<string xmlns=\"http://appmanager.example/\">",
							"");

			// The newline added after the last line stays, so a reply ends in "\n" after the
			// closing tag goes.
			responseBody = responseBody.replace("</string>", "");
			responseBody = responseBody.replace("\\\"", "\"");
			responseBody = responseBody.replace("\\\\", "\\");

		} catch (Exception e) {
			e.printStackTrace();

			errorLog.append(e.toString());

		}
		return responseBody;
	}

	@Override
	protected String doInBackground(Void... params) {
		String url = Constant.SEND_USER_DETAIL;
		String method = Constant.GET_METHOD;
		MakeServiceRequest(url, method, requestParams);
		return null;
	}

	/**
	 * errorLog is never delivered; a failure surfaces only as an empty body.
	 */
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try {
			delegate.OnResultReceive(responseBody);
		} catch (Exception e) {
			// If the first callback throws, the delegate is called again with the exception text
			// instead of the body.
			delegate.OnResultReceive(e.toString());
		}
	}

}
