/*
 * Sends form-encoded POST requests to the app's web API through three lazily created, process-wide
 * clients. Two of them, one asynchronous and one synchronous, come from the android-async-http
 * library; postFormJson uses a plain Apache HttpClient. buildUrl puts the fixed API base in front
 * of relative paths, and the named API methods pass full URLs that go through unchanged. Each API
 * method packs its arguments into RequestParams and hands them, with the caller's handler, to
 * postRequest, whose boolean picks the client.
 */
package tw.calnovan;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

public class RestClient {  
	
	/**
	 * Each client is built on first use and reused for every later request, so its connection pool
	 * and settings are shared by all callers.
	 */
	private static AsyncHttpClient asyncClient = null;
	private static SyncHttpClient syncClient = null;
	private static HttpClient httpClient = null;

	private static AsyncHttpClient getAsyncClient() {
		if (asyncClient == null) {
			// false keeps certificate verification on
			asyncClient = new AsyncHttpClient(false, 80, 443);
		}
		return asyncClient;
	}
	
	/**
	 * ThreadSafeClientConnManager lets this single client serve several threads at once; http maps
	 * to port 80 and https to 443 with the default SSL socket factory.
	 */
	private static HttpClient getHttpClient() {
		if (httpClient == null) {
			HttpParams httpParams = new BasicHttpParams();  
            SchemeRegistry registry = new SchemeRegistry();  
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));  
            registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));  
            ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(httpParams, registry);  
            httpClient = new DefaultHttpClient(manager, httpParams);  
		}
		return httpClient;
	}

	private static SyncHttpClient getSyncClient() {
		if (syncClient == null) {
			// false keeps certificate verification on
			syncClient = new SyncHttpClient(false, 80, 443);
		}
		return syncClient;
	}
  
    /**
     * Passing the context ties the request to it inside the async client, so the request can be
     * cancelled through that context; the other post methods pass null.
     */
    public static void postWithContext(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        getAsyncClient().post(context, buildUrl(url), params, responseHandler);  
    }  

    public static void postAsync(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        getAsyncClient().post(null, buildUrl(url), params, responseHandler);  
    }  

    /**
     * With true the request runs in the background and this returns at once; with false it runs on
     * the calling thread and the handler's callbacks finish before this returns, so the caller
     * must not be on the main thread.
     */
    public static void postRequest(boolean asynchronous, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
    	if (asynchronous) {
            getAsyncClient().post(null, buildUrl(url), params, responseHandler);  
    	}
    	else {
            getSyncClient().post(null, buildUrl(url), params, responseHandler);  
    	}
    }  

    /**
     * A blank URL or one not starting with "http" gets the base prepended, so "login" becomes the
     * base followed by "login"; a full https address is returned unchanged.
     */
    private static String buildUrl(String url) {  
    	if (!StringUtils.isNotBlank(url) || !url.startsWith("http")) {
    		url = "https://www.api-host.example/api/" + url;
    	}
        return url;
    }

    /**
     * Blocking call that posts the form on the shared HttpClient, reads the whole body as text and
     * parses it as one JSON object. Failures are logged and swallowed. A connection error leaves
     * the stream null, the read then fails, result stays "", parsing throws, and null is returned.
     * A body that is not JSON also gives null.
     */
    public static JSONObject postFormJson(String url, Map<String, String> params) {
        InputStream is = null;
        String result = "";
        
        try
        {
        	HttpPost httppost = new HttpPost(buildUrl(url));
        	
        	List<NameValuePair> data = new ArrayList<NameValuePair>(2);
        	for (String key : params.keySet()) {
        		// Entries whose key or value fails StringUtils.isNotBlank are left out of the
        		// form.
        		if (StringUtils.isNotBlank(key) && StringUtils.isNotBlank(params.get(key))) {
        			Log.d("RestClient", " " + key + ":" + params.get(key));
        			data.add(new BasicNameValuePair(key, params.get(key)));
        		}
        	}
        	
        	httppost.setEntity(new UrlEncodedFormEntity(data));
        	 
            HttpResponse response = getHttpClient().execute(httppost);
            HttpEntity entity = response.getEntity();
            is = entity.getContent(); 
        }
        catch (Exception e)
        {
            Log.e("RestClient", "Error in http connection "+e.toString());
        }
        
        try
        {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null)
            {
                // Each line gets a "\n", including the last, which JSON parsing ignores as
                // whitespace.
                sb.append(line + "\n");
            }
            is.close();
            result=sb.toString();
        }
        catch(Exception e)
        {
        	Log.e("RestClient", "Error converting result "+e.toString());
        	// releases the connection that a failed read left open
        	try { is.close(); } catch (Exception ignored) {}
        }
        
        //parse json data
        JSONObject json = null;
        try{
            json = new JSONObject(result);
        }
        catch(JSONException e){
        	Log.e("RestClient", "Error parsing data "+e.toString());
        }
        return json;
    }
    
	// API
	public static void register(boolean async, String email, String password,
			String password2, AsyncHttpResponseHandler responseHandler) {
		// The confirmation is sent as a separate field as given; nothing here compares it with the
		// password.
		RequestParams params = new RequestParams();
		params.put("email", email);
		params.put("password", password);
		params.put("password2", password2);
        // A full URL, so buildUrl leaves it as is; the same holds for every API method below.
        postRequest(async, "https://www.api-host.example/api/reg", params, responseHandler);  
	}
    
	public static void login(boolean async, String email, String password,
			AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put("email", email);
		params.put("password", password);
        postRequest(async, "https://www.api-host.example/api/login", params, responseHandler);  
	}

	public static void facebookLogin(boolean async, String email, String facebookId,
			AsyncHttpResponseHandler responseHandler) {
		// Sends the email with an external id in place of a password, to its own login endpoint.
		RequestParams params = new RequestParams();
		params.put("email", email);
		params.put("facebookId", facebookId);
        postRequest(async, "https://www.api-host.example/api/facebookLogin", params, responseHandler);  
	}

	public static void saveProfile(boolean async, String userId, String name,
			String gender, String birthday, String msisdn, String golfzone,
			String county, String district, String zip, String address,
			AsyncHttpResponseHandler responseHandler) {
		// Ten profile fields go out in one request under the parameter names shown, each string as
		// received.
		RequestParams params = new RequestParams();
		params.put("userId", userId);
		params.put("name", name);
		params.put("gender", gender);
		params.put("birthday", birthday);
		params.put("msisdn", msisdn);
		params.put("golfzone", golfzone);
		params.put("county", county);
		params.put("district", district);
		params.put("zip", zip);
		params.put("address", address);
        postRequest(async, "https://www.api-host.example/api/saveProfile", params, responseHandler);  
	}
    
	public static void inquireProfile(boolean async, String userId, AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put("userId", userId);
        postRequest(async, "https://www.api-host.example/api/inquireProfile", params, responseHandler);  
	}

    public static void changePassword(boolean async,
                                      String userId,
                                      String currentPassword,
                                      String newPassword,
                                      String confirmPassword,
                                      AsyncHttpResponseHandler responseHandler) {
        final RequestParams params = new RequestParams();
        // The current, new and confirmation passwords are all sent; nothing here checks that they
        // match.
        params.put("userId", userId);
        params.put("currentPassword", currentPassword);
        params.put("newPassword", newPassword);
        params.put("confirmPassword", confirmPassword);

        postRequest(async, "https://www.api-host.example/api/changePassword", params, responseHandler);
    }
}
