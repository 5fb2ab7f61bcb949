package ref;

/** A mutable reference shared with a callback. */
public final class ObjectRef {
    public Object element;
}
