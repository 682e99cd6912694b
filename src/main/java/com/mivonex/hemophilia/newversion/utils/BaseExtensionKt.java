/*
 * Maps a Result-wrapped object either to a new success value or onward as a failure, with a typed
 * version and a Unit version.
 */
package com.mivonex.hemophilia.newversion.utils;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

public final class BaseExtensionKt {
    public static final <I, O> Object convertType(Object obj, O value) {
        Object converted;
        if (Result.isSuccess(obj)) {
            // The input's success value is dropped, and only value goes forward.
            converted = Result.of(value);
            return converted;
        }
        Throwable th = Result.exceptionOrNull(obj);
        // A failure that carries no exception still stays a failure, holding a new Error instead.
        if (th == null) {
            th = new Error("");
        }
        return Result.of(ResultKt.createFailure(th));
    }

    public static final <I> Object toUnitType(Object obj) {
        Object converted;
        if (Result.isSuccess(obj)) {
            converted = Result.of(Unit.INSTANCE);
            return converted;
        }
        Throwable th = Result.exceptionOrNull(obj);
        if (th == null) {
            th = new Error("");
        }
        return Result.of(ResultKt.createFailure(th));
    }
}
