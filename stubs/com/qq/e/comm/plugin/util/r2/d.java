/*
 * Stand-in for one of the ad SDK's internal classes that e holds; nothing here uses it.
 */
package com.qq.e.comm.plugin.util.r2;

class d {
}
