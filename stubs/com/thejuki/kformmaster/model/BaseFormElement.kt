// Stands in for KFormMaster's BaseFormElement and its text, number and button elements (the library is not served).
package com.thejuki.kformmaster.model

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.thejuki.kformmaster.listener.OnFormElementValueChangedListener

open class BaseFormElement<T>(var tag: Int = -1) {
    var title: String? = null
    var hint: String? = null
    var required = false
    var enabled = true
    var focusable = true
    var maxLines = 1
    var valueTextColor: Int? = null
    var onFocus: (() -> Unit)? = null
    var onClick: (() -> Unit)? = null
    var editView: View? = null
    val valueObservers = mutableListOf<(T?, BaseFormElement<T>) -> Unit>()
    internal var listener: OnFormElementValueChangedListener? = null

    var value: T? = null
        set(v) {
            if (field == v) return
            field = v
            (editView as? TextView)?.let { if (it.text.toString() != valueAsString) it.text = valueAsString }
            valueChanged()
        }

    var error: String? = null
        set(v) {
            field = v
            (editView as? TextView)?.error = v
        }

    open val valueAsString: String
        get() = value?.toString() ?: ""

    open val isValid: Boolean
        get() = !required || valueAsString.isNotBlank()

    internal fun valueChanged() {
        valueObservers.toList().forEach { it(value, this) }
        listener?.onValueChanged(this)
    }

    internal open val inputType = InputType.TYPE_CLASS_TEXT

    internal open fun onTextInput(text: String) {}

    // One row: the title above the field
    internal fun createView(context: Context): View {
        val row = LinearLayout(context)
        row.orientation = LinearLayout.VERTICAL
        row.setPadding(32, 16, 32, 16)
        title?.let { row.addView(TextView(context).apply { text = it }) }
        val input = createInput(context)
        input.isEnabled = enabled
        valueTextColor?.let { input.setTextColor(it) }
        editView = input
        row.addView(input, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        return row
    }

    internal open fun createInput(context: Context): TextView = createEditText(context)

    internal fun createEditText(context: Context): EditText {
        val input = EditText(context)
        input.inputType = inputType
        input.maxLines = maxLines
        input.hint = hint
        input.setText(valueAsString)
        input.isFocusable = focusable
        input.isFocusableInTouchMode = focusable
        input.setOnClickListener { onClick?.invoke() }
        input.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) onFocus?.invoke() }
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = onTextInput(s.toString())
        })
        return input
    }
}

open class FormEditTextElement(tag: Int) : BaseFormElement<String>(tag) {
    override fun onTextInput(text: String) {
        value = text
    }
}

class FormSingleLineEditTextElement(tag: Int = -1) : FormEditTextElement(tag)

class FormMultiLineEditTextElement(tag: Int = -1) : FormEditTextElement(tag) {
    override val inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
}

class FormNumberEditTextElement(tag: Int = -1) : FormEditTextElement(tag) {
    var numbersOnly = false

    override val inputType: Int
        get() = if (numbersOnly) InputType.TYPE_CLASS_NUMBER
        else InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
}

// A tap notifies the value observers and the form's listener
class FormButtonElement(tag: Int = -1) : BaseFormElement<String>(tag) {
    override fun createInput(context: Context): TextView {
        val button = Button(context)
        button.text = valueAsString
        button.setOnClickListener {
            onClick?.invoke()
            valueChanged()
        }
        return button
    }
}
