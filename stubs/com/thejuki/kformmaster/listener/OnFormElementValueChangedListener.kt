// Stands in for KFormMaster's OnFormElementValueChangedListener (the library is not served): told of each value change.
package com.thejuki.kformmaster.listener

import com.thejuki.kformmaster.model.BaseFormElement

interface OnFormElementValueChangedListener {
    fun onValueChanged(formElement: BaseFormElement<*>)
}
