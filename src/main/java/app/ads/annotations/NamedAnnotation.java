/*
 * Runtime-visible annotation with one string member, value, which may be omitted and then takes
 * its default; AnnotationTypeOnly marks its declaration.
 */
package app.ads.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@AnnotationTypeOnly
@Retention(RetentionPolicy.RUNTIME)
public @interface NamedAnnotation {
    String value() default "";
}
