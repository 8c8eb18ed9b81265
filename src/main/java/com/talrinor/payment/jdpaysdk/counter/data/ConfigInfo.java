/*
 * Serializable config holding a version, an app id, extra options and an extra string.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import java.io.Serializable;
import java.util.List;

public class ConfigInfo implements Serializable {

    /**
     * Static, so every instance shares this one flag and it is not serialized with them.
     */
    public static boolean debugMode = false;

    public String version;
    public String appId;
    public List<ExtraOption> options;
    public String extra;
}
