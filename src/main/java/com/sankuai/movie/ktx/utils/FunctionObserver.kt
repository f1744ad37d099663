/*
 * Adapts a plain function into a LiveData Observer that receives each change.
 */
package com.sankuai.movie.ktx.utils

import androidx.lifecycle.Observer

class FunctionObserver<T>(val function: (T) -> Unit) : Observer<T> {

    override fun onChanged(value: T) {
        function.invoke(value)
    }

}
