/*
 * Stand-in for the channel SDK's sign-in token; nothing here reads it.
 */
package com.ydtx.rhsdk.verify;

public class UToken {
}
