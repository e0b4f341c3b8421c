package qualifiers;

/**
 * Kinds of literal values.
 */
public enum ValueKind {
    PRIMITIVE,
    STRING
}
