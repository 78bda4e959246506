/*
 * Stand-in: a plain stand-in for the Facebook client (com.facebook), a sign-in service that cannot be reached
 * here. Only the members com.daldavel.peppermint.socialextension calls. It is not that client: the requests
 * dialog shows a plain placeholder and completes at once, with a new request id and the recipients ("to") it
 * was given, then closes.
 */
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.Session;

import java.util.concurrent.atomic.AtomicLong;

public class WebDialog extends Dialog {
    private static final AtomicLong requestIds = new AtomicLong(System.currentTimeMillis());

    private final Bundle parameters;
    private final OnCompleteListener listener;

    WebDialog(Context context, Bundle parameters, OnCompleteListener listener) {
        super(context);
        this.parameters = parameters;
        this.listener = listener;
        TextView text = new TextView(context);
        text.setText(parameters.getString("message", "Requests"));
        setContentView(text);
    }

    @Override
    public void show() {
        // Completes as soon as shown, with a new request id; the SDK's dialog waits for the user
        // to send or cancel.
        super.show();
        Bundle values = new Bundle();
        values.putString("request", String.valueOf(requestIds.incrementAndGet()));
        values.putString("to", parameters.getString("to", ""));
        dismiss();
        if (listener != null) {
            listener.onComplete(values, null);
        }
    }

    public interface OnCompleteListener {
        void onComplete(Bundle values, FacebookException error);
    }

    public static class RequestsDialogBuilder {
        private final Context context;
        private final Bundle parameters;
        private OnCompleteListener listener;

        public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
            this.context = context;
            this.parameters = parameters != null ? parameters : new Bundle();
        }

        public RequestsDialogBuilder setOnCompleteListener(OnCompleteListener onCompleteListener) {
            listener = onCompleteListener;
            return this;
        }

        public WebDialog build() {
            return new WebDialog(context, parameters, listener);
        }
    }
}
