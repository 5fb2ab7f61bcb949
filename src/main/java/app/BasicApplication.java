package app;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import check.ParamCheck;
import course.CourseRepository;
import res.ResourceUtil;

/** The application: sets the context that every helper reads, and opens the key-value store. */
public class BasicApplication extends Application {
    public static BasicApplication INSTANCE;

    @Override public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        ResourceUtil.appContext = this;
        MMKV.initialize(this);
        ParamCheck.kvIns = MMKV.defaultMMKV();
        registerActivityLifecycleCallbacks(new lifecycle.ActivityTracker());
        CourseRepository.mmkv = ParamCheck.kvIns;
    }
}
