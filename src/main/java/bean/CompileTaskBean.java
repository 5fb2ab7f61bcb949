package bean;

/** A finished compile: its compiler message. */
public class CompileTaskBean extends TaskBean {
    public CompileTaskBean(String message) {
        this.message = message;
    }
}
