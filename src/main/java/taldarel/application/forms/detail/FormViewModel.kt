/*
 * Tracks whether one admin form's web page has been saved. The flag starts from the form's signed
 * value and is then replaced by the saved field of each JSON message the page posts.
 */
package taldarel.application.forms.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson

import taldarel.model.AdminForm
import taldarel.model.WebviewFormResponse

class FormViewModel(val form: AdminForm) : ViewModel() {

    val saved = MutableLiveData<Boolean>(form.signed)

    // The form's page posts {saved, event} once it is submitted
    fun onWebviewMessage(message: String) {
        val response = Gson().fromJson(message, WebviewFormResponse::class.java)
        saved.value = response.saved
    }
}
