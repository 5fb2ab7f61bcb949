package bean;

/** A finished task's outcome. */
public class TaskBean {
    public String message;
}
