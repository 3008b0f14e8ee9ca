/*
 * Maps an annotation instance and a value to a Nullness verdict.
 */
package nullness;

import java.lang.annotation.Annotation;

public interface NullnessChecker<A extends Annotation> {

    @NonNull2 Nullness check(@NonNull2 A annotation, Object value);
}
