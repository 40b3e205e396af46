// Stand-in for the AMap location SDK's options (com.amap.api.location.AMapLocationClientOption),
// which no registry serves. The callers use the SDK's minified names: b(boolean) one fix only,
// b(long) how long to wait for a fix, i(boolean) look up the address of the fix.
package com.amap.api.location;

public class AMapLocationClientOption {
    boolean onceLocation;
    long timeoutMs = 30000L;
    boolean needAddress = true;

    /** 设置为单次定位 */
    public AMapLocationClientOption b(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    /** 等待定位结果的时长（毫秒） */
    public AMapLocationClientOption b(long timeoutMs) {
        this.timeoutMs = timeoutMs;
        return this;
    }

    /** 设置是否返回地址信息 */
    public AMapLocationClientOption i(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }
}
