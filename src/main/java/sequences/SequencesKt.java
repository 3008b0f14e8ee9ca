/*
 * Static Java entry points for sequence helpers, each forwarding in a single call.
 * generateSequence, emptySequence, constrainOnce, iterator and sequence go to the Kotlin standard
 * library, and the rest go to the SequenceOperations base class. The class keeps no state, so
 * laziness and single-use rules are those of the method it forwards to.
 */
package sequences;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.internal.LowPriorityInOverloadResolution;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.BuilderInference;
import kotlin.SinceKotlin;
import kotlin.Unit;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequenceScope;

public final class SequencesKt extends SequenceOperations {
   /**
    * The private constructor means the class is used only through its static methods.
    */
   private SequencesKt() {
   }

   @NotNull
   public static <T> HashSet<T> toHashSet(@NotNull Sequence<? extends T> $receiver) {
      return SequenceOperations.toHashSet($receiver);
   }

   @NotNull
   public static <T> List<T> toList(@NotNull Sequence<? extends T> $receiver) {
      return SequenceOperations.toList($receiver);
   }

   @NotNull
   public static <T> Sequence<T> generateSequence(@NotNull Function0<? extends T> seedFunction, @NotNull Function1<? super T, ? extends T> nextFunction) {
      return kotlin.sequences.SequencesKt.generateSequence(seedFunction, nextFunction);
   }

   @LowPriorityInOverloadResolution
   @NotNull
   public static <T> Sequence<T> generateSequence(@Nullable T seed, @NotNull Function1<? super T, ? extends T> nextFunction) {
      return kotlin.sequences.SequencesKt.generateSequence(seed, nextFunction);
   }

   /**
    * Follows Kotlin's $default calling form, where bits in mask mark which parameters the caller
    * left at their defaults.
    */
   public static String joinToString$default(Sequence $receiver, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) throws IOException {
      return SequenceOperations.joinToString$default($receiver, separator, prefix, postfix, limit, truncated, transform, mask, marker);
   }

   @NotNull
   public static <T> Sequence<T> emptySequence() {
      return kotlin.sequences.SequencesKt.emptySequence();
   }

   @NotNull
   public static <T> Sequence<T> constrainOnce(@NotNull Sequence<? extends T> $receiver) {
      // The returned wrapper throws IllegalStateException if it is iterated a second time.
      return kotlin.sequences.SequencesKt.constrainOnce($receiver);
   }

   @SinceKotlin(
      version = "1.3"
   )
   @NotNull
   public static <T> Iterator<T> iterator(@BuilderInference @NotNull Function2<? super SequenceScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
      // Runs block as a coroutine that pauses at each yield, so values are produced only as the
      // iterator is advanced.
      return kotlin.sequences.SequencesKt.iterator(block);
   }

   @SinceKotlin(
      version = "1.3"
   )
   @NotNull
   public static <T> Sequence<T> sequence(@BuilderInference @NotNull Function2<? super SequenceScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
      // Uses the same builder as iterator, but each new iteration of the returned sequence starts
      // block again from the beginning.
      return kotlin.sequences.SequencesKt.sequence(block);
   }

   @NotNull
   public static <T> Iterable<T> asIterable(@NotNull Sequence<? extends T> $receiver) {
      return SequenceOperations.asIterable($receiver);
   }

   public static <T> int count(@NotNull Sequence<? extends T> $receiver) {
      return SequenceOperations.count($receiver);
   }

   @NotNull
   public static <T, R> Sequence<R> map(@NotNull Sequence<? extends T> $receiver, @NotNull Function1<? super T, ? extends R> transform) {
      return SequenceOperations.map($receiver, transform);
   }

   public static <T> T first(@NotNull Sequence<? extends T> $receiver) {
      return SequenceOperations.first($receiver);
   }
}
