/*
 * Defines the fixed set of physical activity kinds. Each kind carries a lowercase string key and a
 * display title, which is fetched by passing a string resource id to Strings.get. The companion's
 * init goes the other way: it turns a free-form name or title into a constant by comparing it with
 * the constant names, ignoring case. The title getter and init share no state. The title is
 * resolved again on every read, and init scans all constants on every call. Adding a constant also
 * needs a new title branch, because the when that builds the title has no else.
 */
package com.mivonex.hemophilia.model.physical

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.utils.Strings

/**
 * Each constant's rawValue is its own name in lower case, so ICE_HOCKEY carries "ice_hockey". The
 * rawValue and the name therefore hold the same key apart from case. Because of this, init with
 * isDescribedByTitle false also accepts a rawValue, even though it compares against name.
 */
enum class PhysicalActivityType(val rawValue: String) {

    /**
     * Constants are listed alphabetically by name. Reordering them changes each ordinal and the
     * order in which entries yields them. Names are unique, so init can never have two matching
     * candidates to choose between.
     */
    AQUA_FITNESS("aqua_fitness"),
    ARCHERY("archery"),
    BACKPACKING("backpacking"),
    BADMINTON("badminton"),
    BALANCE_TRAINING("balance_training"),
    BALLET("ballet"),
    BALLROOM_DANCE("ballroom_dance"),
    BARRE("barre"),
    BASEBALL_SOFTBALL("baseball_softball"),
    BASKETBALL("basketball"),
    BELLY_DANCING("belly_dancing"),
    BOCCE_BALL("bocce_ball"),
    BODYWEIGHT_EXERCISES("bodyweight_exercises"),
    BOOGIE_BOARDING("boogie_boarding"),
    BOULDERING("bouldering"),
    BOULES("boules"),
    BOWLING("bowling"),
    BOXING("boxing"),
    BRAZILIAN_JIU_JITSU("brazilian_jiu_jitsu"),
    BUNGEE_JUMPING("bungee_jumping"),
    CALISTHENICS("calisthenics"),
    CANOEING("canoeing"),
    CANYONING("canyoning"),
    CAPOEIRA("capoeira"),
    CARRYING_GROCERIES("carrying_groceries"),
    CAVING("caving"),
    CIRCUIT_TRAINING("circuit_training"),
    CLEANING("cleaning"),
    CLIFF_DIVING("cliff_diving"),
    CLIMBING("climbing"),
    CLIMBING_LADDER("climbing_ladder"),
    CONSTRUCTION_WORK("construction_work"),
    CONTACT_SPORTS("contact_sports"),
    CORE_TRAINING("core_training"),
    CORNHOLE("cornhole"),
    CRICKET("cricket"),
    CROSS_TRAINING("cross_training"),
    CROSSFIT("crossfit"),
    CURLING("curling"),
    CYCLING("cycling"),
    DANCE("dance"),
    DANCE_CARDIO("dance_cardio"),
    DARTS("darts"),
    DODGEBALL("dodgeball"),
    DOG_WALKING("dog_walking"),
    DRAGON_BOAT_RACING("dragon_boat_racing"),
    ELLIPTICAL("elliptical"),
    FARMING_ACTIVITIES("farming_activities"),
    FENCING("fencing"),
    FIELD_HOCKEY("field_hockey"),
    FISHING("fishing"),
    FLAMENCO("flamenco"),
    FLOORBALL("floorball"),
    FLYBOARDING("flyboarding"),
    FOAM_ROLLING("foam_rolling"),
    FOOTBALL("football"),
    FREE_SOLO_CLIMBING("free_solo_climbing"),
    FRISBEE_GOLF("frisbee_golf"),
    FUNCTIONAL_FITNESS_TRAINING("functional_fitness_training"),
    GARDENING("gardening"),
    GOLF("golf"),
    GYMNASTICS_STRENGTH_TRAINING("gymnastics_strength_training"),
    HACKY_SACK("hacky_sack"),
    HANDBALL("handball"),
    HEAVY_BAG_WORKOUTS("heavy_bag_workouts"),
    HIIT("hiit"),
    HIKING("hiking"),
    HIP_HOP_DANCE("hip_hop_dance"),
    HOME_IMPROVEMENT("home_improvement"),
    HORSEBACK_RIDING("horseback_riding"),
    HOUSE_OR_YARD_WORK("house_or_yard_work"),
    ICE_FISHING("ice_fishing"),
    ICE_HOCKEY("ice_hockey"),
    ICE_SKATING("ice_skating"),
    JAZZ_DANCE("jazz_dance"),
    JET_SKIING("jet_skiing"),
    JUDO("judo"),
    JUGGLING("juggling"),
    JUMPING_ROPE("jumping_rope"),
    KARATE("karate"),
    KAYAKING("kayaking"),
    KETTLEBELL_WORKOUTS("kettlebell_workouts"),
    KICKBOXING("kickboxing"),
    KITE_FLYING("kite_flying"),
    LACROSSE("lacrosse"),
    LARPING("larping"),
    LASER_TAG("laser_tag"),
    LINE_DANCING("line_dancing"),
    MALL_WALKING("mall_walking"),
    MEDICINE_BALL_EXERCISES("medicine_ball_exercises"),
    MINI_GOLF("mini_golf"),
    MMA("mma"),
    MODERN_DANCE("modern_dance"),
    MOUNTAINEERING("mountaineering"),
    MOVING_FURNITURE("moving_furniture"),
    MUAY_THAI("muay_thai"),
    NON_CONTACT_SPORTS("non_contact_sports"),
    OTHER("other"),
    PAINTBALL("paintball"),
    PARAGLIDING("paragliding"),
    PARKOUR("parkour"),
    PICKLEBALL("pickleball"),
    PILATES("pilates"),
    PING_PONG("ping_pong"),
    PLAYING_WITH_KIDS_OR_PETS("playing_with_kids_or_pets"),
    PLYOMETRICS("plyometrics"),
    POWERLIFTING("powerlifting"),
    QI_GONG("qi_gong"),
    RACQUETBALL("racquetball"),
    RESISTANCE_BAND_EXERCISES("resistance_band_exercises"),
    ROCK_CLIMBING("rock_climbing"),
    ROLLERBLADING("rollerblading"),
    ROWING("rowing"),
    RUNNING("running"),
    SAILING("sailing"),
    SANDBAG_TRAINING("sandbag_training"),
    SCUBA_DIVING("scuba_diving"),
    SHUFFLEBOARD("shuffleboard"),
    SKATING("skating"),
    SKIING("skiing"),
    SLEDDING("sledding"),
    SNORKELING("snorkeling"),
    SNOWBOARDING("snowboarding"),
    SNOWMOBILING("snowmobiling"),
    SNOWSHOEING("snowshoeing"),
    SOCCER("soccer"),
    SPIKEBALL("spikeball"),
    SPINNING("spinning"),
    SQUARE_DANCING("square_dancing"),
    SQUASH("squash"),
    STAIR_CLIMBING("stair_climbing"),
    STAND_UP_PADDLEBOARDING("stand_up_paddleboarding"),
    STEP_AEROBICS("step_aerobics"),
    STRENGTH_TRAINING("strength_training"),
    STRETCHING("stretching"),
    SURFING("surfing"),
    SWIMMING("swimming"),
    TAEKWONDO("taekwondo"),
    TAI_CHI("tai_chi"),
    TAP_DANCE("tap_dance"),
    TENNIS("tennis"),
    TIRE_FLIPPING("tire_flipping"),
    TRAMPOLINING("trampolining"),
    TREE_PLANTING("tree_planting"),
    ULTIMATE_FRISBEE("ultimate_frisbee"),
    VOLLEYBALL("volleyball"),
    WALKING("walking"),
    WASHING_WINDOWS_OR_CARS("washing_windows_or_cars"),
    WATER_AEROBICS("water_aerobics"),
    WATER_POLO("water_polo"),
    WEIGHTLIFTING("weightlifting"),
    WHITE_WATER_RAFTING("white_water_rafting"),
    WRESTLING("wrestling"),
    YARD_WORK("yard_work"),
    YOGA("yoga"),
    /**
     * The semicolon ends the constant list. Kotlin requires it here because the enum declares
     * members after its constants.
     */
    ZIPLINING("ziplining");

    /**
     * Display text for the activity, built on every read by passing a string resource id to
     * Strings.get. Nothing is stored on the constant, so each access repeats the lookup.
     */
    val title: String
        get() = when (this) {
            // Resource ids don't follow one pattern derived from the constant name: some carry an
            // activity_ prefix, some an adventure_ prefix and some no prefix. Each id has to be
            // checked against the string resources rather than inferred from the constant.
            AQUA_FITNESS -> Strings.get(R.string.activity_aqua_fitness)
            ARCHERY -> Strings.get(R.string.archery)
            BACKPACKING -> Strings.get(R.string.activity_backpacking)
            BADMINTON -> Strings.get(R.string.badminton)
            BALANCE_TRAINING -> Strings.get(R.string.activity_balance_training)
            BALLET -> Strings.get(R.string.ballet)
            BALLROOM_DANCE -> Strings.get(R.string.activity_ballroom_dance)
            BARRE -> Strings.get(R.string.barre)
            BASEBALL_SOFTBALL -> Strings.get(R.string.activity_baseball_softball)
            BASKETBALL -> Strings.get(R.string.basketball)
            // The resource wording differs from the constant's here (belly_dance rather than
            // belly_dancing), as it also does for FLAMENCO below. This is another reason the
            // mapping can't be generated from names.
            BELLY_DANCING -> Strings.get(R.string.activity_belly_dance)
            BOCCE_BALL -> Strings.get(R.string.activity_bocce_ball)
            BODYWEIGHT_EXERCISES -> Strings.get(R.string.activity_bodyweight_exercises)
            BOOGIE_BOARDING -> Strings.get(R.string.activity_boogie_boarding)
            BOULDERING -> Strings.get(R.string.bouldering)
            BOULES -> Strings.get(R.string.boules)
            BOWLING -> Strings.get(R.string.bowling)
            BOXING -> Strings.get(R.string.boxing)
            BRAZILIAN_JIU_JITSU -> Strings.get(R.string.activity_brazilian_jiu_jitsu)
            BUNGEE_JUMPING -> Strings.get(R.string.activity_bungee_jumping)
            CALISTHENICS -> Strings.get(R.string.calisthenics)
            CANOEING -> Strings.get(R.string.activity_canoeing)
            CANYONING -> Strings.get(R.string.canyoning)
            CAPOEIRA -> Strings.get(R.string.capoeira)
            CARRYING_GROCERIES -> Strings.get(R.string.activity_carrying_groceries)
            CAVING -> Strings.get(R.string.activity_caving)
            CIRCUIT_TRAINING -> Strings.get(R.string.circuit_training)
            CLEANING -> Strings.get(R.string.activity_cleaning)
            CLIFF_DIVING -> Strings.get(R.string.activity_cliff_diving)
            CLIMBING_LADDER -> Strings.get(R.string.activity_climbing_ladder)
            CONSTRUCTION_WORK -> Strings.get(R.string.activity_construction_work)
            CORNHOLE -> Strings.get(R.string.cornhole)
            CRICKET -> Strings.get(R.string.cricket)
            CROSSFIT -> Strings.get(R.string.activity_crossfit)
            CURLING -> Strings.get(R.string.activity_curling)
            CYCLING -> Strings.get(R.string.cycling)
            DANCE -> Strings.get(R.string.dance)
            DANCE_CARDIO -> Strings.get(R.string.activity_dance_cardio)
            DARTS -> Strings.get(R.string.darts)
            DODGEBALL -> Strings.get(R.string.dodgeball)
            DOG_WALKING -> Strings.get(R.string.activity_dog_walking)
            DRAGON_BOAT_RACING -> Strings.get(R.string.activity_dragon_boat_racing)
            ELLIPTICAL -> Strings.get(R.string.activity_elliptical)
            FARMING_ACTIVITIES -> Strings.get(R.string.activity_farming_activities)
            FENCING -> Strings.get(R.string.fencing)
            FIELD_HOCKEY -> Strings.get(R.string.activity_field_hockey)
            FISHING -> Strings.get(R.string.fishing)
            // FLAMENCO gains a _dance suffix in its resource id that its constant name lacks.
            FLAMENCO -> Strings.get(R.string.activity_flamenco_dance)
            FLOORBALL -> Strings.get(R.string.activity_floorball)
            FLYBOARDING -> Strings.get(R.string.activity_flyboarding)
            FOAM_ROLLING -> Strings.get(R.string.activity_foam_rolling)
            FOOTBALL -> Strings.get(R.string.football)
            FREE_SOLO_CLIMBING -> Strings.get(R.string.activity_free_solo_climbing)
            FRISBEE_GOLF -> Strings.get(R.string.activity_frisbee_golf)
            FUNCTIONAL_FITNESS_TRAINING -> Strings.get(R.string.activity_functional_fitness_training)
            GARDENING -> Strings.get(R.string.gardening)
            GOLF -> Strings.get(R.string.golf)
            GYMNASTICS_STRENGTH_TRAINING -> Strings.get(R.string.activity_gymnastics_strength_training)
            HACKY_SACK -> Strings.get(R.string.activity_hacky_sack)
            HANDBALL -> Strings.get(R.string.handball)
            HEAVY_BAG_WORKOUTS -> Strings.get(R.string.heavy_bag_workouts)
            HIIT -> Strings.get(R.string.hiit)
            HIKING -> Strings.get(R.string.hiking)
            HIP_HOP_DANCE -> Strings.get(R.string.hip_hop_dance)
            HOME_IMPROVEMENT -> Strings.get(R.string.home_improvement)
            HORSEBACK_RIDING -> Strings.get(R.string.horseback_riding)
            ICE_FISHING -> Strings.get(R.string.activity_ice_fishing)
            ICE_HOCKEY -> Strings.get(R.string.ice_hockey)
            ICE_SKATING -> Strings.get(R.string.ice_skating)
            JAZZ_DANCE -> Strings.get(R.string.jazz_dance)
            JET_SKIING -> Strings.get(R.string.jet_skiing)
            JUDO -> Strings.get(R.string.judo)
            JUGGLING -> Strings.get(R.string.juggling)
            JUMPING_ROPE -> Strings.get(R.string.jumping_rope)
            KARATE -> Strings.get(R.string.karate)
            KAYAKING -> Strings.get(R.string.kayaking)
            KETTLEBELL_WORKOUTS -> Strings.get(R.string.kettlebell_workouts)
            KICKBOXING -> Strings.get(R.string.kickboxing)
            KITE_FLYING -> Strings.get(R.string.activity_kite_flying)
            LACROSSE -> Strings.get(R.string.activity_lacrosse)
            LARPING -> Strings.get(R.string.activity_larping)
            LASER_TAG -> Strings.get(R.string.activity_laser_tag)
            LINE_DANCING -> Strings.get(R.string.line_dancing)
            MALL_WALKING -> Strings.get(R.string.activity_mall_walking)
            MEDICINE_BALL_EXERCISES -> Strings.get(R.string.medicine_ball_exercises)
            MINI_GOLF -> Strings.get(R.string.mini_golf)
            MMA -> Strings.get(R.string.activity_mma)
            MODERN_DANCE -> Strings.get(R.string.modern_dance)
            MOUNTAINEERING -> Strings.get(R.string.activity_mountaineering)
            MOVING_FURNITURE -> Strings.get(R.string.activity_moving_furniture)
            MUAY_THAI -> Strings.get(R.string.muay_thai)
            // PAINTBALL, ROCK_CLIMBING, WHITE_WATER_RAFTING and ZIPLINING use adventure_ ids.
            // WHITE_WATER_RAFTING maps to adventure_whitewater_rafting, which has no underscore
            // inside whitewater.
            PAINTBALL -> Strings.get(R.string.adventure_paintball)
            PARAGLIDING -> Strings.get(R.string.paragliding)
            PARKOUR -> Strings.get(R.string.parkour)
            PICKLEBALL -> Strings.get(R.string.pickleball)
            PILATES -> Strings.get(R.string.pilates)
            PING_PONG -> Strings.get(R.string.activity_ping_pong)
            PLAYING_WITH_KIDS_OR_PETS -> Strings.get(R.string.activity_playing_with_kids_or_pets)
            PLYOMETRICS -> Strings.get(R.string.plyometrics)
            POWERLIFTING -> Strings.get(R.string.powerlifting)
            QI_GONG -> Strings.get(R.string.qi_gong)
            RACQUETBALL -> Strings.get(R.string.activity_racquetball)
            RESISTANCE_BAND_EXERCISES -> Strings.get(R.string.activity_resistance_band_exercises)
            ROCK_CLIMBING -> Strings.get(R.string.adventure_rock_climbing)
            ROLLERBLADING -> Strings.get(R.string.activity_rollerblading)
            ROWING -> Strings.get(R.string.rowing)
            RUNNING -> Strings.get(R.string.running)
            SAILING -> Strings.get(R.string.sailing)
            SANDBAG_TRAINING -> Strings.get(R.string.activity_sandbag_training)
            SCUBA_DIVING -> Strings.get(R.string.activity_scuba_diving)
            SHUFFLEBOARD -> Strings.get(R.string.activity_shuffleboard)
            SKATING -> Strings.get(R.string.skating)
            SKIING -> Strings.get(R.string.skiing)
            SLEDDING -> Strings.get(R.string.activity_sledding)
            SNORKELING -> Strings.get(R.string.activity_snorkeling)
            SNOWBOARDING -> Strings.get(R.string.snowboarding)
            SNOWMOBILING -> Strings.get(R.string.snowmobiling)
            SNOWSHOEING -> Strings.get(R.string.activity_snowshoeing)
            SOCCER -> Strings.get(R.string.soccer)
            SPIKEBALL -> Strings.get(R.string.activity_spikeball)
            SPINNING -> Strings.get(R.string.spinning)
            SQUARE_DANCING -> Strings.get(R.string.activity_square_dancing)
            SQUASH -> Strings.get(R.string.squash)
            STAIR_CLIMBING -> Strings.get(R.string.activity_stair_climbing)
            STAND_UP_PADDLEBOARDING -> Strings.get(R.string.activity_stand_up_paddleboarding)
            STEP_AEROBICS -> Strings.get(R.string.activity_step_aerobics)
            STRETCHING -> Strings.get(R.string.activity_stretching)
            SURFING -> Strings.get(R.string.surfing)
            SWIMMING -> Strings.get(R.string.swimming)
            TAEKWONDO -> Strings.get(R.string.taekwondo)
            TAI_CHI -> Strings.get(R.string.tai_chi)
            TAP_DANCE -> Strings.get(R.string.tap_dance)
            TENNIS -> Strings.get(R.string.tennis)
            TIRE_FLIPPING -> Strings.get(R.string.activity_tire_flipping)
            TRAMPOLINING -> Strings.get(R.string.activity_trampolining)
            TREE_PLANTING -> Strings.get(R.string.activity_tree_planting)
            ULTIMATE_FRISBEE -> Strings.get(R.string.activity_ultimate_frisbee)
            VOLLEYBALL -> Strings.get(R.string.volleyball)
            WALKING -> Strings.get(R.string.activity_walking)
            WASHING_WINDOWS_OR_CARS -> Strings.get(R.string.activity_washing_windows_or_cars)
            WATER_AEROBICS -> Strings.get(R.string.activity_water_aerobics)
            WATER_POLO -> Strings.get(R.string.activity_water_polo)
            WEIGHTLIFTING -> Strings.get(R.string.activity_weightlifting)
            WHITE_WATER_RAFTING -> Strings.get(R.string.adventure_whitewater_rafting)
            WRESTLING -> Strings.get(R.string.activity_wrestling)
            YARD_WORK -> Strings.get(R.string.activity_yard_work)
            YOGA -> Strings.get(R.string.yoga)
            ZIPLINING -> Strings.get(R.string.adventure_ziplining)
            // These six branches sit outside alphabetical order. Their position has no effect,
            // because each branch matches exactly one constant and the compiler checks coverage,
            // not order.
            NON_CONTACT_SPORTS -> Strings.get(R.string.non_contact_sports)
            CONTACT_SPORTS -> Strings.get(R.string.contact_sports)
            // HOUSE_OR_YARD_WORK uses the short house_yard id. YARD_WORK uses activity_yard_work,
            // so the two constants have separate titles.
            HOUSE_OR_YARD_WORK -> Strings.get(R.string.house_yard)
            CLIMBING -> Strings.get(R.string.activity_climbing)
            CORE_TRAINING -> Strings.get(R.string.activity_core_training)
            CROSS_TRAINING -> Strings.get(R.string.activity_cross_training)
            STRENGTH_TRAINING -> Strings.get(R.string.activity_strength_training)
            // OTHER gets its own title like every other constant. Nothing here treats it as a
            // fallback, and init returns null rather than OTHER when nothing matches.
            OTHER -> Strings.get(R.string.activity_other)
        }

    /**
     * Holds the reverse lookup from text to constant. It keeps no state, so its calls need no
     * setup and no particular order.
     */
    companion object {
        // Matches the enum constant name case-insensitively; titles use spaces where names use underscores.
        fun init(name: String?, isDescribedByTitle: Boolean) : PhysicalActivityType? {
            // With isDescribedByTitle true, "Ice Hockey" becomes "Ice_Hockey" and matches
            // ICE_HOCKEY. With false, the same input keeps its space and returns null, while
            // "ice_hockey" or "ICE_HOCKEY" returns ICE_HOCKEY. The text produced by the title
            // getter is not consulted. A title maps back only when it equals a constant name once
            // spaces become underscores, ignoring case.
            return if (isDescribedByTitle) {
                // Each space character becomes one underscore, and nothing else is changed. "Ice
                // Hockey" with two spaces becomes "Ice__Hockey" and matches nothing. A hyphenated
                // "Hip-Hop Dance" becomes "Hip-Hop_Dance", which does not equal HIP_HOP_DANCE. A
                // null name stays null through the safe call.
                val activityName = name?.replace(" ", "_")
                // This inner return exits init directly with the branch's result, so the outer
                // return only ever receives the else branch's value. Both paths give the same kind
                // of answer. A null activityName compares unequal to every non-null name, so null
                // input yields null; an empty string also matches nothing.
                return entries.firstOrNull { it.name.equals(activityName, ignoreCase = true) }
            } else {
                // Without title mode, the input is compared exactly as given, ignoring only case,
                // so spaces are never turned into underscores. firstOrNull walks entries in
                // declaration order and stops at the first equal name. It returns null when none
                // matches, which includes null, empty or spaced input.
                entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
            }
        }
    }
}
