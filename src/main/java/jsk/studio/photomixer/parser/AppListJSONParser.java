/*
 * Fetches a list of apps from a remote JSON endpoint with Volley and hands it back to the calling
 * Context, which is cast to AppListListener. SelectAllApps builds the URL from Globals and sends a
 * GET request. From the response it stores the privacy and account links into Globals and turns
 * the "data" array into AppList objects. The listener gets the list or null, together with the
 * isExit flag passed in unchanged.
 */
package jsk.studio.photomixer.parser;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import jsk.studio.photomixer.AppList;
import jsk.studio.photomixer.global.Globals;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppListJSONParser
{
    public interface AppListListener
    {
        void OnAppListReceived(ArrayList<AppList> result, boolean isExit);
    }

    /**
     * Set from the context just before each callback rather than once up front.
     */
    AppListListener objAppListListener;

    /**
     * Reads three string fields from each array element in order. Any element that is not an
     * object or lacks one of the keys makes the whole result null instead of a partial list. An
     * empty array yields an empty list.
     */
    private ArrayList<AppList> SetAppListPropertiesFromJSONArray(JSONArray jsonArray)
    {
        ArrayList<AppList> lstAppMasters = new ArrayList<AppList>();

        try
        {
            for (int i = 0; i < jsonArray.length(); i++)
            {
                AppList objAppList = new AppList();
                objAppList.setAppName(jsonArray.getJSONObject(i).getString("application_name"));
                objAppList.setAppUrl(jsonArray.getJSONObject(i).getString("application_link"));
                objAppList.setAppImage(jsonArray.getJSONObject(i).getString("icon_link"));

                lstAppMasters.add(objAppList);
            }
        }
        catch (Exception e)
        {
            lstAppMasters = null;
        }
        return lstAppMasters;
    }

    /**
     * The context must implement AppListListener, since every result path casts it. isExit is not
     * used here except to be passed back to the listener.
     */
    public void SelectAllApps(final Context context, String methodName, final boolean isExit)
    {
        try
        {
            // A new request queue is created on every call and stopped when its request finishes.
            final RequestQueue queue = Volley.newRequestQueue(context);
            queue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<JSONObject>()
            {
                @Override
                public void onRequestFinished(Request<JSONObject> request)
                {
                    // Runs after either success or error delivery, so the queue is stopped once
                    // its single request is done.
                    queue.stop();
                }
            });
            // For example, a methodName of "apps" gives strURL + "/apps/" + APP_ID.
            String url = Globals.strURL + "/" + methodName + "/" + Globals.APP_ID;
            Log.e("url",  " " + url);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                    url, new JSONObject(), new Response.Listener<JSONObject>()
            {
                @Override
                public void onResponse(JSONObject response)
                {
                    try
                    {
                        Log.e("reponse", response.toString());
                        if (response != null)
                        {
                            // Both link keys are required. If either is missing, the catch block
                            // reports null. A privacy link read before a missing account link
                            // stays written to Globals.
                            Globals.privacyPolicy = response.getString("privacy_link");
                            Globals.accountLink = response.getString("ac_link");
                            JSONArray jsonArray = response.getJSONArray("data");
                            if (jsonArray != null)
                            {
                                objAppListListener = (AppListListener) context;
                                // Parsing happens here, and a null from the parser is passed
                                // straight through to the listener.
                                objAppListListener.OnAppListReceived(SetAppListPropertiesFromJSONArray(jsonArray), isExit);
                            }
                        }
                        else
                        {
                            objAppListListener = (AppListListener) context;
                            objAppListListener.OnAppListReceived(null, isExit);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        objAppListListener = (AppListListener) context;
                        objAppListListener.OnAppListReceived(null, isExit);
                    }
                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    Log.e("Error", "Error: " + error.getMessage());
                    objAppListListener = (AppListListener) context;
                    objAppListListener.OnAppListReceived(null, isExit);
                }
            });

            queue.add(jsonObjectRequest);
        }
        catch (Exception e)
        {
            // Reached for failures while building or queueing the request, not for network errors,
            // which arrive through onErrorResponse.
            e.printStackTrace();
            objAppListListener = (AppListListener) context;
            objAppListListener.OnAppListReceived(null, isExit);
        }
    }
}
