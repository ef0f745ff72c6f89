/*
 * Static helpers shared by the app's screens: they put a banner ad in a given frame, hold two
 * values that pass between screens (the chosen story row and the guestbook page), and call a
 * remote server whose address is a fixed base plus a path given on each call. The request helpers
 * first check for an active network and report failure through the string "ERROR" or a short
 * toast. The URL encode and decode helpers wrap and unwrap text sent to and read from that server.
 * Callers set the row or page value before starting the screen or task that reads it back.
 */
package com.Evritix.MythsAndUrbanLegends;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.millennialmedia.android.MMAdView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class G extends Activity {

/**
 * These are static so they outlive any one activity: rowID is written by Main on a list click and
 * guestbookPageID by Guestbook before each download; both stay null until first set.
 */
private static String rowID, guestbookPageID;
private static final String baseURL = "http://www.legends-app.example/apps/MythsAndUrbanLegends/Version2/";
private static String mmID = "YOUR_MM_APID";
/**
 * The number of guestbook pages offered; Guestbook sizes its page spinner from it, so 5 gives the
 * entries Page 1 to Page 5.
 */
public static int maxPage = 5;
	
/**
 * Builds a banner ad with a fixed keyword list and adds it to the given frame, full width and as
 * tall as its content.
 */
public static void loadMMAd(Activity mContext, FrameLayout mAdFrame) {		
    Hashtable<String, String> map = new Hashtable<String, String>();
    map.put("keyword", "scary,spooky,creepy,ghost,vampire,paranormal,horror,stories,scared,reading,urban legends");
    MMAdView adView = new MMAdView(mContext, mmID, "MMBannerAdBottom",
    		30, map);
    adView.setId(1897808289);
    ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    mAdFrame.addView(adView, mLayoutParams);
}


public static void setRowID(String id) {
	rowID = id;
}

public static String getRowID() {
	return rowID;
}

public static void setGuestbookPageID(String id) {
	guestbookPageID = id;
}

public static String getGuestbookPageID() {
	return guestbookPageID;
}

public static void msgbox(Context context,CharSequence text) {
	Toast.makeText(context,text,Toast.LENGTH_SHORT).show();
}

/**
 * Plain concatenation: the base already ends with a slash, so callers pass a bare path such as
 * get-guestbook.
 */
public static String GetUrl(String addURL)
{
	return baseURL + addURL;
}

/**
 * Form-posts up to five values as the fields v1 to v5 in UTF-8 and returns the response body. With
 * no network it returns "ERROR" without trying. If the request throws, including for a non-2xx
 * status, which BasicResponseHandler reports as an exception, it logs, shows a toast and returns
 * null, because htmlCode is never reassigned.
 */
public static String executeHttpPost(Context context, String urlName,String val1,String val2,String val3,String val4,String val5) {
    String htmlCode = null;
    if(G.connectedToNetwork(context) == true)	// if cell phone/computer is connected to the internet
    {	
	    try {
	            HttpClient client = new DefaultHttpClient();  
	            String postURL = GetUrl(urlName);
	            HttpPost httpPost = new HttpPost(postURL);
	            List <NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	            if (val1!="") 
	            	nameValuePairs.add(new BasicNameValuePair("v1", val1));
	            if (val2!="") 
	            	nameValuePairs.add(new BasicNameValuePair("v2", val2));
	            if (val3!="") 
	            	nameValuePairs.add(new BasicNameValuePair("v3", val3));
	            if (val4!="") 
	            	nameValuePairs.add(new BasicNameValuePair("v4", val4));
	            if (val5!="") 
	            	nameValuePairs.add(new BasicNameValuePair("v5", val5));
	             UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs,"UTF-8");
	             httpPost.addHeader(entity.getContentType());
	             httpPost.setEntity(entity);
	            ResponseHandler <String> responseHandler=new BasicResponseHandler();
	            htmlCode = client.execute(httpPost, responseHandler);
	            client.getConnectionManager().shutdown();
	    } catch (Exception e) {
	        Log.v("TAG2----------------", e.toString());
	        msgbox(context,"Error posting data to server.");
	    }
    }
    else
    	htmlCode = "ERROR";
    return htmlCode;
}

/**
 * Sends up to five values as the URL parameters q1 to q5 on the given path and returns the body.
 * It returns "ERROR" when there is no active network, or on an I/O or protocol error, and a
 * non-2xx status counts as one because BasicResponseHandler raises HttpResponseException for it.
 */
public static String executeHttpGet(Context context, String urlName,String query1, String query2,String query3,String query4,String query5) {
	String htmlCode="";
	if(G.connectedToNetwork(context) == true)	// if cell phone/computer is connected to the internet
    {	
		// Each value is UTF-8 form-encoded before being put in the URL, e.g. "a b&c" becomes
		// "a+b%26c", so spaces and ampersands in user text stay inside their parameter.
		String encodeQuery1 = urlEncode(query1);
		String encodeQuery2 = urlEncode(query2);
		String encodeQuery3 = urlEncode(query3);
		String encodeQuery4 = urlEncode(query4);
		String encodeQuery5 = urlEncode(query5);
		HttpClient httpClient = new DefaultHttpClient();
        // q1 is always present, even when empty; q2 to q5 are each guarded by a comparison with
        // the empty literal before being appended.
        String postURL = GetUrl(urlName) + "?q1=" + encodeQuery1;
        if (encodeQuery2 != "")
        	postURL = postURL + "&q2=" + encodeQuery2;
        if (encodeQuery3 != "")
        	postURL = postURL + "&q3=" + encodeQuery3;
        if (encodeQuery4 != "")
        	postURL = postURL + "&q4=" + encodeQuery4;
        if (encodeQuery5 != "")
        	postURL = postURL + "&q5=" + encodeQuery5;
        Log.v("url----------------", postURL);
		// The URL built above is sent with the HttpPost method and no body.
		HttpPost httpPost = new HttpPost(postURL);
		try {
			ResponseHandler <String> responseHandler=new BasicResponseHandler();
			htmlCode = httpClient.execute(httpPost, responseHandler);

		} catch (ClientProtocolException e) {
			htmlCode = "ERROR";
		} catch (IOException e) {
			htmlCode = "ERROR";
		}
		// Runs after success and after either caught exception, releasing the client's
		// connections.
		httpClient.getConnectionManager().shutdown();
    }		
	else
		htmlCode = "ERROR";
	return htmlCode;
}

/**
 * Any active network counts as connected; the result is false only when the system reports no
 * active network.
 */
public static boolean connectedToNetwork(Context context) {
	ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	boolean b = true;
	if (activeNetworkInfo == null) {
	b = false;
	}    
	return b;
}

public static String getDeviceID(Context c) {
	return Settings.System.getString(c.getContentResolver(),Settings.Secure.ANDROID_ID);
}

/**
 * Returns the UTF-8 form-encoded text, or an empty string if that encoding is unsupported;
 * urlDecode below mirrors this for decoding.
 */
public static String urlEncode(String queryString) {
	String encodeString="";
	try {
		encodeString = java.net.URLEncoder.encode(queryString, "utf-8");
	} catch (UnsupportedEncodingException e1) {
		e1.printStackTrace();
	}
	return encodeString;
}

public static String urlDecode(String queryString) {
	String decodeString="";
	try {
		decodeString = java.net.URLDecoder.decode(queryString, "utf-8");
	} catch (UnsupportedEncodingException e1) {
		e1.printStackTrace();
	}
	return decodeString;
}
public static String cStr(int convertIntToString) {
	return Integer.toString(convertIntToString);
}

/**
 * Integer.parseInt throws NumberFormatException for text that is not a whole number.
 */
public static int cInt(String convertStringToInt) {
	return Integer.parseInt(convertStringToInt);
}
public static String test(Context context, String urlName) {
    HttpEntity resEntity = null;
    
    try{ 
        HttpClient client = new DefaultHttpClient();  
        String postURL = GetUrl(urlName);
        HttpPost post = new HttpPost(postURL);
        List <NameValuePair> params = new ArrayList <NameValuePair>();
        params.add(new BasicNameValuePair("VARIABLE1", "HELL!!!!"));
        params.add(new BasicNameValuePair("VARIABLE2", "hellloooo....!!!!!"));
        params.add(new BasicNameValuePair("VARIABLE3", "device test!!!!!!!"));
        UrlEncodedFormEntity ent = new UrlEncodedFormEntity(params, "UTF-8");
        post.setEntity(ent);
        HttpResponse responsePOST = client.execute(post);  
        resEntity = responsePOST.getEntity();
        msgbox(context,resEntity.toString());
        if (resEntity != null) {  
        	      Log.i("RESPONSE",EntityUtils.toString(resEntity));
        	      msgbox(context,resEntity.toString());
        }
        client.getConnectionManager().shutdown();
        
    }catch (Exception e)
    {e.printStackTrace();}
	return resEntity == null ? null : resEntity.toString();
}

}
