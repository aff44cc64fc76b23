/*
 * Sends HTTP requests to a server and gives back the body of a 200 response as a string, and null
 * for most other statuses. Each request method builds a fresh client through
 * ExSSLSocketFactory.getHttpsClient, except sendRequestMultipart, which uses a plain
 * DefaultHttpClient. It then adds headers such as IMEI or a token, runs the request, and copies
 * the response stream into a string. The POST methods set 40-second timeouts, and the GET methods
 * leave the client defaults. Every method stores its client in the shared httpClient field, and
 * each POST also stores its post in httpPost, which is how cancelRequest can stop the latest call.
 */
package com.renrinex.pmc.asynctask;

import com.renrinex.pmc.PMCApplication;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Class to handle all the Webservice communication requests by using Commons
 * IO.
 * 
 */
public class WebService {

	
	/**
	 * Created lazily by getInstance, then shared by every caller that goes through it.
	 */
	private static WebService instance = null;

	/**
	 * The first call creates the instance, and every later call returns that same object.
	 */
	public static WebService getInstance() {
		if (instance == null)
			instance = new WebService();
		return instance;
	}

	/**
	 * Holds the client of the most recent request, whatever its method; cancelRequest shuts down
	 * this client's connection manager.
	 */
	public HttpClient httpClient = null;
	/**
	 * Holds the post of the most recent POST; the GET methods leave it unchanged, so after a GET
	 * it still refers to the earlier post.
	 */
	HttpPost httpPost = null;

	/**
	 * Method to send request to server.
	 * 
	 * @param data
	 *            json request object.
	 * @param mURL
	 *            URL to send request
	 * @throws IOException
	 * @throws ClientProtocolException
	 */
	public String sendRequest(String data, String mURL)
			throws ClientProtocolException, IOException {

		// 40000 ms is 40 seconds, used below for the connection-manager wait, the socket read and
		// the connect timeouts alike.
		int TIMEOUT_MILLISEC = 40000;
		InputStream inputStream = null;
		HttpEntity httpEntity = null;
		HttpClient httpclient;

		// Stays null unless the status is exactly 200.
		String xmlDecoder = null;

		httpclient = ExSSLSocketFactory.getHttpsClient(new DefaultHttpClient());

		HttpPost httppost = new HttpPost(mURL);
		// The body is encoded as UTF-8, which matches the charset named in the Accept header.
		StringEntity stringEntity = new StringEntity(data, "UTF-8");
		// This is a process-wide system property, so it also reaches other HTTP code in the same
		// process that reads it.
		System.setProperty("http.keepAlive", "false");
		httppost.setEntity(stringEntity);
		httppost.setHeader("Accept", "application/json; charset=utf-8");
		httppost.setHeader("Content-type", "application/json");
		httppost.setHeader("IMEI", UtilDeclarations.getDeviceIMEIMultiple(PMCApplication
				.getContext()));

		HttpResponse response = null;
		// The parameters come from the client itself, so the timeouts set here change this
		// client's own settings.
		HttpParams httpParameters = httpclient.getParams();
		ConnManagerParams.setTimeout(httpParameters, TIMEOUT_MILLISEC);
		HttpConnectionParams.setSoTimeout(httpParameters, TIMEOUT_MILLISEC);
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				TIMEOUT_MILLISEC);

		// Both fields are stored before execute, so cancelRequest can reach this request while
		// execute is still blocking.
		httpClient = httpclient;
		httpPost = httppost;
		// Network failures and timeouts raise IOException here, and this method passes them to the
		// caller uncaught.
		response = httpclient.execute(httppost);

		httpEntity = response.getEntity();

		int statusCode = response.getStatusLine().getStatusCode();

		// The body is read whatever the status, so an error body can still be logged.
		inputStream = httpEntity.getContent();

		// Only exactly 200 counts as success: a 201 or a 204 also returns null.
		if (statusCode == HttpStatus.SC_OK) {

			StringWriter stringWriter = new StringWriter();
			IOUtils.copy(inputStream, stringWriter);

			xmlDecoder = stringWriter.toString();
		} else {
			StringWriter stringWriter = new StringWriter();
			IOUtils.copy(inputStream, stringWriter);

			// The log holds the error body followed by the URL on a new line.
			PLog.e("Response", stringWriter.toString() + "\n" + mURL);
		}

		inputStream.close();

		return xmlDecoder;
	}
	
	
	
	/**
	 * Works like sendRequest, but also sends a Token header that carries the token exactly as
	 * given, with no prefix.
	 */
	public String sendRequestwithToken(String data, String mURL, String token)
			throws ClientProtocolException, IOException {

		int TIMEOUT_MILLISEC = 40000;
		InputStream inputStream = null;
		HttpEntity httpEntity = null;
		HttpClient httpclient;

		String xmlDecoder = null;

		httpclient = ExSSLSocketFactory.getHttpsClient(new DefaultHttpClient());

		HttpPost httppost = new HttpPost(mURL);
		StringEntity stringEntity = new StringEntity(data, "UTF-8");
		System.setProperty("http.keepAlive", "false");
		httppost.setEntity(stringEntity);
		httppost.setHeader("Accept", "application/json; charset=utf-8");
		httppost.setHeader("Token", token ); 
				httppost.setHeader("Content-type", "application/json");
		httppost.setHeader("IMEI", UtilDeclarations.getDeviceIMEIMultiple(PMCApplication
				.getContext()));

		HttpResponse response = null;
		HttpParams httpParameters = httpclient.getParams();
		ConnManagerParams.setTimeout(httpParameters, TIMEOUT_MILLISEC);
		HttpConnectionParams.setSoTimeout(httpParameters, TIMEOUT_MILLISEC);
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				TIMEOUT_MILLISEC);

		httpClient = httpclient;
		httpPost = httppost;
		response = httpclient.execute(httppost);

		httpEntity = response.getEntity();

		int statusCode = response.getStatusLine().getStatusCode();

		inputStream = httpEntity.getContent();

		if (statusCode == HttpStatus.SC_OK) {

			StringWriter stringWriter = new StringWriter();
			IOUtils.copy(inputStream, stringWriter);

			xmlDecoder = stringWriter.toString();
		} else {
			StringWriter stringWriter = new StringWriter();
			IOUtils.copy(inputStream, stringWriter);

			PLog.e("Response", stringWriter.toString() + "\n" + mURL);
		}

		inputStream.close();

		return xmlDecoder;
	}
	
	/**
	 * The steps and headers here are the same as in sendRequest; nothing in this method sets or
	 * removes a content encoding.
	 */
	public String sendRequestWithoutGzip(String data, String mURL) throws ClientProtocolException, IOException {

		int TIMEOUT_MILLISEC = 40000;
		InputStream inputStream = null;
		HttpEntity httpEntity = null;
		HttpClient httpclient;
		String xmlDecoder = null;
		
		httpclient = ExSSLSocketFactory.getHttpsClient(new DefaultHttpClient());

		HttpPost httppost = new HttpPost(mURL);
		StringEntity stringEntity = new StringEntity(data, "UTF-8");
		System.setProperty("http.keepAlive", "false");
		httppost.setEntity(stringEntity);
		httppost.setHeader("Accept", "application/json; charset=utf-8");
		httppost.setHeader("Content-type", "application/json");
		
		httppost.setHeader("IMEI", UtilDeclarations.getDeviceIMEIMultiple(PMCApplication
				.getContext()));

		HttpResponse response = null;
		HttpParams httpParameters = httpclient.getParams();
		ConnManagerParams.setTimeout(httpParameters, TIMEOUT_MILLISEC);
		HttpConnectionParams.setSoTimeout(httpParameters, TIMEOUT_MILLISEC);
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				TIMEOUT_MILLISEC);

		httpClient = httpclient;
		httpPost = httppost;
		response = httpclient.execute(httppost);

		httpEntity = response.getEntity();
		
		int statusCode = response.getStatusLine().getStatusCode();
		inputStream = httpEntity.getContent();
		
		if(statusCode == HttpStatus.SC_OK) {
			
			StringWriter stringWriter = new StringWriter();
			IOUtils.copy(inputStream, stringWriter);
			
			xmlDecoder = stringWriter.toString();
		} else {
			StringWriter stringWriter = new StringWriter();
			IOUtils.copy(inputStream, stringWriter);
			
			PLog.e("Response", stringWriter.toString() + "\n" + mURL);
		}
		
		inputStream.close();
		
		return xmlDecoder;
	}

	/**
	 * Sends a GET with the IMEI header and no body, and sets no timeouts, so the client defaults
	 * apply. It returns the body on 200, and null otherwise without logging.
	 */
	public String sendGetRequest(String mURL) throws ClientProtocolException,
			IOException {
		HttpEntity entity = null;
		HttpClient httpClient;

		final HttpGet getRequest = new HttpGet(mURL);

		getRequest.setHeader("IMEI", UtilDeclarations
				.getDeviceIMEIMultiple(PMCApplication.getContext()));

		httpClient = ExSSLSocketFactory.getHttpsClient(new DefaultHttpClient());

		// Only the client is stored, so cancelRequest can shut it down, but httpPost is not
		// touched.
		this.httpClient = httpClient;
		HttpResponse response = httpClient.execute(getRequest);
		
		int statusCode = response.getStatusLine().getStatusCode();

		entity = response.getEntity();

		InputStream instream = null;
		instream = entity.getContent();

		String result = null;
		// On a status other than 200 the body is closed without being read.
		if (statusCode == HttpStatus.SC_OK) {
			StringWriter stringWriter = new StringWriter();
			IOUtils.copy(instream, stringWriter);

			result = stringWriter.toString();
		}

		instream.close();

		return result;
	}
	
	
	/**
	 * Same as the one-argument GET, with a Token header holding the token as given.
	 */
	public String sendGetRequest(String mURL,String token) throws ClientProtocolException,
			IOException {
		HttpEntity entity = null;
		HttpClient httpClient;

		final HttpGet getRequest = new HttpGet(mURL);
		getRequest.setHeader("Token", token);
		getRequest.setHeader("IMEI", UtilDeclarations
				.getDeviceIMEIMultiple(PMCApplication.getContext()));

		httpClient = ExSSLSocketFactory.getHttpsClient(new DefaultHttpClient());

		this.httpClient = httpClient;
		HttpResponse response = httpClient.execute(getRequest);
		
		int statusCode = response.getStatusLine().getStatusCode();

		entity = response.getEntity();

		InputStream instream = null;
		instream = entity.getContent();

		String result = null;
		if (statusCode == HttpStatus.SC_OK) {
			StringWriter stringWriter = new StringWriter();
			IOUtils.copy(instream, stringWriter);

			result = stringWriter.toString();
		}

		instream.close();

		return result;
	}

	/**
	 * Method to send request with multipart entity to server.
	 * 
	 * @param multiPartUntity
	 *            multipart request object.
	 * @param mUrl
	 *            URL to send request
	 */
	public String sendRequestMultipart(MultipartEntity multiPartUntity,
			String mUrl) {

		int timeoutConnection = 40000;

		int timeoutSocket = 40000;
		// This uses a new parameter object, not the client's own, with 40-second connect and
		// socket timeouts and no connection-manager wait timeout.
		HttpParams httpParameters = new BasicHttpParams();

		HttpConnectionParams.setConnectionTimeout(httpParameters,
				timeoutConnection);

		HttpConnectionParams
				.setSoTimeout(httpParameters, timeoutSocket);

		final HttpPost mainData = new HttpPost(mUrl);

		mainData.setEntity(multiPartUntity);

		// A plain DefaultHttpClient is used, not getHttpsClient, so https URLs use the library's
		// default socket factory instead of ExSSLSocketFactory.
		DefaultHttpClient httpclient = new DefaultHttpClient(httpParameters);
		httpclient.setParams(httpParameters);

		String xmlDecoder = null;
		// Every exception is caught and logged, so a failure gives null to the caller instead of
		// being thrown.
		try {

			httpClient = httpclient;
			httpPost = mainData;
			HttpResponse response = httpclient.execute(mainData);

			HttpEntity entity = response.getEntity();

			int statusCode = response.getStatusLine().getStatusCode();

			InputStream inputStream = entity.getContent();

			if (statusCode == HttpStatus.SC_OK) {
				// IOUtils.toString without a charset decodes with the platform default charset.
				xmlDecoder = IOUtils.toString(inputStream);
			} else {
				// The error body is read and thrown away.
				IOUtils.toString(inputStream);
			}

			inputStream.close();

		} catch (SocketException e) {
			e.printStackTrace();
			PLog.e(TAG, e);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			PLog.e(TAG, e);
		} catch (IOException e) {
			e.printStackTrace();
			PLog.e(TAG, e);
		} catch (Exception e) {
			e.printStackTrace();
			PLog.e(TAG, e);
		} finally {
			// The abort and the shutdown run whatever the outcome, which releases this request's
			// connection and ends its client.
			mainData.abort();
			httpclient.getConnectionManager().shutdown();
		}

		return xmlDecoder;

	}
	
	/**
	 * Sends a multipart POST with a Token header whose value is "bearer " followed by the access
	 * token. A 401 body is returned only when it holds the denial phrase, so the caller can tell a
	 * rejected token apart from other failures, which give null. All exceptions are logged and
	 * give null.
	 */
	public String sendRequestMultipartwithWebApiToken(MultipartEntity multiPartUntity,String mUrl, String accessToken) {

		String xmlDecoder = null;
		
		HttpClient httpclient = ExSSLSocketFactory.getHttpsClient(new DefaultHttpClient());

		int timeoutConnection = 40000;

		int timeoutSocket = 40000;
		// Unlike sendRequestMultipart, the timeouts are written into the client's own parameters.
		HttpParams httpParameters = httpclient.getParams();

		HttpConnectionParams.setConnectionTimeout(httpParameters,
				timeoutConnection);

		HttpConnectionParams
				.setSoTimeout(httpParameters, timeoutSocket);

		final HttpPost mainData = new HttpPost(mUrl);

		mainData.setEntity(multiPartUntity);

		mainData.setHeader("Token", "bearer "+ accessToken); 

		try {

			httpClient = httpclient;
			httpPost = mainData;
			HttpResponse response = httpclient.execute(mainData);

			HttpEntity entity = response.getEntity();

			int statusCode = response.getStatusLine().getStatusCode();

			InputStream inputStream = entity.getContent();

			if (statusCode == HttpStatus.SC_OK) {
				xmlDecoder = IOUtils.toString(inputStream);
			}
			else if(statusCode == 401)
			{
				String errorText = IOUtils.toString(inputStream);
				
				// For example, a 401 whose body lacks this phrase leaves the result null.
				if(errorText.contains("Authorization has been denied for this request")){
					
					xmlDecoder = errorText;
				}
			}
			else {
				IOUtils.toString(inputStream);
			}

			inputStream.close();

		} catch (SocketException e) {
			e.printStackTrace();
			PLog.e(TAG, e);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			PLog.e(TAG, e);
		} catch (IOException e) {
			e.printStackTrace();
			PLog.e(TAG, e);
		} catch (Exception e) {
			e.printStackTrace();
			PLog.e(TAG, e);
		} finally {
			mainData.abort();
			if (httpclient != null) {
				httpclient.getConnectionManager().shutdown();
			}
		}

		return xmlDecoder;

	}

	/**
	 * Sends the token as an "authorisation" header with the value "bearer " plus the token, and
	 * sends no IMEI header. A 401 body is returned just like a 200 body, so callers must read the
	 * text to tell them apart; other statuses are logged and give null.
	 */
	public String sendRequestwithWebApiToken(String data, String mURL, String token)
			throws ClientProtocolException, IOException {

		int TIMEOUT_MILLISEC = 40000;
		InputStream inputStream = null;
		HttpEntity httpEntity = null;
		HttpClient httpclient;
		String xmlDecoder = null;

		httpclient = ExSSLSocketFactory.getHttpsClient(new DefaultHttpClient());

		HttpPost httppost = new HttpPost(mURL);
		StringEntity stringEntity = new StringEntity(data, "UTF-8");
		System.setProperty("http.keepAlive", "false");
		httppost.setEntity(stringEntity);
		httppost.setHeader("Accept", "application/json; charset=utf-8");
		httppost.setHeader("Content-type", "application/json");
		httppost.setHeader("authorisation", "bearer "  + token);

		HttpResponse response = null;
		HttpParams httpParameters = httpclient.getParams();
		ConnManagerParams.setTimeout(httpParameters, TIMEOUT_MILLISEC);
		HttpConnectionParams.setSoTimeout(httpParameters, TIMEOUT_MILLISEC);
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				TIMEOUT_MILLISEC);

		httpClient = httpclient;
		httpPost = httppost;
		response = httpclient.execute(httppost);

		httpEntity = response.getEntity();

		int statusCode = response.getStatusLine().getStatusCode();

		inputStream = httpEntity.getContent();

		if (statusCode == HttpStatus.SC_OK) {

			StringWriter stringWriter = new StringWriter();
			IOUtils.copy(inputStream, stringWriter);

			xmlDecoder = stringWriter.toString();
		}
		else if(statusCode == 401)
		{
			// Any 401 body is returned whatever it says, unlike the multipart variant, which
			// checks for the denial phrase first.
			StringWriter stringWriter = new StringWriter();
			IOUtils.copy(inputStream, stringWriter);

			xmlDecoder = stringWriter.toString();

		}
		else {
			StringWriter stringWriter = new StringWriter();
			IOUtils.copy(inputStream, stringWriter);

			PLog.e("Response", stringWriter.toString() + "\n" + mURL);
		}

		inputStream.close();

		return xmlDecoder;
	}

	/**
	 * Extends the library's SSLSocketFactory, but both socket methods take their sockets from its
	 * own sslContext, so that context decides which certificates are trusted.
	 */
	public static class ExSSLSocketFactory extends SSLSocketFactory {

		SSLContext sslContext;

		public ExSSLSocketFactory(KeyStore truststore)
				throws NoSuchAlgorithmException, KeyManagementException,
				KeyStoreException, UnrecoverableKeyException {
			super(truststore);

			sslContext = SSLContext.getInstance("TLS");

			// Trust the given store, or the system store when it is null
			TrustManagerFactory trustManagerFactory = TrustManagerFactory
					.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trustManagerFactory.init(truststore);

			// Null key managers mean no client certificate is offered, and a null random source
			// lets the platform choose its default.
			sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
		}

		public ExSSLSocketFactory(SSLContext context)
				throws KeyManagementException, NoSuchAlgorithmException,
				KeyStoreException, UnrecoverableKeyException {
			// The superclass gets no key store; only sslContext, set below, is used when sockets
			// are made.
			super((KeyStore) null);

			sslContext = SSLContext.getInstance("TLS");			
			// In the end sslContext is the caller's context, which then decides trust for this
			// factory.
			sslContext = context;
		}

		/**
		 * Wraps an already connected socket, for example one tunnelled through a proxy, in TLS for
		 * the given host and port; with autoClose set, closing the TLS socket also closes the
		 * socket underneath.
		 */
		@Override
		public Socket createSocket(Socket socket, String host, int port,
				boolean autoClose) throws IOException, UnknownHostException {
			return sslContext.getSocketFactory().createSocket(socket, host,
					port, autoClose);
		}

		/**
		 * Returns an unconnected socket, which the connection layer connects later.
		 */
		@Override
		public Socket createSocket() throws IOException {
			return sslContext.getSocketFactory().createSocket();
		}

		/**
		 * Registers this factory for https on the given client's scheme registry. It then returns
		 * a new DefaultHttpClient that shares that connection manager and those parameters, so the
		 * passed client and the returned one share connections. Any exception is logged and gives
		 * null.
		 */
		public static HttpClient getHttpsClient(HttpClient client) {

			try {
				SSLContext sslContext = SSLContext.getInstance("TLS");

				// Default trust managers: the system certificate store
				sslContext.init(null, null, null);
				// The context is set up with the platform's default trust managers, so server
				// certificates are checked against the system store.
				SSLSocketFactory sslSocketFactory = new ExSSLSocketFactory(
						sslContext);
				// The browser-compatible verifier lets a wildcard name match more than one
				// subdomain level, so "*.example.com" matches "a.b.example.com".
				sslSocketFactory
						.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

				ClientConnectionManager ccm = client
						.getConnectionManager();
				SchemeRegistry sr = ccm.getSchemeRegistry();
				// Registering "https" again replaces any earlier factory for that scheme; 443 is
				// the port used when a URL names none.
				sr.register(new Scheme("https", sslSocketFactory, 443));
				return new DefaultHttpClient(ccm, client.getParams());
			} catch (Exception ex) {
				PLog.e(TAG, ex);
				return null;
			}
		}
	}

	/**
	 * Method to cancel web service requests.
	 */
	public void cancelRequest() {

		// Aborts the pending post and shuts down the client's connection manager, each only when
		// set; every request sets the client, and a post sets the post too, when it starts, so this
		// cancels the latest request. Errors are logged and not rethrown.
		try {
			if (httpPost != null)
				httpPost.abort();

			if (httpClient != null)
				httpClient.getConnectionManager().shutdown();
		} catch (Exception e) {
			PLog.e(TAG, e);
		}
	}
	/**
	 * The log tag used by the multipart methods, getHttpsClient and cancelRequest.
	 */
	static final String TAG = "** WebServices **";
}
