/*
 * Shows one test case's judge outcome as a card. `bind` takes a `CaseAdapter.CaseItem` and fills
 * the index label, the status text, icon and colour, and the input, actual-output and
 * expected-output panels. It then picks the masked, verifying or finished look from `verifyState`.
 * While verifying, the icon spins through `startRotationAnimation`; any other state cancels the
 * spin and resets the rotation. Every bind collapses the detail area, at once if it has already
 * been laid out, otherwise through a runnable posted on this view.
 */
package ui.problemcase

import a4.Logger
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import app.task.RotationEndAction
import b6.ScreenMetrics
import c7.JudgeStatus
import com.prinovik.ccoding.R
import com.prinovik.vide.problem_judge.judge.CaseInputOutputShowView
import com.zhidian.basic.view.BasicImageView
import com.zhidian.basic.view.BasicTextView
import com.zhidian.basic.view.VerticalLinearLayout
import com.zhidian.basic.view.animation.ViewAnimationWrapper
import ra.BaseCardView
import sa.BindableItem
import v.ResourceUtil

class CaseVerifyResultView(context: Context) : BaseCardView(context), BindableItem {

    companion object {
        /**
         * `verifyState` value meaning the case is not verified yet; for it, `bind` shows the mask
         * and clears the icon.
         */
        const val INITIAL_STATE = 0
    }

    //遮罩，未验证时，对detail说明区域遮罩
    private val maskView: View
    private val iconView: BasicImageView
    private val indexView: BasicTextView
    private val resultView: BasicTextView
    private val shrinkView: BasicImageView
    private val detailWrapper: VerticalLinearLayout
    private val inputShowView: CaseInputOutputShowView
    private val actualOutputShowView: CaseInputOutputShowView
    private val expectedOutputShowView: CaseInputOutputShowView
    /**
     * Wraps `detailWrapper`; `bind` uses it to collapse the detail area with a zero duration.
     */
    private val animationWrapper: ViewAnimationWrapper
    init {
        radius = ScreenMetrics.cardRadius
        elevation = 0F
        // Inflated with `attachToRoot` false, so the content exists only after the explicit
        // `addView` below; the `findViewById` calls work on the detached view.
        val contentView=LayoutInflater.from(context).inflate(R.layout.view_single_problem_case_verify_result, this, false)
        maskView = contentView.findViewById(R.id.problem_case_verify_result_view_mask)
        iconView = contentView.findViewById(R.id.problem_case_verify_result_icon_view)
        indexView = contentView.findViewById(R.id.problem_case_index_view)
        resultView = contentView.findViewById(R.id.problem_case_verify_result_view)
        shrinkView = contentView.findViewById(R.id.problem_case_verify_result_shrink_view)
        detailWrapper = contentView.findViewById(R.id.problem_case_detail_view_wrapper)
        inputShowView = contentView.findViewById(R.id.problem_case_input_show_view)
        actualOutputShowView = contentView.findViewById(R.id.problem_case_actually_output_show_view)
        expectedOutputShowView = contentView.findViewById(R.id.problem_case_expected_output_show_view)

        animationWrapper = ViewAnimationWrapper(detailWrapper)
        addView(contentView)

        // The listener is given this view rather than the content view it is attached to.
        contentView.setOnClickListener(ResultClickListener(this))
    }

    private fun setCaseInput(text: String) {
        inputShowView.setText(text)
    }

    private fun setCaseActuallyOutput(text: String) {
        actualOutputShowView.setText(text)
    }

    private fun setCaseExceptedOutput(text: String) {
        expectedOutputShowView.setText(text)
    }

    /**
     * A null result still switches the tips to the not-verified text, but the three text panels
     * keep whatever an earlier bind put in them.
     */
    private fun setCaseJudgeResult(result: CaseJudgeResult?) {
        setCaseResultTips(result?.status)
        result?.let {
            setCaseInput(it.testCase.input)
            setCaseActuallyOutput(it.actualOutput)
            setCaseExceptedOutput(it.testCase.expectedOutput)
        }
    }

    /**
     * Null means not judged: it shows the not-verified text, no icon, and the same text colour as
     * the index label. Otherwise each status gets its own string, and only `ACCEPT` gets the
     * accept icon and colour; every other status shares the not-accept pair.
     */
    private fun setCaseResultTips(result: JudgeStatus?) {
        val drawableImg: Drawable?
        if (result == null) {
            resultView.text = ScreenMetrics.getString(R.string.problem_case_not_verify_tips_text)
            drawableImg = null
        } else {
            // The `when` covers each `JudgeStatus` constant, so it needs no else branch to yield a
            // resource id.
            val resultStrResId = when (result) {
                JudgeStatus.ACCEPT -> R.string.problem_case_accept_tips_text
                JudgeStatus.COMPILE_ERROR -> R.string.problem_case_compile_error_tips_text
                JudgeStatus.RUNTIME_ERROR -> R.string.problem_case_runtime_error_tips_text
                JudgeStatus.TIMEOUT -> R.string.problem_case_timeout_tips_text
                JudgeStatus.WRONG_ANSWER -> R.string.problem_case_wrong_answer_tips_text
            }
            resultView.text = ScreenMetrics.getString(resultStrResId)

            val resource = if (result === JudgeStatus.ACCEPT) {
                R.drawable.ic_solve_status_accept
            } else {
                R.drawable.ic_solve_status_not_accept
            }
            drawableImg = ScreenMetrics.getDrawable(resource)
        }
        iconView.setImageDrawable(drawableImg)
        resultView.setTextColor(if (result == null)indexView.currentTextColor else ResourceUtil.getColor(if (result === JudgeStatus.ACCEPT) R.color.problem_accept else R.color.problem_not_accept))
    }

    /**
     * The last item passed to `bind`, null included.
     */
    private var boundData: CaseAdapter.CaseItem? = null
    override fun bind(data: Any?) {
        // The cast lets null through; then only `boundData` is cleared and every view keeps its
        // previous content.
        val item = data as CaseAdapter.CaseItem?
        Logger.debug("SingleCaseJudgeResultView", "bindData() called with: data = $item")
        boundData = item
        if (item != null) {
            // The item's index is zero-based and the label is one-based: index 0 is formatted as
            // 1.
            indexView.text = String.format(ScreenMetrics.getString(R.string.problem_case_index_text_format), item.index + 1)

            setCaseJudgeResult(item.judgeResult)

            // 0 is masked, 1 is verifying, and any other value is treated as finished.
            val verifyState = item.verifyState
            if (verifyState != INITIAL_STATE) {//开始验证
                maskView.visibility = View.GONE
                if (verifyState == 1) {
                    // Verifying overrides the index label and clears the status text that
                    // `setCaseJudgeResult` set just above. It also puts in the static loading icon
                    // that the animation then turns.
                    indexView.text = String.format(ScreenMetrics.getString(R.string.problem_case_verifying_tips), item.index + 1)
                    resultView.text = ""
                    iconView.setImageDrawable(ScreenMetrics.getDrawable(R.drawable.ic_loading_static))
                    startRotationAnimation()
                } else {
                    // Stops any spin left from an earlier verifying bind and sets the icon
                    // upright, so the result icon is not drawn tilted.
                    iconView.animate().cancel()
                    iconView.rotation = 0F
                }
            } else {
                iconView.setImageDrawable(null)
                maskView.visibility = View.VISIBLE
                iconView.animate().cancel()
                iconView.rotation = 0F
            }
            //详情区域已有高度时直接收起，否则延后处理
            if (detailWrapper.height > 0) {
                // A zero duration makes the already measured details collapse immediately.
                animationWrapper.dismissWithBottomToTopAnimation(0L)
            } else {
                // Before the first layout the height is 0, so the collapse work goes to a runnable
                // that runs after this view's queued work.
                post(ShowResultRunnable(this))
            }
        }
    }

    /**
     * `rotationBy` adds 360 degrees to the current angle over 1000 ms at constant speed, so a call
     * made in the middle of a spin continues from the angle reached. The end action receives this
     * view.
     */
    fun startRotationAnimation() {
        iconView.animate().rotationBy(360F).setDuration(1000L).withEndAction(RotationEndAction(this)).setInterpolator(LinearInterpolator()).start()
    }

    override fun getItemView(): View {
        return this
    }

    /**
     * The position is ignored; binding depends only on the item.
     */
    override fun bind(position: Int, data: Any?) {
        bind(data)
    }
}
