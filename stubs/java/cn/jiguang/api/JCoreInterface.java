// Stand-in for the JCore SDK (cn.jiguang.api.JCoreInterface): the service clock the IM times are
// measured against. The in-process IM store runs on this device, so its clock is the device clock.
package cn.jiguang.api;

public class JCoreInterface {

    /** Current service time in seconds. */
    public static int getReportTime() {
        return (int) (System.currentTimeMillis() / 1000L);
    }
}
