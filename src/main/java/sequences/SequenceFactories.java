package sequences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/** Sequence sources, over Kotlin's. */
public final class SequenceFactories {
    private SequenceFactories() {}

    public static <T> Sequence<T> generateSequence(Function0<? extends T> seedFunction, Function1<? super T, ? extends T> nextFunction) {
        return kotlin.sequences.SequencesKt.generateSequence(seedFunction, nextFunction);
    }

    public static <T> Sequence<T> generateSequence(T seed, Function1<? super T, ? extends T> nextFunction) {
        return kotlin.sequences.SequencesKt.generateSequence(seed, nextFunction);
    }

    public static <T> Sequence<T> emptySequence() {
        return kotlin.sequences.SequencesKt.emptySequence();
    }

    public static <T> Sequence<T> constrainOnce(Sequence<? extends T> sequence) {
        return kotlin.sequences.SequencesKt.constrainOnce(sequence);
    }
}
