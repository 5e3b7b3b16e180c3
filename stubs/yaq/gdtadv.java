/*
 * Stand-in for the ad SDK's internal dispatcher: no method body behind an index is here, so each
 * call answers the type's empty value (0, null, nothing, false).
 */
package yaq;

public class gdtadv {
    public static int getIresult(int index, int flag, Object... args) {
        return 0;
    }

    public static Object getobjresult(int index, int flag, Object... args) {
        return null;
    }

    public static void getVresult(int index, int flag, Object... args) {
    }

    public static boolean getZresult(int index, int flag, Object... args) {
        return false;
    }
}
