/*
 * Stand-in: a plain stand-in for the Facebook client (com.facebook), a sign-in service that cannot be reached
 * here. Only the members com.daldavel.peppermint.socialextension calls. It is not that client: runs a Request
 * off the UI thread and hands its Response to the request's callback on the UI thread.
 */
package com.facebook;

import android.os.AsyncTask;

public class RequestAsyncTask extends AsyncTask<Void, Void, Response> {
    private final Request request;

    public RequestAsyncTask(Request request) {
        this.request = request;
    }

    @Override
    protected Response doInBackground(Void... params) {
        return request.executeAndWait();
    }

    @Override
    protected void onPostExecute(Response response) {
        // A null callback throws here; the SDK skips it.
        request.callback.onCompleted(response);
    }
}
