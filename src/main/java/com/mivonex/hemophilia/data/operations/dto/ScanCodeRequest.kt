/*
 * Carries scanned text plus an optional username and medication name.
 */
package com.mivonex.hemophilia.data.operations.dto

data class ScanCodeRequest(val text: String, val username: String?, val medication: String?)
