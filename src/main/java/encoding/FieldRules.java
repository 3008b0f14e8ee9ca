/*
 * Groups two method annotations kept at run time so reflection can see them: Named carries a
 * required name, and Skip is a bare marker; the holder class has no instances.
 */
package encoding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** How a getter's value is encoded: under a field name, or not at all. */
public final class FieldRules {
    private FieldRules() {}

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface Named {
        String name();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface Skip {
    }
}
