/*
 * Models a resource as Success, Loading or Error. The base class supplies defaults, and each
 * subclass overrides only the queries that apply to it, so callers can query any state without
 * casting.
 */
package com.mivonex.hemophilia.ui.base

sealed class ResourceState<out T> {
    open fun isSuccess() = false
    open fun isLoading() = false
    open fun isFailure() = false
    open fun getOrThrow(): T = throw IllegalStateException("Resource not available")
    open fun exceptionOrThrow(): Throwable = throw IllegalStateException("Resource not available")
    open fun getOrNull(): T? = null
    open fun exceptionOrNull(): Throwable? = null

    data class Success<out T>(val data: T) : ResourceState<T>() {
        override fun getOrThrow(): T = data
        override fun getOrNull(): T? = data
        override fun isSuccess(): Boolean = true
    }

    data class Loading(val loading: Boolean = true) : ResourceState<Nothing>() {
        override fun isLoading(): Boolean = loading
    }

    data class Error(val exception: Throwable? = null) : ResourceState<Nothing>() {
        /**
         * With a null exception, both throwing accessors raise the same IllegalStateException as
         * the base defaults.
         */
        override fun getOrThrow(): Nothing = throw exception ?: IllegalStateException("Resource not available")
        override fun exceptionOrNull(): Throwable? = exception
        override fun exceptionOrThrow(): Throwable = exception ?: throw IllegalStateException("Resource not available")
        override fun isFailure(): Boolean = true
    }

    override fun toString(): String = when (this) {
        is Success -> "Success[data=$data]"
        is Loading -> "Loading[loading=$loading]"
        is Error -> "Error[exception=$exception]"
    }

    /**
     * Keeps the state but swaps the payload: Success becomes Success(o), Error keeps its
     * exception, and Loading(false) stays Loading(false) because isLoading() is copied.
     */
    fun <O> convertType(o: O): ResourceState<O> {
        return if (isSuccess()) Success(o) else if (isFailure()) Error(exceptionOrNull()) else Loading(isLoading())
    }
}
