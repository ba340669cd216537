/*
 * Stands in for Baidu location's LocationClientOption. The scan span, GPS and address settings
 * take effect; the others concern Baidu's own service and do nothing here.
 */
package com.baidu.location;

public class LocationClientOption {

    int scanSpan;
    boolean openGps;
    boolean needAddress;

    public enum LocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(LocationMode mode) {
    }

    /**
     * Ignored: fixes stay in device coordinates, while Baidu's client converts them to the type
     * named.
     */
    public void setCoorType(String coorType) {
    }

    /** the interval of updates, in ms */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** whether a fix carries its city */
    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /** whether the GPS provider is used besides the network one */
    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIsNeedLocationDescribe(boolean need) {
    }

    public void setIsNeedLocationPoiList(boolean need) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setEnableSimulateGps(boolean enable) {
    }
}
