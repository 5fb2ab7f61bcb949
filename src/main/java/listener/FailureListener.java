package listener;

/** Hears that a failure dialog is dismissed. */
public interface FailureListener {
    void onDismiss();
}
