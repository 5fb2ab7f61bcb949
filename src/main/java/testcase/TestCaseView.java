/*
 * Lists a problem's test cases as plain text rows in a vertical RecyclerView. addCase posts its
 * work through View.post, so the rows are changed on the view's UI thread. The adapter appends
 * rows and can notify just the inserted range.
 */
package testcase;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinovik.ccoding.R;

import java.util.Arrays;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerItemHolder;
import app.task.TaskRunner;

/** A problem's test cases, one row each; addCase appends on the view's thread. */
public class TestCaseView extends RecyclerView {
    public final CaseAdapter caseAdapter = new CaseAdapter();

    public TestCaseView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(caseAdapter);
    }

    public void addCase(CaseItemData item) {
        post(new TaskRunner(3, this, item));
    }

    public static final class CaseItemData {
        public final String input;
        public final String output;

        public CaseItemData(String input, String output) {
            this.input = input;
            this.output = output;
        }
    }

    public static final class CaseAdapter extends BaseRecyclerAdapter<CaseItemData> {
        public void addItems(boolean notify, CaseItemData... items) {
            // The size before appending is the index of the first new row: with 2 rows, adding 3
            // items notifies 3 rows inserted at index 2.
            int start = dataSet.size();
            dataSet.addAll(Arrays.asList(items));
            // With notify set to false, the caller must announce the change itself or the new rows
            // will not show.
            if (notify) notifyItemRangeInserted(start, items.length);
        }

        @Override public RecyclerItemHolder onCreateViewHolder(int viewType, RecyclerView parent) {
            // The row is created once and captured here; setData only changes its text.
            TextView row = new TextView(parent.getContext());
            return new RecyclerItemHolder() {
                @Override public View getItemView() {
                    return row;
                }

                @Override public void setData(Object data) {
                    CaseItemData item = (CaseItemData) data;
                    row.setText(row.getContext().getString(R.string.test_case_item_text, item.input, item.output));
                }
            };
        }
    }
}
