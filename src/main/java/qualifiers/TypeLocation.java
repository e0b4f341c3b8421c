package qualifiers;

/**
 * Places in a type where a qualifier can sit.
 */
public enum TypeLocation {
    EXPLICIT_LOWER_BOUND,
    EXPLICIT_UPPER_BOUND,
    LOWER_BOUND
}
