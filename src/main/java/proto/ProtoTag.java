/*
 * Kept at run time, so reflection can read the number from a getter; DroppedEvent uses tags 1 and
 * 2.
 */
package proto;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The protobuf field number of the value a getter returns. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ProtoTag {
    int tag();
}
