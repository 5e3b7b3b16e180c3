/*
 * Stand-in for the ad SDK's report event names.
 */
package com.uniadsdk.report.td;

public class TDEventContans {
    public static final String TD_EVENT_REQUEST_AD_CONFIG = "request_ad_config";
}
