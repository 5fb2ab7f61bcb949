/*
 * Fragment that lists courses with icon, name and lesson progress in a swipe-to-refresh list.
 * onCreateView inflates the layout, keeps the refresh layout and recycler view in fields and
 * attaches the shared adapter. onViewReady then calls initState and submits a LoadTask to
 * BackgroundExecutor, and RefreshAction handles pulls. Each row is a CourseItemHolder, itself a
 * view, filled from a CourseInfo by bind.
 */
package app.course;

import base.BaseFragment;
import base.RefreshAction;
import base.TitleBar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.prinovik.ccoding.R;
import com.prinovik.vide.learn.course.CourseInfo;
import com.prinovik.vide.view.CommonSwipeRefreshLayout;
import com.zhidian.basic.view.BasicImageView;
import com.zhidian.basic.view.BasicTextView;
import com.zhidian.basic.view.HorizontalLinearLayout;
import com.zhidian.basic.view.recyclerview.VerticalLinearLayoutRecyclerView;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerItemHolder;

import decoration.ListDividerDecoration;

import core.ScreenMetrics;

import executor.BackgroundExecutor;

import app.task.LoadTask;

import course.CourseRepository;

public final class ListFragment extends BaseFragment {
    /**
     * Created with the fragment, so the same adapter is attached to every recycler view that
     * onCreateView builds.
     */
    public final CourseListAdapter adapter = new CourseListAdapter();
    public VerticalLinearLayoutRecyclerView courseListView;
    public CommonSwipeRefreshLayout refreshLayout;

    @Override
    public final void setupToolbar(TitleBar toolbar) {
        toolbar.setTitle(ScreenMetrics.getString(R.string.course_list_fragment_title));
        toolbar.show();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View childAt = layoutInflater.inflate(R.layout.fragment_course_list, viewGroup, false);
        View refreshView = childAt.findViewById(R.id.course_list_refresh_layout);

        CommonSwipeRefreshLayout commonSwipeRefreshLayout = (CommonSwipeRefreshLayout) refreshView;
        this.refreshLayout = commonSwipeRefreshLayout;
        commonSwipeRefreshLayout.setOnRefreshListener(new RefreshAction(1, this));
        View recyclerView = childAt.findViewById(R.id.course_list_recyclerview);
        VerticalLinearLayoutRecyclerView verticalLinearLayoutRecyclerView = (VerticalLinearLayoutRecyclerView) recyclerView;
        this.courseListView = verticalLinearLayoutRecyclerView;
        verticalLinearLayoutRecyclerView.setAdapter(this.adapter);
        VerticalLinearLayoutRecyclerView listView = this.courseListView;
        Context context = listView.getContext();
        listView.addItemDecoration(new ListDividerDecoration(context, 1, 1, 0));

        return childAt;
    }

    @Override
    public final void onViewReady(Bundle bundle) {
        super.onViewReady(bundle);
        // initState runs before the load task is submitted, so whatever it sets up exists before
        // the background work is queued.
        initState();

        BackgroundExecutor.execute(new LoadTask(4, this));
    }

    /**
     * Inner rather than static, because bind needs ListFragment.this to scope Glide requests to
     * the fragment.
     */
    public final class CourseItemHolder extends HorizontalLinearLayout implements RecyclerItemHolder {
        public final BasicImageView iconView;
        public final BasicTextView nameView;
        public final ProgressBar progressBar;
        public final BasicTextView progressText;

        public CourseItemHolder(Context context) {
            super(context);

            // Inflates the item layout with this view as parent, so the lookups below find the
            // inflated children.
            inflate(getContext(), R.layout.list_item_course_info, this);
            View iconFound = findViewById(R.id.course_icon_view);
            this.iconView = (BasicImageView) iconFound;
            View nameFound = findViewById(R.id.course_name_view);
            this.nameView = (BasicTextView) nameFound;
            View progressBarFound = findViewById(R.id.course_learn_progress_bar);
            this.progressBar = (ProgressBar) progressBarFound;
            View progressTextFound = findViewById(R.id.course_learn_progress_text_view);
            this.progressText = (BasicTextView) progressTextFound;
        }

        @Override
        public final void bind(Object any) {

            // Casting null is legal in Java, so the check can follow the cast. A null item leaves
            // the views showing whatever was bound before.
            CourseInfo courseInfo = (CourseInfo) any;
            if (any != null) {
                // The index is zero-based, so the displayed lesson number is one higher.
                int lessonNumber = courseInfo.currentLessonIndex + 1;
                int size = courseInfo.lessons.size();
                // Glide's retriever ties this request to the fragment's lifecycle.
                Glide.with(ListFragment.this).load(courseInfo.iconUrl).into(this.iconView);
                this.nameView.setText(courseInfo.name);
                this.progressBar.setMax(100);
                // Integer percentage of lessons reached: index 2 of 8 lessons gives lesson 3 and
                // 300 / 8 = 37. The lesson list must not be empty, since a size of 0 makes this
                // division throw ArithmeticException.
                this.progressBar.setProgress((lessonNumber * 100) / size);
                // CourseRepository.progressFormat receives the lesson number and then the lesson
                // count, for example 3 and 8.
                this.progressText.setText(String.format(CourseRepository.progressFormat, lessonNumber, size));
            }
        }

        @Override
        public final void bindWithPosition(int position, Object any) {
            // The position is ignored because a row depends only on its item.
            bind(any);
        }

        @Override
        public final View getItemView() {
            // The holder is its own row view.
            return this;
        }
    }

    public final class CourseListAdapter extends BaseRecyclerAdapter<CourseInfo> {

        public CourseListAdapter() {
            super();
        }

        @Override
        public final RecyclerItemHolder onCreateViewHolder(int viewType, RecyclerView recyclerView) {
            CourseItemHolder courseItemHolder = new CourseItemHolder(recyclerView.getContext());
            // Rows fill the list width and take their height from the inflated content.
            courseItemHolder.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return courseItemHolder;
        }
    }
}
