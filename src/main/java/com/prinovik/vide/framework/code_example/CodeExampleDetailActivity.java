/*
 * Shows one code example as tabs: an optional description page, then one page for each language
 * whose source file exists. onContentCreated looks the example up by the "code_example_id" extra
 * and closes with a toast if it is missing. Otherwise it fills fragmentInfos in tab order before
 * setting the adapter. CodeExamplePageAdapter reads that shared list for both its count and its
 * pages, and TabLayoutMediator ties the tab strip to the same pager.
 */
package com.prinovik.vide.framework.code_example;

import base.BaseToolbarActivity;
import base.ToolbarConfig;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.prinovik.ccoding.R;
import com.prinovik.vide.code_examples.CodeExample;

import data.AppData;
import util.TextFileLoader;
import util.ToastUtils;

import java.io.File;
import java.util.ArrayList;

import codeexample.CodeFragment;
import codeexample.DescriptionFragment;
import codeexample.FragmentInfo;
import codeexample.TabConfigStrategy;

import language.CodeLanguage;

/**
 * 代码示例详情 Activity
 */
public final class CodeExampleDetailActivity extends BaseToolbarActivity {
    /**
     * Builds pages straight from fragmentInfos, so the list must be complete before this adapter
     * is set and must not change later without notifying the adapter.
     */
    public final class CodeExamplePageAdapter extends FragmentStateAdapter {
        public CodeExamplePageAdapter() {
            super(CodeExampleDetailActivity.this);
        }

        @Override public final Fragment createFragment(int position) {
            FragmentInfo fragmentInfo = fragmentInfos.get(position);
            Fragment fragment;
            // Type 0 marks the description entry and any other type a code page; onContentCreated
            // creates only types 0 and 1.
            if (fragmentInfo.type == 0) {
                fragment = new DescriptionFragment();
            } else {
                fragment = new CodeFragment();
            }

            // The bundle is attached before it is filled. The fragment keeps this same Bundle
            // object, so the parcelable added next is still there when the fragment reads its
            // arguments.
            Bundle args = new Bundle();
            fragment.setArguments(args);

            args.putParcelable("fragment_info", fragmentInfo);
            return fragment;
        }

        @Override public final int getItemCount() {
            return fragmentInfos.size();
        }
    }

    public final ArrayList<FragmentInfo> fragmentInfos = new ArrayList<>();

    public CodeExample codeExample;
    public TabLayout   tabLayout;
    public ViewPager2  viewPager2;

    @Override public final int getContentLayoutResId() {
        return R.layout.activity_code_example_detail;
    }

    @Override public final boolean needsToolbar() {
        return true;
    }

    @Override public final void setupToolbar(ToolbarConfig config) {
        config.reset();
        config.setMode(2);
    }

    @Override public final void onContentCreated(Bundle savedInstanceState) {
        super.onContentCreated(savedInstanceState);

        // The id goes to examples.get unchanged; only a null result is handled, with a toast and
        // finish before any view is looked up.
        int codeExampleId = getIntent().getIntExtra("code_example_id", -1);
        CodeExample codeExample = (CodeExample) AppData.INSTANCE.examples.get(codeExampleId);
        if (codeExample == null) {
            ToastUtils.show(R.string.code_example_is_invalid_tips);
            finish();
            return;
        }
        this.codeExample = codeExample;
        getToolbar().setTitle(codeExample.title);

        View view1 = findViewById(R.id.code_example_detail_tab_layout);
        tabLayout = (TabLayout) view1;

        View view2 = findViewById(R.id.code_example_detail_viewpager2);
        viewPager2 = (ViewPager2) view2;

        // The description tab comes first, titled "描述", and is added only if its file exists under
        // baseDir.
        String relativePath = codeExample.descriptionFile;
        if (TextFileLoader.exists(new File(codeExample.baseDir, relativePath))) {
            fragmentInfos.add(new FragmentInfo(
                    0,
                    "描述",
                    new File(codeExample.baseDir, relativePath), null
            ));
        }

        // Code tabs follow in the order CodeLanguage.all() returns. Only HTML, CSS, JavaScript and
        // PHP map to a file of the example; other languages keep an empty relative path. Example:
        // with a description and only HTML and CSS files, the list ends with three entries, the
        // description at 0 and then HTML and CSS in the order of all().
        for (CodeLanguage language : CodeLanguage.all()) {
            String codeRelativePath = "";
            if (language.equals(CodeLanguage.HTML)) {
                codeRelativePath = codeExample.htmlFile;
            } else if (language.equals(CodeLanguage.CSS)) {
                codeRelativePath = codeExample.cssFile;
            } else if (language.equals(CodeLanguage.JAVASCRIPT)) {
                codeRelativePath = codeExample.jsFile;
            } else if (language.equals(CodeLanguage.PHP)) {
                codeRelativePath = codeExample.phpFile;
            }

            FragmentInfo fragmentInfo = null;
            if (TextFileLoader.exists(new File(codeExample.baseDir, codeRelativePath))) {
                fragmentInfo = new FragmentInfo(
                        1,
                        language.displayName,
                        new File(codeExample.baseDir, codeRelativePath),
                        language
                );
            }
            // A language whose file is absent adds no entry, so later tabs shift down and leave no
            // gap in positions.
            if (fragmentInfo == null) continue;

            fragmentInfos.add(fragmentInfo);
        }

        // The adapter is set only once fragmentInfos is complete, and the mediator attaches last
        // so it sees the full page count.
        viewPager2.setAdapter(new CodeExamplePageAdapter());
        new TabLayoutMediator(tabLayout, viewPager2, new TabConfigStrategy(0, this)).attach();
    }
}
