/*
 * Names the areas that group BleedLocationPart entries; several parts share one area, such as the
 * five front groin parts under GROIN.
 */
package com.mivonex.hemophilia.model.treatment

/**
 * The areas of the body picture where a bleed can be placed. Each name equals the tag of its dot
 * in the body component, so keep the names unchanged. OTHER has no dot.
 */
enum class BleedLocationRegion {
    HEAD,
    NECK,
    CHEST,
    ABDOMEN,
    GROIN,
    LEFT_UPPER_BACK,
    RIGHT_UPPER_BACK,
    LOWER_BACK,
    ARM_LEFT,
    ARM_RIGHT,
    HAND_LEFT,
    HAND_RIGHT,
    LEG_LEFT,
    LEG_RIGHT,
    FOOT_LEFT,
    FOOT_RIGHT,
    OTHER
}
