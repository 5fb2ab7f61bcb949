package popup;

import com.prinovik.vide.selfupdate.VersionUpdateInfo;

/** The app's update check; its result arrives on the main thread through TaskRunnable kind 5. */
public class UpdateChecker {
    public interface Result {
        void onLatest();

        void onNewVersion(VersionUpdateInfo info);
    }
}
