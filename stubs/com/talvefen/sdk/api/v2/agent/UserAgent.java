// Stand-in for the vendor SDK's account API agent (verification codes, registration, user info); answers from the in-memory cloud.
package com.talvefen.sdk.api.v2.agent;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.talvefen.sdk.api.v2.base.BaseAgent;

public class UserAgent extends BaseAgent {

    public static final int CODE_REGISTER_MOBILE = 2103;
    public static final int CODE_REGISTER_EMAIL = 2104;
    public static final int CODE_USER_INFO = 2105;
    public static final int CODE_NICKNAME = 2106;
    public static final int CODE_PASSWORD = 2107;
    public static final int CODE_MOBILE_CODE = 2701;

    public UserAgent(Context context) {
        super(context);
    }

    /** type "1" asks a code for registration (refused when the number is registered). */
    public void sendMobileVerifyCode(final String mobile, String countryCode, final String type) {
        answer(CODE_MOBILE_CODE, () -> ticket(cloud().requestVerifyCode(mobile, "1".equals(type))));
    }

    public void registerMobile(final String password, final String ticket, final String verifyCode) {
        answer(CODE_REGISTER_MOBILE, () -> cloud().register(password, ticket, verifyCode).toJSONString());
    }

    public void registerEmail(final String email, final String password) {
        answer(CODE_REGISTER_EMAIL, () -> cloud().registerEmail(email, password).toJSONString());
    }

    public void getUserInfo() {
        answer(CODE_USER_INFO, () -> cloud().userInfo().toJSONString());
    }

    public void updateNickname(final String nickname) {
        answer(CODE_NICKNAME, () -> {
            cloud().setNickname(nickname);
            return cloud().userInfo().toJSONString();
        });
    }

    public void changePassword(final String oldPassword, final String newPassword) {
        answer(CODE_PASSWORD, () -> {
            cloud().changePassword(oldPassword, newPassword);
            return cloud().userInfo().toJSONString();
        });
    }

    private static String ticket(String ticket) {
        JSONObject body = new JSONObject();
        body.put("ticket", ticket);
        return body.toJSONString();
    }
}
