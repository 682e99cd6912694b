/*
 * Re-wraps a Result with a new success value, and a failure keeps its exception.
 */
package com.mivonex.hemophilia.newversion.utils

fun <I, O> Result<I>.convertType(value: O): Result<O> =
    if (isSuccess) Result.success(value) else Result.failure(exceptionOrNull() ?: Error(""))

fun <I> Result<I>.toUnitType(): Result<Unit> = convertType(Unit)
