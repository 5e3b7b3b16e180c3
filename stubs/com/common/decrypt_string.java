/*
 * Stand-in for the game's hidden-string decoder. It decodes nothing: each hidden string becomes a
 * placeholder of 'x' characters as long as its array, so strings hidden in arrays of one length
 * meet and no text is revealed.
 */
package com.common;

public class decrypt_string {
    public static String decrypt(int[] data) {
        return "x".repeat(data.length);
    }
}
