/*
 * A single instance, built only by the private constructor, holds a string list, a
 * string-to-integer map and a flag in concurrent collections so several threads can reach them.
 * Each method passes this and its arguments to gdtadv under a fixed index and returns its result,
 * so the behaviour lives in gdtadv.
 */
package com.qq.e.comm.plugin.util.r2;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import yaq.gdtadv;

// Method bodies are dispatched through gdtadv by index.
public class e {
    private c a;

    private f b;

    private d c;

    private g d;

    private CopyOnWriteArrayList<String> e;

    private ConcurrentHashMap<String, Integer> f;

    private boolean g;

    /**
     * Runs c() once here, so its setup is done before any caller can reach the instance.
     */
    private e() {
        c();
    }

    private int b(String operateCode) {
        return gdtadv.getIresult(424, 0, this, operateCode);
    }

    /**
     * Returns whatever gdtadv yields for index 425, cast to e; any other type would throw
     * ClassCastException.
     */
    public static e b() {
        return (e) gdtadv.getobjresult(425, 1);
    }

    public int a(String operateCode) {
        return gdtadv.getIresult(426, 0, this, operateCode);
    }

    public int a(String operateCode, Context context) {
        return gdtadv.getIresult(427, 0, this, operateCode, context);
    }

    public void a() {
        gdtadv.getVresult(428, 0, this);
    }

    public void a(int limit) {
        gdtadv.getVresult(429, 0, this, limit);
    }

    public void a(String operateCode, int count) {
        gdtadv.getVresult(430, 0, this, operateCode, count);
    }

    boolean a(StackTraceElement[] elements, String operateCode, int thres) {
        return gdtadv.getZresult(431, 0, this, elements, operateCode, thres);
    }

    boolean b(StackTraceElement[] elements, String operateCode, int thres) {
        return gdtadv.getZresult(432, 0, this, elements, operateCode, thres);
    }

    public int c(String element) {
        return gdtadv.getIresult(433, 0, this, element);
    }

    public void c() {
        gdtadv.getVresult(434, 0, this);
    }

    /**
     * Holder idiom: the JVM creates the instance when b is first initialized, which makes that
     * creation thread-safe without locks.
     */
    private static class b {
        private static final e a = new e();
    }
}
