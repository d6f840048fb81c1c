/*
 * Stand-in for the event bus library's subscriber annotation (obfuscated outside code): marks the methods
 * that yi.c_2 delivers events to.
 */
package yi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface m_2 {
}
