// Stands in for ChatKit's MessageInput (the library is not served): a text field, a send button and an attachment button.
package com.stfalcon.chatkit.messages

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout

class MessageInput(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val attachment = ImageButton(context)
    private val text = EditText(context)
    private var inputListener: InputListener? = null
    private var attachmentsListener: AttachmentsListener? = null

    init {
        attachment.setImageResource(android.R.drawable.ic_input_add)
        attachment.visibility = View.GONE
        attachment.setOnClickListener { attachmentsListener?.onAddAttachments() }
        val send = Button(context)
        send.text = "Send"
        // The typed text is cleared once the listener accepts it
        send.setOnClickListener {
            if (text.text.isNotBlank() && inputListener?.onSubmit(text.text.toString()) == true) text.setText("")
        }
        addView(attachment)
        addView(text, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(send)
    }

    fun setInputListener(listener: InputListener?) {
        inputListener = listener
    }

    fun setAttachmentsListener(listener: AttachmentsListener?) {
        attachmentsListener = listener
        // Shown only while a listener is set; ChatKit instead takes the button's visibility from
        // its showAttachmentButton layout attribute.
        attachment.visibility = if (listener == null) View.GONE else View.VISIBLE
    }

    fun interface InputListener {
        fun onSubmit(input: CharSequence): Boolean
    }

    fun interface AttachmentsListener {
        fun onAddAttachments()
    }
}
