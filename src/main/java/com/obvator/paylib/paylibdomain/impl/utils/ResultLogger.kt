package com.obvator.paylib.paylibdomain.impl.utils

import com.obvator.paylib.payliblogging.api.logging.PaylibLogger
import com.obvator.paylib.paylibutils.lib.formatThrowable

// Logs the failure of the result, if any, and passes the result on unchanged
fun <T> Result<T>.logFailure(logger: PaylibLogger): Result<T> {
    exceptionOrNull()?.let { throwable ->
        logger.e { "Throwable: ${formatThrowable(throwable)}" }
    }
    return this
}
