/*
 * Stand-in for the ad SDK's constants.
 */
package com.uniadsdk.utils;

public class Consts {
    public static final String KEY_IS_OK = "key_is_ok";
}
