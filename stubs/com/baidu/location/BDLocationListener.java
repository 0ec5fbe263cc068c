// Stand-in for the Baidu location SDK's BDLocationListener: receives location results.
package com.baidu.location;

/**
 * Registered with LocationClient.registerLocationListener.
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String connectWifiMac, int connectHotSpotMessage);
}
