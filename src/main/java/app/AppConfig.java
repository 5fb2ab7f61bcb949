package app;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The app's user state and its background scope. */
public class AppConfig {
    public static final UserState userState = new UserState();
    public static final AppScope appScope = new AppScope();

    /** Sign-in is a service this app has no stand-in for: no user is ever logged in. */
    public static class UserState {
        public boolean isLoggedIn() {
            return false;
        }
    }

    public static class AppScope {
        private final Executor scope = Executors.newSingleThreadExecutor();

        public Executor getScope() {
            return scope;
        }
    }
}
