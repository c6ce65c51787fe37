// Stand-in for the ad SDK's BaiduSdkPermissionController (com.smart.system.advertisement, not
// served by any registry): the Baidu network's permission switches, kept at their defaults.
package com.smart.system.advertisement;

public class BaiduSdkPermissionController {

    public BaiduSdkPermissionController() {
    }
}
