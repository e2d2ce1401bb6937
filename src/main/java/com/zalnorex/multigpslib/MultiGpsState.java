package com.zalnorex.multigpslib;

import android.content.Context;

import com.zalnorex.leto.LetoPrefs;

import org.json.JSONException;
import org.json.JSONObject;

// The fake locations by app number, read once until reset()
public class MultiGpsState {
    private static JSONObject locations;

    public static void reset() {
        locations = null;
    }

    static JSONObject getLocations(Context context) {
        if (locations == null) {
            String saved = LetoPrefs.getString(context, "gps_locations");
            try {
                locations = saved == null ? new JSONObject() : new JSONObject(saved);
            } catch (JSONException e) {
                locations = new JSONObject();
            }
        }
        return locations;
    }

    static void save(Context context) {
        LetoPrefs.putString(context, "gps_locations", locations.toString());
    }
}
