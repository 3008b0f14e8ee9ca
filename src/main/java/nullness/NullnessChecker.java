package nullness;

import annotations.NotNull;

import java.lang.annotation.Annotation;

public interface NullnessChecker<A extends Annotation> {

    @NotNull Nullness check(@NotNull A annotation, Object value);
}
