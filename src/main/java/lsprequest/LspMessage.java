/*
 * Models one outgoing JSON-RPC message and serializes it to a JSONObject. toJson writes jsonrpc
 * and method, adds id only when it is non-null, and adds params only when set, converting them
 * through beanToJson.
 */
package lsprequest;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** A JSON-RPC message to the language server: method, optional id and params. */
public abstract class LspMessage<T> {
    public final String method;
    public final Integer id;
    public T params;

    protected LspMessage(String method, Integer id) {
        this.method = method;
        this.id = id;
    }

    public void setParams(T params) {
        this.params = params;
    }

    public JSONObject toJson() throws JSONException {
        // putOpt skips a null id, so notifications carry no id member.
        JSONObject json = new JSONObject().put("jsonrpc", "2.0").put("method", method).putOpt("id", id);
        return params == null ? json : json.put("params", beanToJson(params));
    }

    /**
     * Recursively converts params: strings, numbers and booleans pass through, maps are wrapped by
     * JSONObject, and any other object becomes a JSONObject of its own non-static, non-synthetic
     * declared fields with null values left out. For example, a bean with uri "a" and version null
     * becomes {"uri":"a"}.
     */
    static Object beanToJson(Object bean) throws JSONException {
        if (bean instanceof String || bean instanceof Number || bean instanceof Boolean) return bean;
        if (bean instanceof Map) return new JSONObject((Map<?, ?>) bean);
        JSONObject json = new JSONObject();
        try {
            for (Field f : bean.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) continue;
                f.setAccessible(true);
                Object value = f.get(bean);
                if (value != null) json.put(f.getName(), beanToJson(value));
            }
        } catch (IllegalAccessException e) {
            // Reflection failures are rethrown as the JSONException that toJson declares.
            throw new JSONException(e.toString());
        }
        return json;
    }
}
