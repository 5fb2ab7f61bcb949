/*
 * Shows one course section as swipeable pages in a ViewPager2. loadSectionContent reads the course
 * and section ids from the intent, finds the SectionInfo, shows a loading state and downloads the
 * section JSON. A SectionParseListener tied to this activity handles the result. While the user
 * moves through pages, PageChangeCallback stores the current page and the highest page reached,
 * and it decides whether swiping is allowed. The adapter's advance listener moves to the next page
 * or, on the last page, records the section as learned and opens SectionLearnFinishedActivity.
 */
package com.prinovik.vide.learn.course.show;

import base.ContentActivity;
import base.TitleHolder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import ui.ScreenMetrics;

import com.prinovik.ccoding.R;
import com.prinovik.vide.learn.course.CourseInfo;
import com.prinovik.vide.learn.course.SectionInfo;
import com.tencent.mmkv.MMKV;

import java.util.Iterator;

import util.Callback;
import util.ToastUtil;

import loading.LoadingState;
import loading.LoadingType;

import res.ResourceUtil;

import sectionview.ContentHolder;
import sectionview.PageAdvanceListener;
import sectionview.SectionPagerAdapter;
import sectionview.SectionParseListener;

import events.SectionProgressEvent;

import progress.PageProgressEvent;

import coursecontent.SectionContent;
import coursecontent.PageItem;
import coursecontent.SectionContentDownloadCallback;

import course.CourseRepository;

import logging.Logger;

import http.HttpUtil;

import paging.PageChangeHelper;

/** 课程章节内容展示界面 CourseSectionContentShowActivity */
public final class CourseSectionContentShowActivity extends ContentActivity {

    /** SectionPagerAdapter */
    public final SectionPagerAdapter pagerAdapter = new SectionPagerAdapter(this);

    /** 章节内容ViewPager2 */
    public ViewPager2 viewPager;

    /** 课程章节ID，默认值：-1 */
    public int sectionId = -1;

    /** 课程ID */
    public int courseId = -1;

    /** 页码指示 View */
    public CourseContentPageIndicatorView pageIndicator;

    /** 章节页面进度监听者 */
    public ContentHolder contentHolder;

    // 重新加载课程章节数据
    @Override
    public final void reloadSection() {
        // Reloading goes through the same path as the first load, so the ids are read from the
        // intent again and the content is downloaded again.
        loadSectionContent();
    }

    // 销毁 CourseSectionContentShowActivity
    @Override
    public final void onDestroy() {
        // The holder is removed from the listener registered for its (courseId, sectionId) pair,
        // so that pair's progress events stop reaching this destroyed screen.
        ContentHolder holder = contentHolder;
        if(holder != null) {
            kotlin.Pair key = new kotlin.Pair<>(holder.sectionKey.courseId, holder.sectionKey.sectionId);
            Callback callback = (Callback) CourseRepository.sectionPageListeners.get(key);
            if (callback != null) {
                callback.removeObserver(holder);
            }
        }
        super.onDestroy();
    }

    // 内容布局参数配置
    @Override
    public final void onSetupContent(Bundle savedInstanceState) {
        super.onSetupContent(savedInstanceState);
        pageIndicator = contentLayout.findViewById(R.id.course_content_page_list_indicator);
        viewPager = contentLayout.findViewById(R.id.course_content_show_viewpager2);
        // The adapter is set before the page callback is registered, because the callback's
        // initializer looks for the pager's inner RecyclerView.
        viewPager.setAdapter(pagerAdapter);
        // 页面前进监听器
        pagerAdapter.pageAdvanceListener = new PageAdvanceListener() {
            // 页面前进回调
            @Override
            public final void onPageAdvance(int lastPosition, int currentPosition) {
                SectionContent sectionContent = pagerAdapter.sectionContent;
                // For 5 pages, position 3 moves to page 4 and position 4 finishes the section.
                // With no content loaded, the limit is -1, so any advance counts as finished.
                if (currentPosition < (sectionContent == null ? 0 : sectionContent.getPageCount()) - 1) {
                    viewPager.setCurrentItem(currentPosition + 1, true);
                } else {
                    // 学习完成
                    int learnedCourseId = courseId;
                    int learnedSectionId = sectionId;
                    CourseInfo courseInfo = CourseRepository.getCourseInfo(learnedCourseId);
                    if (courseInfo != null) {
                        MMKV mmkv = CourseRepository.mmkv;
                        if (mmkv != null) {
                            // This flag is stored for every finished section, whatever its
                            // position compared with the recorded maximum.
                            String learnedKey = String.format("course_section_%d_%d_learned", courseInfo.id, learnedSectionId);
                            mmkv.putBoolean(learnedKey, true);
                        }
                        int sectionIndex = courseInfo.getSectionIndex(learnedSectionId);
                        // The maximum learned section and its event are only updated when this
                        // section lies beyond the stored index. Finishing an earlier section again
                        // changes neither of them.
                        if (sectionIndex > courseInfo.maxLearnedSectionIndex) {
                            MMKV maxMmkv = CourseRepository.mmkv;
                            if (maxMmkv != null) {
                                maxMmkv.putInt(learnedCourseId + "_max_learned_section_id", learnedSectionId);
                            }
                            CourseRepository.maxLearnedSectionIds.put(learnedCourseId, learnedSectionId);
                            courseInfo.maxLearnedSectionIndex = Math.max(courseInfo.maxLearnedSectionIndex, sectionIndex);
                            // Posting the event lets observers of sectionLearnedNotifier refresh
                            // their state for this course and section.
                            CourseRepository.sectionLearnedNotifier.post(new SectionProgressEvent(learnedCourseId, learnedSectionId));
                        }
                    }
                    // Saved progress goes back to page 0, so opening the section again starts at
                    // the beginning.
                    CourseRepository.saveLearningProgress(courseId, sectionId, 0);
                    ScreenMetrics.startActivity(CourseSectionContentShowActivity.this,
                            new Intent(CourseSectionContentShowActivity.this, SectionLearnFinishedActivity.class));
                    // This screen is finished after the finish screen starts, so Back does not
                    // return to the last page.
                    finish();
                }
            }
        };
        // 注册页面状态变更监听事件
        viewPager.registerOnPageChangeCallback(new PageChangeCallback());
        // Content loads only after the pager, the adapter listener and the page callback are all
        // in place.
        loadSectionContent();
    }

    // 隐藏标题栏分割线
    @Override
    public final void hideTitleDivider(TitleHolder titleHolder) {
        titleHolder.titleDivideView.setVisibility(View.GONE);
        titleHolder.refresh();
    }

    // 获取内容布局ID
    @Override
    public final int getContentLayoutId() {
        return R.layout.activity_course_content_show;
    }

    /** 加载课程章节内容数据 */
    public final void loadSectionContent() {
        Intent intent = getIntent();
        // 课程ID
        courseId = intent.getIntExtra("course_id", -1);
        // 课程章节ID
        sectionId = intent.getIntExtra("course_section_id", -1);
        // A course id that is not found leaves sectionInfo null, which takes the same path as an
        // unknown section id.
        CourseInfo courseInfo = CourseRepository.getCourseInfo(courseId);
        SectionInfo sectionInfo = null;
        // 查找当前章节数据
        if(courseInfo != null) {
            Iterator<SectionInfo> iterator = courseInfo.sections.iterator();
            while (iterator.hasNext()) {
                SectionInfo info = iterator.next();
                if(sectionId == info.id) {
                    sectionInfo = info;
                    break;
                }
            }
        }
        // 课程章节信息获取不到时提供提示
        if(sectionInfo == null) {
            ToastUtil.showToast(R.string.invalid_course_section_tips);
            // The early return skips the title update and the download when no section matched.
            finish();
            return;
        }
        // 设置课程章节标题
        this.reloadTitle().setTitle(sectionInfo.title);
        // 加载课程章节数据
        showLoading(new LoadingState(LoadingType.PROGRESS_VIEW_AT_TOP_TYPE, ResourceUtil.getString(R.string.loading_course_data_tips)));
        String sectionContentJsonUrl = sectionInfo.contentJsonUrl;
        SectionParseListener sectionParseListener = new SectionParseListener(this);
        Logger.debug("SectionContentManager",
                "downloadSectionContent() called with: sectionContentJsonUrl = " + sectionContentJsonUrl + ", sectionParseListener = " + sectionParseListener);
        // The download is asynchronous, so the loading state stays visible until the parse
        // listener handles the result.
        HttpUtil.get(sectionContentJsonUrl, null, new SectionContentDownloadCallback(sectionParseListener, sectionContentJsonUrl));
    }

    /** 页面变更回调 PageChangeCallback */
    private final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {

        /** 页面变更帮助类 PageChangeHelper */
        public PageChangeHelper helper = new PageChangeHelper();

        // 类初始化
        {
            // Instance initializers run in textual order, so helper already exists here. viewPager
            // must be set before PageChangeCallback is constructed.
            ViewPager2 v = viewPager;
            RecyclerView currentView = null;
            // 遍历 ViewPager2 子 View 并找到分页面 RecyclerView
            for(int i = 0, j = v.getChildCount(); i < j; i++) {
                View view = v.getChildAt(i);
                if (view == null) {
                    // getChildAt returns null only outside the range 0..count-1. The loop never
                    // reaches that, so this is a guard.
                    throw new IndexOutOfBoundsException("Index: " + i + ", Size: " + v.getChildCount());
                }
                if(view instanceof RecyclerView) {
                    currentView = (RecyclerView) view;
                    break;
                }
            }
            // 监听页面子 View 的显示和回收事件
            if(currentView != null) {
                // Pages attaching and detaching in the inner RecyclerView are reported to a
                // listener that holds this activity.
                currentView.addOnChildAttachStateChangeListener(new PageAttachListener(CourseSectionContentShowActivity.this));
            }
            // 添加页面滑动事件监听器
            if(currentView != null) {
                // Touches on the pages go through helper, whose swipeMode onPageSelected sets for
                // every page.
                currentView.addOnItemTouchListener(helper);
            }
        }

        @Override
        public final void onPageSelected(int position) {
            // The current position is saved each time a page is selected, so the section can
            // reopen where the user left off.
            CourseRepository.saveLearningProgress(courseId, sectionId, position);
            // Position 0 gives pageIndex 0 and pageCount 1. Position 3 gives pageIndex 2 and
            // pageCount 3.
            int pageIndex = Math.max(0, position - 1);
            int pageCount = pageIndex + 1;
            int storedMax = CourseRepository.getMaxLearningPageIndex(courseId, sectionId);
            // 更新课程章节最大学习页面索引
            MMKV mmkv = CourseRepository.mmkv;
            if (mmkv != null) {
                String key = String.format("course_%d_section_%d_max_learning_page_index", courseId, sectionId);
                // The stored value only grows. A stored 5 and a pageCount of 3 keep 5.
                mmkv.putInt(key, Math.max(storedMax, pageCount));
            }
            kotlin.Pair listenerKey = new kotlin.Pair<>(courseId, sectionId);
            Callback callback = (Callback) CourseRepository.sectionPageListeners.get(listenerKey);
            if (callback != null) {
                // Listeners for this pair get the zero-based pageIndex, not the raw position.
                callback.post(new PageProgressEvent(courseId, sectionId, pageIndex));
            }
            SectionContent sectionContent = pagerAdapter.sectionContent;
            PageItem pageItem = sectionContent == null ? null : sectionContent.getPage(position);
            // A page that needs an answer only allows swiping if the stored max was already at
            // least position + 1 beforehand. For example, at position 3 the max must be at least
            // 4. The max is read before pageCount is written, so pageCount never meets this.
            boolean canSwipe = (pageItem != null && pageItem.type == 1)
                    || (pageItem != null && !pageItem.requiresAnswer())
                    || storedMax >= position + 1;
            // 根据当前页面状态设置滑动模式
            helper.swipeMode = canSwipe ? 1 : 2;
        }
    }
}
