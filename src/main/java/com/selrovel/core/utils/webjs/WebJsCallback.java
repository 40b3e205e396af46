/*
 * Declares the handlers a page bridge calls for script requests such as alerts, login, uploads,
 * image selection, location and user or device info. Most take a script callback string, three
 * take only a boolean, and two set replacement tags by index.
 */
package com.selrovel.core.utils.webjs;

public interface WebJsCallback {
	void callback_ltj_js_showAlert(String arg, String jsCall);

	void callback_ltj_js_login(String jsCall);

	/**
	 * Takes two strings, js and resultJs, unlike the single-callback handlers.
	 */
	void callback_ltj_js_fileUpload(String js, String resultJs);

	void callback_ltj_js_getLocationInfo(String jsCall);

	void callback_ltj_js_selectImage(String jsCall);

    /**
     * Overloads the single-string form with an array; which one runs is chosen by the argument's
     * static type.
     */
    void callback_ltj_js_selectImage(String[] jsCall);
	
	void callback_ltj_js_follow(String jsCall);

	void callback_ltj_js_inputComment(String jsCall);

	void callback_ltj_js_getUserInfo(String jsCall);

	void callback_ltj_js_getRealAccountId(String callback);

	void callback_ltj_js_getRealLoginName(String callback);

	void callback_ltj_js_getRealSessionId(String callback);

	void callback_ltj_js_isAppOpenNightTheme(boolean isAppOpenNightTheme);

	void callback_ltj_js_isUserRealLogin(boolean isUserRealLogin);

	void callback_ltj_js_getKeyValue(String jsCall);

	void callback_ltj_js_startRecord(String jsCall);

	void callback_ltj_js_bindmobile(String callback);

	void callback_ltj_js_modifyMobile(String callback);

	void callback_ltj_js_getSignAccountId(String callback, String key, String url);

	void callback_ltj_js_getDeviceId(String callback, String sserTokenKey, String ssoAccountIdKey);

	void callback_ltj_js_reweet(String jsCall);

	void callback_ltj_js_updateShareInfo(String callback);

	void callback_ltj_js_isUserBindMobile(boolean isUserBindMobile);
    /**
     * 设置需要替换的A标签
     */
    void setReplaceAPic(int index, String s);

    /**
     * 设置需要替换的IMG标签
     */
    void setReplacePic(int index, String s);
}
