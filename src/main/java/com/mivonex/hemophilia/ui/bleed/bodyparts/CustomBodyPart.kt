/*
 * Holds one free-text bleed location name that matches no predefined part.
 */
package com.mivonex.hemophilia.ui.bleed.bodyparts

data class CustomBodyPart(val name: String)
