/*
 * Base ViewModel that ties every coroutine started through its scope to one Job, so clearing the
 * ViewModel cancels them all.
 */
package com.km.free.music.downloader.ui.viewmodels

import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class CoroutineViewModel(private val mainDispatcher: CoroutineDispatcher
): ViewModel() {

    private val job = Job()

    protected val scope = CoroutineScope(job + mainDispatcher)

    /**
     * Runs on the main dispatcher unless the caller passes another context.
     */
    protected fun launch(context: CoroutineContext = mainDispatcher,
                         start: CoroutineStart = CoroutineStart.DEFAULT,
                         block: suspend CoroutineScope.() -> Unit) = scope.launch(context, start,
        block)

    @CallSuper
    override fun onCleared() {
        super.onCleared()
        // Cancelling the parent job stops coroutines still running in scope once the ViewModel is
        // discarded.
        job.cancel()
    }

}
