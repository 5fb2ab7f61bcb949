package jsbridge;

/** Base of the objects pages reach through addJavascriptInterface. */
public abstract class BaseJsInterface {
}
