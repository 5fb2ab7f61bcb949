package protocol;

/** Params with no members: {}. */
public final class EmptyParams {
    public static final EmptyParams INSTANCE = new EmptyParams();
}
