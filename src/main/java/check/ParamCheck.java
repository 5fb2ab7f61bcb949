package check;

import com.tencent.mmkv.MMKV;

/** The session's parameters; {@link #kvIns} is the app's key-value store. */
public class ParamCheck extends checks.ParamCheck {
    public static MMKV kvIns;
}
