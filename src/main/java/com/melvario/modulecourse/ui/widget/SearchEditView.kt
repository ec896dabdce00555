/*
 * A horizontal LinearLayout holding one EditText that fills the row through zero width and weight
 * 1. Pressing the keyboard's search action or an Enter key hands the current text to the
 * registered listener. Before setSearchListener is called, a search press is still consumed but no
 * one is notified. setText, setSelection and reset act on the inner EditText.
 */
package com.melvario.modulecourse.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout

/**
 * 搜索框：输入关键字，按键盘上的搜索键开始搜索
 */
class SearchEditView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val editText = EditText(context).apply {
        hint = "搜索课程"
        setSingleLine()
        imeOptions = EditorInfo.IME_ACTION_SEARCH
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
    }

    private var searchListener: ((String) -> Unit)? = null

    init {
        addView(editText)
        // Enter also counts, for keyboards that send KEYCODE_ENTER; event may be null, hence the
        // safe call.
        editText.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                // Passes the text as typed, without trimming; an empty box gives an empty string.
                searchListener?.invoke(editText.text.toString())
                // Returning true consumes the action, so the editor's default handling is skipped.
                true
            } else {
                false
            }
        }
    }

    fun setSearchListener(l: (String) -> Unit) {
        searchListener = l
    }

    fun setText(text: String) {
        editText.setText(text)
    }

    fun setSelection(index: Int) {
        // The index must lie within the current text length, or EditText throws
        // IndexOutOfBoundsException.
        editText.setSelection(index)
    }

    fun reset() {
        // Clearing the text does not invoke the search listener.
        editText.setText("")
    }
}
