/*
 * Stand-in: a plain stand-in for the Facebook client (com.facebook), a sign-in service that cannot be reached
 * here. Only the members com.daldavel.peppermint.socialextension calls. It is not that client: no request leaves
 * this machine. A Request answers from GRAPH, a small graph that its caller (a test, the README example) fills:
 * the object stored under its path (without a leading "/"), its "data" list cut to the "limit" parameter when
 * one is given; a path the graph lacks answers with a FacebookRequestError.
 */
package com.facebook;

import android.os.Bundle;

import com.facebook.model.GraphObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Request {
    public static final Map<String, JSONObject> GRAPH = new ConcurrentHashMap<>();

    private final String graphPath;
    private final Bundle parameters;
    final Callback callback;

    /**
     * Session and httpMethod are ignored; the Facebook SDK sends them with the request.
     */
    public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.graphPath = graphPath.startsWith("/") ? graphPath.substring(1) : graphPath;
        this.parameters = parameters != null ? parameters : new Bundle();
        this.callback = callback;
    }

    public RequestAsyncTask executeAsync() {
        RequestAsyncTask task = new RequestAsyncTask(this);
        task.execute();
        return task;
    }

    Response executeAndWait() {
        // Answers from GRAPH; the SDK's Request calls the Graph API over the network.
        JSONObject object = GRAPH.get(graphPath);
        if (object == null) {
            return new Response(null, new FacebookRequestError("no object at /" + graphPath + " in the graph"));
        }
        try {
            JSONObject answer = new JSONObject(object.toString());
            JSONArray data = answer.optJSONArray("data");
            int limit = parameters.getInt("limit", -1);
            if (data != null && limit >= 0 && data.length() > limit) {
                JSONArray page = new JSONArray();
                for (int i = 0; i < limit; i++) {
                    page.put(data.get(i));
                }
                answer.put("data", page);
            }
            return new Response(new GraphObject(answer), null);
        } catch (JSONException e) {
            return new Response(null, new FacebookRequestError(e.getMessage()));
        }
    }

    public interface Callback {
        void onCompleted(Response response);
    }
}
