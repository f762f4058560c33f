/*
 * A shared ViewModel holding one observable Boolean, starting false, which every holder reads and
 * sets through completed().
 */
package app.tutorial

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Shared by the tutorial pages and WatchTutorialFragment: true when a page asks the tutorial to close. */
class TutorialViewModel : ViewModel() {
    private val completed = MutableLiveData(false)

    fun completed(): MutableLiveData<Boolean> = completed
}
