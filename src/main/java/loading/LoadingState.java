package loading;

/** What a loading view shows: its type and message. */
public class LoadingState {
    public final LoadingType type;
    public final String message;

    public LoadingState(LoadingType type, String message) {
        this.type = type;
        this.message = message;
    }
}
