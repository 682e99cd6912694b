package app.textmodel;

/**
 * Empty abstract type that serves only as the parameter type of the TextResultBuilderE
 * constructor, which ignores it.
 */
abstract class OptionsMarkerF {
}
