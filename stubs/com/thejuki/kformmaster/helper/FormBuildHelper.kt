// Stands in for KFormMaster's FormBuildHelper and form DSL (the library is not served): one RecyclerView row per element.
package com.thejuki.kformmaster.helper

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.thejuki.kformmaster.listener.OnFormElementValueChangedListener
import com.thejuki.kformmaster.model.BaseFormElement
import com.thejuki.kformmaster.model.FormButtonElement
import com.thejuki.kformmaster.model.FormMultiLineEditTextElement
import com.thejuki.kformmaster.model.FormNumberEditTextElement
import com.thejuki.kformmaster.model.FormPickerDateElement
import com.thejuki.kformmaster.model.FormPickerDateTimeElement
import com.thejuki.kformmaster.model.FormSingleLineEditTextElement

class FormBuildHelper(private val listener: OnFormElementValueChangedListener?) {
    val elements = mutableListOf<BaseFormElement<*>>()

    val isValidForm: Boolean
        get() = elements.all { it.isValid }

    fun getElementAtIndex(index: Int): BaseFormElement<*>? = elements.getOrNull(index)

    internal fun <E : BaseFormElement<*>> add(element: E, init: E.() -> Unit): E {
        element.init()
        element.listener = listener
        elements.add(element)
        return element
    }
}

private class FormAdapter(private val elements: List<BaseFormElement<*>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = elements.size

    // Each element has its own view, built once with its listeners
    override fun getItemViewType(position: Int) = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(elements[viewType].createView(parent.context)) {}

    /**
     * Binding does nothing in this stub: each element's view is built once in onCreateViewHolder,
     * and later values reach it only through the element's value setter. KFormMaster's adapter, by
     * contrast, binds each element to its row as the list scrolls.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}

fun form(
    context: Context,
    recyclerView: RecyclerView,
    listener: OnFormElementValueChangedListener? = null,
    init: FormBuildHelper.() -> Unit
): FormBuildHelper {
    val helper = FormBuildHelper(listener)
    helper.init()
    recyclerView.layoutManager = LinearLayoutManager(context)
    recyclerView.adapter = FormAdapter(helper.elements)
    return helper
}

fun FormBuildHelper.text(tag: Int = -1, init: FormSingleLineEditTextElement.() -> Unit) =
    add(FormSingleLineEditTextElement(tag), init)

fun FormBuildHelper.textArea(tag: Int = -1, init: FormMultiLineEditTextElement.() -> Unit) =
    add(FormMultiLineEditTextElement(tag), init)

fun FormBuildHelper.number(tag: Int = -1, init: FormNumberEditTextElement.() -> Unit) =
    add(FormNumberEditTextElement(tag), init)

fun FormBuildHelper.date(tag: Int = -1, init: FormPickerDateElement.() -> Unit) =
    add(FormPickerDateElement(tag), init)

fun FormBuildHelper.dateTime(tag: Int = -1, init: FormPickerDateTimeElement.() -> Unit) =
    add(FormPickerDateTimeElement(tag), init)

fun FormBuildHelper.button(tag: Int = -1, init: FormButtonElement.() -> Unit) =
    add(FormButtonElement(tag), init)
