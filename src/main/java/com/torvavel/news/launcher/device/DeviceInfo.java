/*
 * Key-value holder used as the result type of UploadDidRequest.
 */
package com.torvavel.news.launcher.device;

public class DeviceInfo {
    public String key;
    public Object value;
}
