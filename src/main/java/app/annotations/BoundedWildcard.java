package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.AllowedLocations;
import qualifiers.ProviderClass;
import qualifiers.QualifierMarker;
import qualifiers.TypeKinds;
import qualifiers.TypeLocation;

/**
 * A marker with no elements, retained at runtime, allowed only on explicit lower or upper bounds.
 */
@Documented
@ProviderClass({
        // Providers are given as an array, unlike Precision's single class.
        Precision.class,
        SiblingQualifier.class
})
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@AllowedLocations({TypeLocation.EXPLICIT_LOWER_BOUND, TypeLocation.EXPLICIT_UPPER_BOUND})
@QualifierMarker
@TypeKinds(TypeLocation.LOWER_BOUND)
public @interface BoundedWildcard {
}
