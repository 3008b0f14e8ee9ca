/*
 * Field annotation kept at run time whose value has no default, so every use must give one.
 */
package serial;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// JSON name of a field; an empty value keeps the field's own name (see com.appsflyer.GsonProvider).
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Field {
    String value();
}
