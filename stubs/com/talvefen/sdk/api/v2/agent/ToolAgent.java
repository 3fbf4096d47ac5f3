// Stand-in for the vendor SDK's tool API agent (weather); answers from the in-memory cloud.
package com.talvefen.sdk.api.v2.agent;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.talvefen.sdk.api.v2.base.BaseAgent;

public class ToolAgent extends BaseAgent {

    public static final int CODE_WEATHER = 2900;

    public ToolAgent(Context context) {
        super(context);
    }

    /** The current temperature (°C, as text) the cloud holds; the city is not used. */
    public void getWeatherDetail(final String city) {
        answer(CODE_WEATHER, () -> {
            JSONObject body = new JSONObject(true);
            body.put("temperature_current", cloud().weather());
            return body.toJSONString();
        });
    }
}
