package com.mivonex.hemophilia.utils;

/**
 * Declares two getters that return the ISO language and country codes as strings.
 */
public interface ILocationSystem {
    String getIsoLocaleLanguage();
    String getIsoCountry();
}
