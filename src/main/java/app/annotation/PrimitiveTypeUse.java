package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.PrimitiveKind;
import qualifiers.ProviderClass;
import qualifiers.SupportedTypes;
import qualifiers.TypeKinds;
import qualifiers.ValueKind;

/**
 * Runtime retention keeps this readable by reflection. The annotations below name String and all
 * eight primitive kinds, and give BaseTypeUse as the provider class.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SupportedTypes({ValueKind.PRIMITIVE, ValueKind.STRING })
@TypeKinds(typeKinds = {PrimitiveKind.BOOLEAN, PrimitiveKind.BYTE, PrimitiveKind.CHAR, PrimitiveKind.DOUBLE,
        PrimitiveKind.FLOAT, PrimitiveKind.INT, PrimitiveKind.LONG, PrimitiveKind.SHORT})
@ProviderClass(BaseTypeUse.class)
public @interface PrimitiveTypeUse {

}
