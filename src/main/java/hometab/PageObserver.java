package hometab;

/** Hears the home pages. */
public interface PageObserver {
}
