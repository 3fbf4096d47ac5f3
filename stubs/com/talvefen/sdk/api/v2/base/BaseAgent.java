// Stand-in for the vendor SDK's cloud API agent base: answers go, later and on the main thread, to this agent's listeners.
package com.talvefen.sdk.api.v2.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.talvefen.sdk.cloud.Cloud;
import com.talvefen.sdk.util.Logger;
import com.talvefen.sdk.volley.ResponseListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

public abstract class BaseAgent {

    protected final Context context;
    private final Set<ResponseListener> listeners = new LinkedHashSet<>();

    public BaseAgent(Context context) {
        this.context = context;
    }

    public synchronized void registerAPIListener(ResponseListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public synchronized void unRegisterAPIListener(ResponseListener listener) {
        listeners.remove(listener);
    }

    protected Cloud cloud() {
        return Cloud.get();
    }

    /** Runs a cloud request now and answers code with its body, or fails with the cloud's refusal. */
    protected void answer(int code, Supplier<String> request) {
        String body;
        try {
            body = request.get();
        } catch (Cloud.Refused e) {
            fail(code, e.getMessage());
            return;
        }
        reply(code, body);
    }

    /** Sends a request with its parameters; the cloud answers it from its state ({@link Cloud#request}). */
    protected void request(final int code, final JSONObject params) {
        answer(code, () -> cloud().request(code, params));
    }

    protected void reply(final int code, final String body) {
        Logger.debug("api " + code + " ok: " + body);
        post(new Runnable() {
            @Override
            public void run() {
                for (ResponseListener listener : snapshot()) {
                    listener.OnFetchDataSuccess(code, 200, body);
                }
            }
        });
    }

    protected void fail(final int code, final String message) {
        Logger.debug("api " + code + " failed: " + message);
        JSONObject error = new JSONObject();
        error.put("message", message);
        final String body = error.toJSONString();
        post(new Runnable() {
            @Override
            public void run() {
                for (ResponseListener listener : snapshot()) {
                    listener.OnFetchDataFailed(code, new Exception(message), body);
                }
            }
        });
    }

    private synchronized List<ResponseListener> snapshot() {
        return new ArrayList<>(listeners);
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
