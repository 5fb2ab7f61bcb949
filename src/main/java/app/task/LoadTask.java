/*
 * Only kind 4 does anything: it loads courses off the main thread, then posts to the main looper,
 * where the refresh spinner stops and the fragment shows either the list or the failure text.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

import com.prinovik.vide.learn.course.CourseInfo;

import java.util.List;

import app.course.ListFragment;
import course.CourseRepository;
import logging.Logger;

/** Loads a list in the background and hands it to its fragment on the main thread; kind 4: the course list. */
public final class LoadTask implements Runnable {
    private final int kind;
    private final Object target;

    public LoadTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override public void run() {
        if (kind != 4) return;
        ListFragment fragment = (ListFragment) target;
        // Stays null on any exception, which the main-thread step reads as a failed load.
        List<CourseInfo> loaded = null;
        try {
            loaded = CourseRepository.loadCourses();
        } catch (Exception e) {
            Logger.logError(e);
        }
        // A final copy for the lambda, because loaded is assigned more than once.
        List<CourseInfo> courses = loaded;
        new Handler(Looper.getMainLooper()).post(() -> {
            fragment.refreshLayout.setRefreshing(false);
            if (courses == null) {
                fragment.showLoadFailed();
                return;
            }
            fragment.adapter.setItems(true, courses);
            fragment.hideState();
        });
    }
}
