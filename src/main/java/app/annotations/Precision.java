/*
 * Declares a type qualifier directly below UnknownRegex in the Checker Framework hierarchy, for
 * use on type uses and type parameters.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.regex.qual.UnknownRegex;
import org.checkerframework.framework.qual.SubtypeOf;

@Documented
@SubtypeOf(UnknownRegex.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface Precision {

    // Integer argument of the qualifier, which is 0 when not given.
    int value() default 0;
}
