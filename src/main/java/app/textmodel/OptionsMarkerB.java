package app.textmodel;

/**
 * Empty abstract type that serves only as the parameter type of the TextResultBuilderB
 * constructor, which ignores it.
 */
abstract class OptionsMarkerB {
}
