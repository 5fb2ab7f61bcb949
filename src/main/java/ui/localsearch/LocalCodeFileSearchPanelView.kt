/*
 * Builds a card panel where the user sets up a local code file search: a file-name field, a
 * horizontal list of language checkboxes that all start selected, and a radio group for the search
 * scope. Checkbox changes are written into the `CodeFileLanguageItem` objects held by the adapter.
 * `getUserInputSearchData` collects the field, those flags and the checked radio button into a
 * `UserSearchData`. The cancel and confirm buttons forward to `bottomBtnClickListener`, and while
 * it is null a tap does nothing.
 */
package ui.localsearch

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import b6.ScreenMetrics
import com.prinovik.ccoding.R
import com.zhidian.basic.view.BasicEditText
import com.zhidian.basic.view.BasicTextView
import com.zhidian.basic.view.recyclerview.HorizontalLinearLayoutRecyclerView
import ra.BaseCardView
import sa.BindableItem
import sa.ItemAdapter
import language.CodeLanguage

class LocalCodeFileSearchPanelView(context: Context) : BaseCardView(context) {

    companion object {
        const val INITIAL_INDEX = 0
    }
    @Volatile
    var bottomBtnClickListener: SearchActionListener? = null

    private val fileNameInputEt: BasicEditText
    private val codeFileLanguageAdapter = CodeFileLanguageAdapter()
    private val currentDirRadioGroup: RadioGroup

    init {

        radius = ScreenMetrics.dp(10)
        cardElevation = ScreenMetrics.dp(5)
        setCardBackgroundColor(Color.WHITE)
        // Inflating with this card as root attaches the layout's children directly, so the
        // `findViewById` calls below can reach them.
        View.inflate(context, R.layout.panel_local_code_file_search, this)

        fileNameInputEt = findViewById(R.id.search_file_name_input_et)

        findViewById<HorizontalLinearLayoutRecyclerView>(R.id.search_code_file_language_list_rv).apply {
            adapter = codeFileLanguageAdapter
        }.also {
            // Every language from `all` becomes one item, and each starts
            // selected.
            codeFileLanguageAdapter.setItems(true, CodeLanguage.all().map(::CodeFileLanguageItem))
        }

        currentDirRadioGroup = findViewById(R.id.code_file_search_incurrent_dir_radio_group)
        // The root-directory button starts checked, so `searchInCurrentDir` is false until the
        // user picks the other option.
        currentDirRadioGroup.check(R.id.code_file_search_in_root_dir_radio_btn)

        findViewById<BasicTextView>(R.id.search_file_cancel_btn).apply {
            // `textSize` is in pixels, so setting it in `COMPLEX_UNIT_PX` to 1.2 times itself
            // enlarges the layout's size by a fifth; for example, 30 px becomes 36 px.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 1.2f)
            setOnClickListener(CancelClickListener())
        }
        findViewById<BasicTextView>(R.id.search_file_confirm_btn).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 1.2f)
            setOnClickListener(ConfirmClickListener())
        }

    }

    fun getUserInputSearchData(): UserSearchData {
        val fileNameStr: String = fileNameInputEt.textString
        // Each `dataSet` entry is cast to `CodeFileLanguageItem`, and unchecked languages are
        // dropped; if the user unchecks every box, the list is empty.
        val languages: List<CodeLanguage> = codeFileLanguageAdapter.dataSet.filter { (it as CodeFileLanguageItem).isSelected }.map { (it as CodeFileLanguageItem).language }
        // True only when the current-directory button is checked; the root button, or no selection
        // (id -1), gives false.
        val searchInCurrentDir: Boolean = currentDirRadioGroup.checkedRadioButtonId == R.id.code_file_search_incurrent_dir_radio_btn
        return UserSearchData(fileNameStr, languages, searchInCurrentDir)
    }

    /**
     * `isSelected` is changed by the checkbox listener that the adapter attaches, so the adapter's
     * items always hold the user's current choices.
     */
    class CodeFileLanguageItem(var language: CodeLanguage) {
        internal var isSelected = true

        override fun toString(): String {
            return "CodeFileLanguageItem(language=$language, isSelected=$isSelected)"
        }


        /**
         * Equality and hash include the mutable `isSelected`, so toggling a checkbox changes both
         * for that item.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CodeFileLanguageItem) return false

            if (language != other.language) return false
            if (isSelected != other.isSelected) return false

            return true
        }

        override fun hashCode(): Int {
            var result = language.hashCode()
            // Language hash times 31, plus 1 when selected and 0 when not.
            result = 31 * result + if (isSelected) 1 else 0
            return result
        }

    }

    @SuppressLint("ViewConstructor")
    class CodeFileLanguageCheckBox(context: Context) : AppCompatCheckBox(context, null), BindableItem {

        override fun getItemView(): View {
            return this
        }

        override fun bind(position: Int, data: Any?) {
            bind(data)
        }

        /**
         * Null data leaves the checkbox as it is; otherwise it shows the enum name and the stored
         * selection.
         */
        override fun bind(data: Any?) {
            (data as CodeFileLanguageItem?)?.apply {
                text = language.name
                isChecked = isSelected
            }
        }

    }

    inner class CodeFileLanguageAdapter : ItemAdapter() {

        /**
         * Only the change listener is set here; it captures this item, so rebinding a recycled
         * checkbox replaces the old listener. A null item makes toggles do nothing, and a null
         * holder throws.
         */
        override fun bindItem(holder: ViewHolder?, item: Any?, position: Int) {
            val languageItem = item as CodeFileLanguageItem?
            val checkBox = holder!!.bindable.getItemView() as CodeFileLanguageCheckBox

            checkBox.setOnCheckedChangeListener { _, checked ->
                languageItem?.isSelected = checked
            }
        }

        override fun createItemView(viewType: Int, parent: RecyclerView): BindableItem {
            val marginLayoutParams = ViewGroup.MarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                //左右外边距
                val leftRightMargin = ScreenMetrics.dp(3).toInt()
                marginStart = leftRightMargin
                marginEnd = leftRightMargin
            }
            return CodeFileLanguageCheckBox(parent.context).apply {
                layoutParams = marginLayoutParams
            }
        }

    }


    private inner class CancelClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            bottomBtnClickListener?.onCancel()
        }
    }

    private inner class ConfirmClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // The search data is read at tap time, so it reflects the inputs as they are at that
            // moment.
            bottomBtnClickListener?.onConfirm(getUserInputSearchData())
        }
    }

    interface SearchActionListener {
        fun onCancel()

        /**
         * The parameter is nullable, but the confirm button always passes a built
         * `UserSearchData`.
         */
        fun onConfirm(userSearchData: UserSearchData?)
    }
}
