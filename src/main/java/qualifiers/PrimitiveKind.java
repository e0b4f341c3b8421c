package qualifiers;

/**
 * The eight primitive types.
 */
public enum PrimitiveKind {
    BOOLEAN,
    BYTE,
    CHAR,
    DOUBLE,
    FLOAT,
    INT,
    LONG,
    SHORT
}
