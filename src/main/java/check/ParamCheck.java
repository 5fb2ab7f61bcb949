package check;

import android.text.Editable;

import com.tencent.mmkv.MMKV;

/** The session's parameters; {@link #kvIns} is the app's key-value store. */
public class ParamCheck extends checks.ParamCheck {
    public static MMKV kvIns;

    public static Editable toEditable(String text) {
        return Editable.Factory.getInstance().newEditable(text);
    }
}
