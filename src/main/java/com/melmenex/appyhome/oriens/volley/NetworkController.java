/*
 * Wraps Volley to send JSON requests through one shared request queue and pass each reply to a
 * caller-supplied callback interface. A lazily created singleton holds the queue wrapper that is
 * obtained from the first Context it is given. Each public method builds a JsonObjectRequest or
 * JsonArrayRequest, optionally overrides its headers and response parsing, sets a retry policy and
 * enqueues it under a string tag. Replies come back through listeners that forward to one of four
 * callback interfaces, some of which echo a caller value so that concurrent requests can be told
 * apart.
 */
package com.melmenex.appyhome.oriens.volley;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melmenex.appyhome.oriens.utils.JsonDataParser;
import com.melmenex.appyhome.oriens.utils.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkController {
    /**
     * Static so the anonymous listeners in every method share one logger without holding extra
     * state.
     */
    private static Logger mLog = new Logger();
    private static NetworkController networkController;
    private VolleyRequest volleyRequest;
    /**
     * Only the Context from the first getNetworkController call is kept.
     */
    private Context context;

    private NetworkController(Context context) {
        this.context = context;
        volleyRequest = VolleyRequest.getInstances(context);
    }

    /**
     * Creates the instance on the first call only; later calls return the same object, and their
     * context argument is not used.
     */
    public static NetworkController getNetworkController(Context context) {
        if (networkController == null) {
            networkController = new NetworkController(context);
        }
        return networkController;
    }
    /**
     * Sends a JSON body with the given HTTP method and hands the parsed JSONObject reply to
     * volleyInterface.onSuccess, or any Volley failure to onError.
     */
    public void MethodPost(int Method,final String url, final JSONObject jsonObject, final NetworkController.VolleyInterface volleyInterface)
    {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method, url,jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Logging happens only on success; the error listener forwards without
                        // logging.
                        mLog.info("log for url "+url);
                        mLog.info("log for jsonobject : "+jsonObject.toString());
                        volleyInterface.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                volleyInterface.onError(error);
            }
        });
        // The timeout starts at 30000 ms with up to 2 retries; backoff 1.0 adds the current
        // timeout each retry, so the attempts wait 30000, 60000 and 120000 ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 2, 1.0F));

        volleyRequest.addToRequestQueue(jsonObjectRequest, "json_obj_req");

    }

    /**
     * Expects a JSON array reply but reports only its first element, as a JSONObject, through the
     * single-object callback.
     */
    public void startVollyTaskArray(int method_name, String URL, final JSONObject jsonObject,final VolleyInterface volleyInterface) {
        Log.e("loop", "entered");
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(method_name, URL, jsonObject,

                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // The array is turned back into text and re-parsed by JsonDataParser; a
                        // null result takes the error branch instead of onSuccess.
                        JSONArray jsonArray = JsonDataParser.getJsonArray(response.toString()) ;
                        if (jsonArray != null) {
                            JSONObject jsonObject1 = JsonDataParser.getJsonObject(jsonArray,0);
                            volleyInterface.onSuccess(jsonObject1);
                        } else {
                            // The synthetic error carries the raw response text, so onError
                            // receives parse failures as well as network failures.
                            volleyInterface.onError(new VolleyError("unable to convert JsonArray : "+response));
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                volleyInterface.onError(error);
            }
        });

        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 2, 1.0F));

        volleyRequest.addToRequestQueue(jsonArrayRequest, "json_ary_req");

    }
  /**
   * Same as startVollyTaskArray, but the whole re-parsed array goes to VolleyArrayInterface rather
   * than its first element.
   */
  public void startVollyTaskArrayNew(int method_name, String URL, final JSONObject jsonObject,final VolleyArrayInterface volleyArrayInterface) {
        Log.e("loop", "entered");
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(method_name, URL, jsonObject,

                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        JSONArray jsonArray = JsonDataParser.getJsonArray(response.toString()) ;
                        if (jsonArray != null) {
                            volleyArrayInterface.onSuccess(jsonArray);
                        } else {
                            volleyArrayInterface.onError(new VolleyError("unable to convert JsonArray : "+response));
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                volleyArrayInterface.onError(error);
            }
        });

        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 2, 1.0F));

        volleyRequest.addToRequestQueue(jsonArrayRequest, "json_ary_req");

    }
    /**
     * Builds the request with Request.Method.POST, sends the entries of jsonHeader as HTTP headers
     * and logs the names of the response headers before JSON parsing.
     */
    public void MethodPostWithHeader(int Method,final String url, final JSONObject jsonObject, final JSONObject jsonHeader, final NetworkController.VolleyInterface volleyInterface)
    {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        mLog.info("log for url "+url);
                        mLog.info("log for jsonobject : "+jsonObject.toString());
                        volleyInterface.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                volleyInterface.onError(error);
            }
        })

        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Rebuilt from jsonHeader each time Volley asks for headers, so every entry
                // becomes one header with its value read as a string.
                HashMap<String, String> headers = null;
                try {
                    headers = jsonToMap(jsonHeader);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return headers;

            }

            // Logs the response header names and then lets JsonObjectRequest parse the body as
            // usual; the parsed result reaches the Response.Listener above.
            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                // only header names are logged, values may carry session cookies
                Log.e("response@@", response.headers.keySet().toString());
                String cook=response.headers.get("Set-Cookie");
                return super.parseNetworkResponse(response);
            }
        };
        // A single attempt with no retries and an 80000 ms timeout.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(80000, 0, 1.0F));

        volleyRequest.addToRequestQueue(jsonObjectRequest, "json_obj_req");

    }
    /**
     * Like MethodPostWithHeader, but the request uses the caller's Method argument and its own
     * retry policy.
     */
    public void MethodWithHeader(int Method,final String url, final JSONObject jsonObject, final JSONObject jsonHeader, final NetworkController.VolleyInterface volleyInterface)
    {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method, url,jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        mLog.info("log for url "+url);
                        mLog.info("log for jsonobject : "+jsonObject.toString());
                        volleyInterface.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                volleyInterface.onError(error);
            }
        })

        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                HashMap<String, String> headers = null;
                try {
                    headers = jsonToMap(jsonHeader);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return headers;

            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                // only header names are logged, values may carry session cookies
                Log.e("response@@", response.headers.keySet().toString());
                String cook=response.headers.get("Set-Cookie");
                return super.parseNetworkResponse(response);
            }
        };
        // No retries; the request fails after one 30000 ms attempt.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0F));

        volleyRequest.addToRequestQueue(jsonObjectRequest, "json_obj_req");

    }
    /**
     * Echoes lastOrderid back through both onSuccess and onError, so a caller with several
     * requests in flight can match each reply to its order.
     */
    public void MethodPostWithMethod(int Method,String url, JSONObject jsonObject,final String lastOrderid, final NetworkController.VolleyMultipleRequestInterface volleyInterface)
    {
        JsonObjectRequest menuListRequest = new JsonObjectRequest(Method, url,jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        volleyInterface.onSuccess(response,lastOrderid);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                volleyInterface.onError(error,lastOrderid);
            }
        });
        // No retry policy is set here, so the request keeps the default policy of the Volley
        // request.
        volleyRequest.addToRequestQueue(menuListRequest, "json_obj_req");
    }

    /**
     * Copies every top-level key of the object into a string map by reading each value with
     * getString; an empty object gives an empty map.
     */
    public static HashMap<String, String> jsonToMap(JSONObject object) throws JSONException {
        HashMap<String, String> map = new HashMap<>();

        Iterator<String> iterator = object.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = object.getString(key);
            map.put(key, value);
        }
        return map;
    }
    /**
     * Sends a POST with headers from jsonHeader and returns method_name alongside a successful
     * reply; no response parsing override is used here.
     */
    public void MethodPostWithHeaderString(int Method,final String url, final JSONObject jsonObject, final JSONObject jsonHeader,final String method_name, final NetworkController.VolleyInterfaceWithMethodName volleyInterface)
    {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        mLog.info("log for url "+url);
                        mLog.info("log for jsonobject : "+jsonObject.toString());
                        // method_name is passed only on success; onError in this interface takes
                        // no method name, so the caller cannot tell which request failed from the
                        // callback alone.
                        volleyInterface.onSuccess(response,method_name);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                volleyInterface.onError(error);
            }
        })

        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                HashMap<String, String> headers = null;
                try {
                    headers = jsonToMap(jsonHeader);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return headers;

            }

        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 2, 1.0F));

        volleyRequest.addToRequestQueue(jsonObjectRequest, "json_obj_req");

    }
    /**
     * Callback for single-object replies, used by the MethodPost variants and by
     * startVollyTaskArray.
     */
    public interface VolleyInterface {
        void onSuccess(JSONObject result);

        void onError(VolleyError error);
    }
    /**
     * Callback that receives the whole JSONArray from startVollyTaskArrayNew.
     */
    public interface VolleyArrayInterface {
        void onSuccess(JSONArray result);

        void onError(VolleyError error);
    }
    /**
     * Callback whose methods both carry the order id passed to MethodPostWithMethod.
     */
    public interface VolleyMultipleRequestInterface {
        void onSuccess(JSONObject result,String lastOrderId);

        void onError(VolleyError error,String lastOrderId);
    }
    /**
     * Callback for MethodPostWithHeaderString; its success method also receives the caller's
     * method_name string.
     */
    public interface VolleyInterfaceWithMethodName {
        void onSuccess(JSONObject result, String method_name);

        void onError(VolleyError error);
    }



}
