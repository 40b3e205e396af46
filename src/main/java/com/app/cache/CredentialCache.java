/*
 * Persists one user name and password pair as a JSON object, encrypted with StringCipher under a
 * fixed key string and stored through PreferenceStore under the "history" key. loadCredentials
 * reverses the same steps, so both methods must use the same key name and cipher key.
 */
package com.app.cache;

import android.content.Context;
import android.text.TextUtils;

import com.app.codec.PreferenceStore;
import com.app.codec.StringCipher;

import org.json.JSONException;
import org.json.JSONObject;

public class CredentialCache {

  public static class Credential{
    public String userName;
    public String password;
    public Credential(String userName,String password) {
      this.userName = userName;
      this.password = password;
    }
  }

  /**
   * Returns null when nothing is stored, or when the decrypted text is not JSON holding both
   * fields. JSON errors are printed, not thrown.
   */
  public static Credential loadCredentials(Context context) {
    Credential credential = null;
    try {
      String content = PreferenceStore.getString(context, "history");
      if (!TextUtils.isEmpty(content)) {
        content = StringCipher.decrypt(content, "YOUR_CIPHER_KEY");
        JSONObject object = new JSONObject(content);
        String userName = object.getString("userName");
        String password = object.getString("password");
        credential = new Credential(userName, password);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return credential;
  }

  public static void saveCredentials(Context context, Credential credential) {
    try {
      JSONObject object = new JSONObject();
      object.put("userName", credential.userName);
      object.put("password", credential.password);
      PreferenceStore
          .putString(context, "history", StringCipher.encrypt(object.toString(), "YOUR_CIPHER_KEY"));
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
