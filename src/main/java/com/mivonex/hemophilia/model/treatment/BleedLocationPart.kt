/*
 * Lists every place on the body picture where a bleed can be recorded. Each part has its stored
 * key, a display title, the region whose dot it sits under, and the side of the picture it is
 * shown on. Because every part names its region, all parts of GROIN or LOWER_BACK can be collected
 * for one dot. init maps a stored key back to a part by scanning the entries in declaration order.
 */
package com.mivonex.hemophilia.model.treatment

/**
 * The body parts a bleed can be placed on. key is what a bleed stores in its body field, so keep
 * the keys unchanged. The _LB parts are the lower-back side of a groin part and share its key.
 * regionType tells on which side of the body picture the part is offered.
 */
enum class BleedLocationPart(
    val key: String,
    val title: String,
    val region: BleedLocationRegion,
    val regionType: RegionType,
) {
    HEAD("head", "Head", BleedLocationRegion.HEAD, RegionType.BOTH),
    NECK("neck", "Neck", BleedLocationRegion.NECK, RegionType.BOTH),
    CHEST("chest", "Chest", BleedLocationRegion.CHEST, RegionType.FRONT),
    ABDOMEN("abdomen", "Abdomen", BleedLocationRegion.ABDOMEN, RegionType.FRONT),
    /**
     * The five GROIN parts are front-only; their keys reappear below for the LOWER_BACK dot.
     */
    LEFT_HIP("left_hip", "Left hip", BleedLocationRegion.GROIN, RegionType.FRONT),
    RIGHT_HIP("right_hip", "Right hip", BleedLocationRegion.GROIN, RegionType.FRONT),
    LEFT_ILIOPSOAS("left_iliopsoas", "Left iliopsoas", BleedLocationRegion.GROIN, RegionType.FRONT),
    RIGHT_ILIOPSOAS("right_iliopsoas", "Right iliopsoas", BleedLocationRegion.GROIN, RegionType.FRONT),
    URINARY("urinary", "Urinary tract", BleedLocationRegion.GROIN, RegionType.FRONT),
    LEFT_UPPER_BACK("left_upper_back", "Left upper back", BleedLocationRegion.LEFT_UPPER_BACK, RegionType.BACK),
    RIGHT_UPPER_BACK("right_upper_back", "Right upper back", BleedLocationRegion.RIGHT_UPPER_BACK, RegionType.BACK),
    LOWER_BACK("lower_back", "Lower back", BleedLocationRegion.LOWER_BACK, RegionType.BACK),
    /**
     * These keys are duplicates, and init returns the front entry for them. So a stored bleed with
     * key left_hip always comes back as LEFT_HIP in region GROIN, never as LEFT_HIP_LB.
     */
    LEFT_HIP_LB("left_hip", "Left hip", BleedLocationRegion.LOWER_BACK, RegionType.BACK),
    RIGHT_HIP_LB("right_hip", "Right hip", BleedLocationRegion.LOWER_BACK, RegionType.BACK),
    LEFT_ILIOPSOAS_LB("left_iliopsoas", "Left iliopsoas", BleedLocationRegion.LOWER_BACK, RegionType.BACK),
    RIGHT_ILIOPSOAS_LB("right_iliopsoas", "Right iliopsoas", BleedLocationRegion.LOWER_BACK, RegionType.BACK),
    URINARY_LB("urinary", "Urinary tract", BleedLocationRegion.LOWER_BACK, RegionType.BACK),
    /**
     * Arm, hand, leg and foot parts come in left and right sets, each with its own region, so the
     * two sides of the body have separate dots.
     */
    LEFT_SHOULDER("left_shoulder", "Left shoulder", BleedLocationRegion.ARM_LEFT, RegionType.BOTH),
    LEFT_UPPER_ARM("left_upper_arm", "Left upper arm", BleedLocationRegion.ARM_LEFT, RegionType.BOTH),
    LEFT_ELBOW("left_elbow", "Left elbow", BleedLocationRegion.ARM_LEFT, RegionType.BOTH),
    LEFT_FOREARM("left_forearm", "Left forearm", BleedLocationRegion.ARM_LEFT, RegionType.BOTH),
    RIGHT_SHOULDER("right_shoulder", "Right shoulder", BleedLocationRegion.ARM_RIGHT, RegionType.BOTH),
    RIGHT_UPPER_ARM("right_upper_arm", "Right upper arm", BleedLocationRegion.ARM_RIGHT, RegionType.BOTH),
    RIGHT_ELBOW("right_elbow", "Right elbow", BleedLocationRegion.ARM_RIGHT, RegionType.BOTH),
    RIGHT_FOREARM("right_forearm", "Right forearm", BleedLocationRegion.ARM_RIGHT, RegionType.BOTH),
    LEFT_WRIST("left_wrist", "Left wrist", BleedLocationRegion.HAND_LEFT, RegionType.BOTH),
    LEFT_HAND("left_hand", "Left hand", BleedLocationRegion.HAND_LEFT, RegionType.BOTH),
    RIGHT_WRIST("right_wrist", "Right wrist", BleedLocationRegion.HAND_RIGHT, RegionType.BOTH),
    RIGHT_HAND("right_hand", "Right hand", BleedLocationRegion.HAND_RIGHT, RegionType.BOTH),
    LEFT_THIGH("left_thigh", "Left thigh", BleedLocationRegion.LEG_LEFT, RegionType.BOTH),
    LEFT_KNEE("left_knee", "Left knee", BleedLocationRegion.LEG_LEFT, RegionType.BOTH),
    LEFT_CALF("left_calf", "Left calf", BleedLocationRegion.LEG_LEFT, RegionType.BOTH),
    RIGHT_THIGH("right_thigh", "Right thigh", BleedLocationRegion.LEG_RIGHT, RegionType.BOTH),
    RIGHT_KNEE("right_knee", "Right knee", BleedLocationRegion.LEG_RIGHT, RegionType.BOTH),
    RIGHT_CALF("right_calf", "Right calf", BleedLocationRegion.LEG_RIGHT, RegionType.BOTH),
    LEFT_ANKLE("left_ankle", "Left ankle", BleedLocationRegion.FOOT_LEFT, RegionType.BOTH),
    LEFT_FOOT("left_foot", "Left foot", BleedLocationRegion.FOOT_LEFT, RegionType.BOTH),
    RIGHT_ANKLE("right_ankle", "Right ankle", BleedLocationRegion.FOOT_RIGHT, RegionType.BOTH),
    RIGHT_FOOT("right_foot", "Right foot", BleedLocationRegion.FOOT_RIGHT, RegionType.BOTH),
    /**
     * OTHER has its own key, other, so init("other") and an unknown key both give this entry.
     */
    OTHER("other", "Other", BleedLocationRegion.OTHER, RegionType.BOTH);

    /**
     * Order matters for init: moving the _LB entries above the front ones would make stored groin
     * keys resolve to LOWER_BACK. For example, init("urinary") now returns URINARY, in region
     * GROIN, on the FRONT.
     */
    companion object {
        /**
         * The first part with this key; an unknown key gives OTHER.
         */
        fun init(key: String): BleedLocationPart = entries.firstOrNull { it.key == key } ?: OTHER
    }
}
