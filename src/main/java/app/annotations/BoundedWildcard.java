/*
 * Declares a Checker Framework type qualifier that sits below both Precision and PartialRegex, so
 * a type carrying it fits wherever either is expected. It may be written only on explicit lower or
 * upper bounds. It is left out of printed types and is applied by default to implicit lower
 * bounds.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.regex.qual.PartialRegex;
import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.InvisibleQualifier;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TargetLocations;
import org.checkerframework.framework.qual.TypeUseLocation;

@Documented
@SubtypeOf({
        // The supertypes are given as an array, unlike Precision's single class.
        Precision.class,
        PartialRegex.class
})
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@TargetLocations({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@InvisibleQualifier
@DefaultFor(TypeUseLocation.LOWER_BOUND)
public @interface BoundedWildcard {
}
