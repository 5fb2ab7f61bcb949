/*
 * Base service whose onBind returns null, refusing binding unless a subclass overrides it.
 */
package service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The app's services' base. */
public abstract class BaseService extends Service {
    @Override public IBinder onBind(Intent intent) {
        return null;
    }
}
