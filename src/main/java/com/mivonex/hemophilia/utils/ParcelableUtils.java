/*
 * Read and write helpers for Parcel, meant to be used in pairs. Reads must follow the same order
 * and types as the writes. Nullable numbers and dates are written with -1 standing for null, and
 * they read back as null or as the given default.
 */
package com.mivonex.hemophilia.utils;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class ParcelableUtils {

    public static boolean readBoolean(Parcel in) {
        // Only the byte 1 reads as true. writeBoolean stores null as 0, so a null Boolean comes
        // back as false.
        return in.readByte() == 1;
    }

    public static Double readDouble(Parcel in) {
        double d = in.readDouble();
        // The -1 marker cannot be told apart from a real -1, so a written -1.0 reads back as null.
        return d == -1 ? null : d;
    }

    public static double readDoubleOrDefault(Parcel in, double defaultValue) {
        double d = in.readDouble();
        // A stored -1, whether it came from null or from a real value, is replaced by
        // defaultValue.
        return d != -1 ? d : defaultValue;
    }

    public static Integer readInt(Parcel in) {
        int i = in.readInt();
        return i == -1 ? null : i;
    }

    public static int readIntOrDefault(Parcel in, int defaultValue) {
        int i = in.readInt();
        return i != -1 ? i : defaultValue;
    }

    public static Long readLong(Parcel in) {
        long l = in.readLong();
        return l == -1 ? null : l;
    }

    /**
     * Pairs with writeDateAsLong, where -1 marks a null date, so a date exactly one millisecond
     * before the epoch also reads back as null.
     */
    public static Date readLongAsDate(Parcel in) {
        long l = in.readLong();
        if (l == -1) {
            return null;
        } else {
            return new Date(l);
        }
    }

    public static long readLongOrDefault(Parcel in, long defaultValue) {
        long l = in.readLong();
        return l != -1 ? l : defaultValue;
    }

    public static String readString(Parcel in) {
        return in.readString();
    }

    public static List<String> readStringList(Parcel in) {
        // Always returns a fresh list, empty when writeStringList was given null.
        List<String> list = new ArrayList<>();
        in.readStringList(list);
        return list;
    }

    public static void writeBoolean(Parcel out, Boolean b) {
        // null and false both become 0.
        out.writeByte((byte)(b != null && b ? 1 : 0));
    }

    public static void writeDateAsLong(Parcel out, Date date) {
        out.writeLong(date != null ? date.getTime() : -1);
    }

    public static void writeDouble(Parcel out, Double d) {
        out.writeDouble(d != null ? d : -1);
    }

    public static void writeInt(Parcel out, Integer i) {
        out.writeInt(i != null ? i : -1);
    }

    public static void writeLong(Parcel out, Long l) {
        out.writeLong(l != null ? l : -1L);
    }

    public static void writeString(Parcel out, String s) {
        out.writeString(s);
    }

    public static void writeStringList(Parcel out, List<String> list) {
        // A null list is written as an empty list, so the reader gets an empty list back, never
        // null.
        out.writeStringList(list == null ?
            Collections.emptyList() : list);
    }
}
