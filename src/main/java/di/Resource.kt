/*
 * The three factories fix the status and leave the fields that status does not use null.
 */
package di

import common.Status

/**
 * A result posted by a view model: its [status], the [data] on success and the [message] on error.
 */
data class Resource<out T>(@JvmField val status: Status, @JvmField val data: T?, @JvmField val message: String?) {

    companion object {
        fun <T> Success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        /**
         * Error can still carry data; Success never carries a message.
         */
        fun <T> Error(message: String?, data: T? = null): Resource<T> = Resource(Status.ERROR, data, message)

        fun <T> Loading(data: T? = null): Resource<T> = Resource(Status.LOADING, data, null)
    }
}
