package sequences;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequenceScope;

/** Sequences built by a suspending block, over Kotlin's. */
public final class SequenceBuilders {
    private SequenceBuilders() {}

    public static <T> Iterator<T> iterator(Function2<? super SequenceScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
        return kotlin.sequences.SequencesKt.iterator(block);
    }

    public static <T> Sequence<T> sequence(Function2<? super SequenceScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
        return kotlin.sequences.SequencesKt.sequence(block);
    }
}
