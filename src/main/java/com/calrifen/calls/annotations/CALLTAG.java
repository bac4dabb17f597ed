/*
 * Marks String parameters that carry a call tag; runtime retention keeps the marker readable
 * through reflection.
 */
package com.calrifen.calls.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface CALLTAG {
}
