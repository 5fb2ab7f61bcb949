package event;

/** Hears a dialog's answer: agreed or denied. */
public interface DialogCallback<T> {
    void onAgree(T dialog);

    void onDeny(T dialog);
}
