/*
 * Posts JSON strings over HTTPS with the Apache HTTP client and returns the response body text.
 * Callers use the lazily created singleton's two request methods, which differ only in an extra
 * "Token" header. Each call builds a fresh client through ExSSLSocketFactory.getHttpsClient, which
 * registers an https scheme backed by a default TLS context. A 200 status returns the body read by
 * convertStreamToString; any other status returns null; transport errors propagate.
 */
package com.renrinex.pmc.promotions.retrofit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

public class WebServiceForPromotions {

    /**
     * Built on the first getInstance call and reused afterwards.
     */
    private static WebServiceForPromotions instance;
    public HttpClient httpClient = null;
    static final String TAG = "** WebServiceForPromotionss **";
    HttpPost httpPost = null;

    public static WebServiceForPromotions getInstance() {
        if (instance == null) {
            instance = new WebServiceForPromotions();
        }
        return instance;
    }

    /**
     * Posts instring as a UTF-8 JSON body to url and returns the body on status 200, otherwise
     * null. getHttpsClient returns null when TLS setup fails, and then the getParams call below
     * throws NullPointerException.
     */
    public String sendRequest(String instring, String url) throws ClientProtocolException, IOException {
        HttpClient httpClient = null;
        HttpPost httpPost = null;
        httpClient = ExSSLSocketFactory.getHttpsClient(new DefaultHttpClient());
        httpPost = new HttpPost(url);
        HttpResponse httpResponse = null;
        HttpEntity httpEntity = null;
        StringEntity entt = new StringEntity(instring, HTTP.UTF_8);
        // This system property is process-wide, not scoped to this request.
        System.setProperty("http.keepAlive", "false");

        httpPost.setEntity(entt);

        // Set some headers to inform server about the type of the content
        httpPost.setHeader("Accept", "application/json; charset=utf-8");

        httpPost.setHeader("Content-type", "application/json");
        HttpParams httpParameter;
        httpParameter = httpClient.getParams();
        // All three limits are 40000 ms, or 40 s: waiting for a pooled connection, connecting, and
        // waiting between reads.
        ConnManagerParams.setTimeout(httpParameter, 40000);
        HttpConnectionParams.setSoTimeout(httpParameter, 40000);
        HttpConnectionParams.setConnectionTimeout(httpParameter, 40000);
        InputStream input = null;
        StringWriter writer = null;
        try {
            httpResponse = httpClient.execute(httpPost);
            httpEntity = httpResponse.getEntity();
            String response = null;
            int status = httpResponse.getStatusLine().getStatusCode();
            input = httpEntity.getContent();
            // Only exactly 200 counts as success, so a 201 or 204 also yields null.
            if (status == HttpStatus.SC_OK) {
                writer = new StringWriter();

                // convertStreamToString closes input itself, so the close below is a second close
                // of the same stream.
                response = convertStreamToString(input);
            } else {
                writer = new StringWriter();

                response = writer.toString();
                response = null;
            }
            input.close();

            // Also null when the body read failed inside convertStreamToString.
            return response;


        } catch (UnsupportedEncodingException e) {
            throw (e);
        } catch (ClientProtocolException e) {
            throw (e);
        } catch (IOException e) {
            throw (e);
        }

    }
    /**
     * Same flow as sendRequest, with the caller's Token value sent in a "Token" header.
     */
    public String sendRequestwithToken(String instring, String url, String Token) throws ClientProtocolException, IOException {
        HttpClient httpClient = null;
        HttpPost httpPost = null;
        httpClient = ExSSLSocketFactory.getHttpsClient(new DefaultHttpClient());
        httpPost = new HttpPost(url);
        HttpResponse httpResponse = null;
        HttpEntity httpEntity = null;
        StringEntity entt = new StringEntity(instring, HTTP.UTF_8);
        System.setProperty("http.keepAlive", "false");

        httpPost.setEntity(entt);

        // Set some headers to inform server about the type of the content
        httpPost.setHeader("Accept", "application/json; charset=utf-8");

         httpPost.setHeader("Token",Token);
        httpPost.setHeader("Content-type", "application/json");
        HttpParams httpParameter;
        httpParameter = httpClient.getParams();
        ConnManagerParams.setTimeout(httpParameter, 40000);
        HttpConnectionParams.setSoTimeout(httpParameter, 40000);
        HttpConnectionParams.setConnectionTimeout(httpParameter, 40000);
        InputStream input = null;
        StringWriter writer = null;
        try {
            httpResponse = httpClient.execute(httpPost);

            httpEntity = httpResponse.getEntity();
            String response = null;
            int status = httpResponse.getStatusLine().getStatusCode();
            input = httpEntity.getContent();
            if (status == HttpStatus.SC_OK) {
                writer = new StringWriter();

                response = convertStreamToString(input);
            } else {
                writer = new StringWriter();

                response = writer.toString();
                response = null;
            }
            input.close();

            return response;


        } catch (UnsupportedEncodingException e) {
            throw (e);
        } catch (ClientProtocolException e) {
            throw (e);
        } catch (IOException e) {
            throw (e);
        }

    }


    /**
     * Uses the platform default charset, which is UTF-8 on Android. "\r\n" endings become '\n'. A
     * read error is logged and null is returned.
     */
    private String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        // Every line gets a trailing '\n', including the last, so "a\r\nb" becomes "a\nb\n" and an
        // empty body gives "".
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Hands socket creation to the held SSLContext's socket factory, so sockets take their TLS
     * setup from that context and not from the keystore passed to the superclass.
     */
    public static class ExSSLSocketFactory extends SSLSocketFactory {

        SSLContext sslContext;

        /**
         * Initialising with null managers gives the platform's default key and trust managers.
         */
        public ExSSLSocketFactory(KeyStore keyStore) throws NoSuchAlgorithmException, KeyManagementException,
                KeyStoreException, UnrecoverableKeyException {
            super(keyStore);
            sslContext = SSLContext.getInstance("TLS");

            // Default trust managers validate the server certificate chain
            sslContext.init(null, null, null);
        }

        public ExSSLSocketFactory(SSLContext context) throws KeyManagementException, NoSuchAlgorithmException,
                KeyStoreException, UnrecoverableKeyException {
            super((KeyStore) null);
            sslContext = SSLContext.getInstance("TLS");
            // Replaces the context created on the line above with the caller's, which is the one
            // every socket uses.
            sslContext = context;
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException,
                UnknownHostException {
            // Layers TLS over an already connected socket for host and port; with autoClose,
            // closing the TLS socket also closes the one underneath.
            return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        }

        @Override
        public Socket createSocket() throws IOException {
            // Returns an unconnected socket, which the connection manager connects later.
            return sslContext.getSocketFactory().createSocket();
        }

        /**
         * Registers https on port 443 in the given client's connection manager and returns a new
         * client sharing that manager and its params. Any setup exception gives null, and a null
         * client is returned unchanged.
         */
        public static HttpClient getHttpsClient(HttpClient client) {

            if (client != null) {

                try {

                    SSLContext ctx = SSLContext.getInstance("TLS");

                    ctx.init(null, null, null);

                    SSLSocketFactory ssf = new ExSSLSocketFactory(ctx);

                    // The browser-compatible verifier lets *.example.com match a.b.example.com,
                    // which the strict verifier rejects.
                    ssf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

                    ClientConnectionManager ccm = client.getConnectionManager();

                    SchemeRegistry sr = ccm.getSchemeRegistry();

                    // Registering under the name "https" replaces any scheme of that name already
                    // in the shared registry.
                    sr.register(new Scheme("https", ssf, 443));

                    return new DefaultHttpClient(ccm, client.getParams());
                } catch (Exception ex) {
                    return null;
                }
            } else {
                return client;
            }
        }
    }
}
