/*
 * Robolectric tests for the course list screen, run against a local CourseServer that serves the
 * sample data. A server is started before each test and stopped after it. Each test points
 * CourseRepository at that server's base URL and launches CourseListActivity. It then waits with
 * idleUntil for rows to appear and checks one of four things: the rendered progress text, the
 * intent opened by a tap, a pull-to-refresh reload, or the failure state when the server is down.
 */
package com.prinovik.vide.framework.learn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.pelvimex.vide_terminal.java.DexRunServerTest.idleUntil;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinovik.ccoding.R;
import com.prinovik.vide.view.CommonSwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.course.ListFragment;
import base.RefreshAction;
import course.CourseRepository;
import courseserver.CourseServer;

@RunWith(RobolectricTestRunner.class)
public class CourseListActivityTest {
    /**
     * A new server is created for each test in start and stopped in stop.
     */
    private CourseServer server;

    @Before public void start() throws Exception {
        server = new CourseServer(CourseServer.SAMPLE_DATA);
        // Set before any activity is launched, since the repository field is static and every test
        // in the run reads the same value.
        CourseRepository.baseUrl = server.getBaseUrl();
    }

    @After public void stop() {
        server.stop();
    }

    @Test public void listsServedCoursesAndOpensTheCurrentSection() throws Exception {
        // Course 1's furthest learned section is stored before launch so the list reads it. With
        // 102 stored, the card shows lesson 3 of 5, and a tap opens section 103, the one after it.
        CourseRepository.mmkv.putInt("1_max_learned_section_id", 102);
        CourseListActivity activity = Robolectric.setupActivity(CourseListActivity.class);
        RecyclerView list = activity.findViewById(R.id.course_list_recyclerview);
        // The list fills from the server in the background, so the main looper is idled until both
        // sample courses are bound before row 0 is read.
        idleUntil(() -> list.getChildCount() == 2);
        View java = list.getChildAt(0);
        assertEquals("Java Basics", ((TextView) java.findViewById(R.id.course_name_view)).getText().toString());
        assertEquals("Lesson 3 of 5", ((TextView) java.findViewById(R.id.course_learn_progress_text_view)).getText().toString());
        java.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("course_id", -1));
        assertEquals(103, next.getIntExtra("course_section_id", -1));
    }

    /**
     * Simulates a pull without touch events: it turns the spinner on as the gesture would, then
     * fires a RefreshAction aimed at the fragment tagged CourseListFragment. It returns the layout
     * so callers can wait for the spinner to stop.
     */
    private static CommonSwipeRefreshLayout pull(CourseListActivity activity) {
        CommonSwipeRefreshLayout refresh = activity.findViewById(R.id.course_list_refresh_layout);
        refresh.setRefreshing(true);
        new RefreshAction(1, activity.getSupportFragmentManager().findFragmentByTag("CourseListFragment")).onRefresh();
        return refresh;
    }

    @Test public void refreshReloadsTheList() throws Exception {
        CourseListActivity activity = Robolectric.setupActivity(CourseListActivity.class);
        RecyclerView list = activity.findViewById(R.id.course_list_recyclerview);
        idleUntil(() -> list.getChildCount() == 2);
        // Course 2's progress changes only after the first load, so the text "Lesson 4 of 4" can
        // appear only if the refresh reloads the data.
        CourseRepository.mmkv.putInt("2_max_learned_section_id", 203);
        CommonSwipeRefreshLayout refresh = pull(activity);
        TextView progress = list.getChildAt(1).findViewById(R.id.course_learn_progress_text_view);
        // Waits until the spinner has stopped and the second card's text has updated, since either
        // may happen first.
        idleUntil(() -> !refresh.isRefreshing() && progress.getText().toString().equals("Lesson 4 of 4"));
    }

    @Test public void unreachableServerShowsNoCoursesAndStopsTheSpinner() throws Exception {
        // Stopping the server before launch makes both the first load and the pull fail.
        server.stop();
        CourseListActivity activity = Robolectric.setupActivity(CourseListActivity.class);
        CommonSwipeRefreshLayout refresh = pull(activity);
        idleUntil(() -> !refresh.isRefreshing());
        // After the failure the adapter holds no items and the fragment's state view shows the
        // generic load-failed string.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.course_list_recyclerview)).getAdapter().getItemCount());
        ListFragment fragment = (ListFragment) activity.getSupportFragmentManager().findFragmentByTag("CourseListFragment");
        assertEquals(activity.getString(R.string.base_load_failed_tips), fragment.stateView.getText().toString());
    }
}
