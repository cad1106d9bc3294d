/*
 * A MutableLiveData subclass that adds no behaviour of its own.
 */
package taldarel.shared.helpers

import androidx.lifecycle.MutableLiveData

class MultiObserver<T> : MutableLiveData<T>()
