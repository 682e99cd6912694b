package app.textmodel;

/**
 * Empty abstract type that serves only as the parameter type of the TextResultBuilderD
 * constructor, which ignores it.
 */
abstract class OptionsMarkerE {
}
