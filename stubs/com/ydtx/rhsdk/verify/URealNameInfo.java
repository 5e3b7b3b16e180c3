/*
 * Stand-in for the channel SDK's real-name result; nothing here reads it.
 */
package com.ydtx.rhsdk.verify;

public class URealNameInfo {
}
