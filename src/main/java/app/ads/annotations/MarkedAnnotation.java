/*
 * Runtime-visible marker annotation with no members, itself tagged with MetaMarker.
 */
package app.ads.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@MetaMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface MarkedAnnotation {
}
