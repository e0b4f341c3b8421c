/*
 * Wraps the account endpoints. Each method builds an OkHttp request and passes it to enqueue with
 * the expected result type: a form-encoded POST from getBodyBuilder, or a GET for the SMS code.
 * Sign-in style calls expect User, and calls where only success matters use Object. The class
 * keeps no state of its own beyond the shared instance, and logout only calls setUser(null)
 * without any request.
 */
package com.briverex.itime.api;

import android.content.Context;

import com.briverex.itime.api.result.User;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

public class UserApi extends Api {

    private static UserApi instance = null;

    public static final String URL_LOGIN_PHONE = BASE_URL + "/users/login";
    public static final String URL_LOGIN_SMS = BASE_URL + "/users/login/sms";
    public static final String URL_REGISTER = BASE_URL + "/users/register";
    public static final String URL_USER_FIND_PASSWORD = BASE_URL + "/users/password/sms";
    public static final String URL_SMS = BASE_URL + "/sms";
    public static final String URL_BIND_WECHAT = BASE_URL + "/wechat/bind";
    public static final String URL_UPDATE_PASSWORD = BASE_URL + "/users/password";

    /**
     * Creates the shared instance on first call and returns the same one afterwards.
     */
    public static UserApi getInstance() {
        if (instance == null) {
            instance = new UserApi();
        }
        return instance;
    }

    /**
     * Posts the WeChat authorization code as the code form field; the result body is parsed as a
     * plain Object.
     */
    public void bindWechat(Context context, String code, final ResultsCallback<Object> callback) {
        FormBody.Builder builder = getBodyBuilder();
        FormBody body = builder.add("code", code).build();
        Request request = new Request.Builder()
                .url(URL_BIND_WECHAT)
                .post(body)
                .build();
        enqueue(context, request, Object.class, callback);
    }

    public void getVerifyCode(Context context, String phone, final ResultsCallback<Object> callback) {
        // The phone number is encoded as a query parameter so characters like '+' or '&' survive
        HttpUrl url = HttpUrl.parse(URL_SMS).newBuilder()
                .addQueryParameter("phone", phone)
                .build();
        // This is the only GET here, so the phone travels in the URL instead of a form body.
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        enqueue(context, request, Object.class, callback);
    }

    /**
     * Password login: phone and password go as form fields and the response is parsed into a User.
     */
    public void login(Context context, String phone, String password, final ResultsCallback<User> callback) {
        FormBody.Builder builder = getBodyBuilder();
        FormBody body = builder.add("phone", phone).add("password", password).build();
        Request request = new Request.Builder()
                .url(URL_LOGIN_PHONE)
                .post(body)
                .build();
        enqueue(context, request, User.class, callback);
    }

    /**
     * Purely local: no request is sent, and the next call that reads the user will find none.
     */
    public void logout() {
        setUser(null);
    }

    /**
     * Sends phone, password and code as form fields; resetPassword sends the same three fields to
     * a different URL.
     */
    public void register(Context context, String phone, String password, String code, final ResultsCallback<User> callback) {

        FormBody.Builder builder = getBodyBuilder();
        FormBody body = builder.add("phone", phone).add("password", password).add("code", code).build();
        Request request = new Request.Builder()
                .url(URL_REGISTER)
                .post(body)
                .build();
        enqueue(context, request, User.class, callback);
    }

    /**
     * Same fields as register, but posted to the password/sms endpoint, and a User is expected
     * back.
     */
    public void resetPassword(Context context, String phone, String password, String code, final ResultsCallback<User> callback) {
        FormBody.Builder builder = getBodyBuilder();
        FormBody body = builder.add("phone", phone).add("password", password).add("code", code).build();
        Request request = new Request.Builder()
                .url(URL_USER_FIND_PASSWORD)
                .post(body)
                .build();
        enqueue(context, request, User.class, callback);
    }

    /**
     * Login by phone and code only, with no password field.
     */
    public void smsLogin(Context context, String phone, String code, final ResultsCallback<User> callback) {
        FormBody.Builder builder = getBodyBuilder();
        FormBody body = builder.add("phone", phone).add("code", code).build();
        Request request = new Request.Builder()
                .url(URL_LOGIN_SMS)
                .post(body)
                .build();
        enqueue(context, request, User.class, callback);
    }

    /**
     * Sends the new and old passwords under the field names newPassword and oldPassword; only
     * success or failure matters, so the result type is Object.
     */
    public void updatePassword(Context context, String oldPassword, String newPassword, final ResultsCallback<Object> callback) {

        FormBody.Builder builder = getBodyBuilder();
        FormBody body = builder.add("newPassword", newPassword)
                .add("oldPassword", oldPassword)
                .build();
        Request request = new Request.Builder()
                .url(URL_UPDATE_PASSWORD)
                .post(body)
                .build();
        enqueue(context, request, Object.class, callback);
    }
}
