package util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** An observable: post hands an event to every observer on the caller's thread. */
public class Callback {
    public interface Observer {
        void onEvent(Object event);
    }

    private final List<Observer> observers = new CopyOnWriteArrayList<>();

    public void addObserver(Observer observer) {
        observers.add(observer);
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    public void post(Object event) {
        for (Observer observer : observers) observer.onEvent(event);
    }
}
