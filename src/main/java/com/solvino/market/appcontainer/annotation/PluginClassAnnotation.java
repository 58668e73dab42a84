/*
 * Runtime-retained annotation for types with an optional value string that defaults to empty,
 * readable from a class by reflection.
 */
package com.solvino.market.appcontainer.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 插件类注解
 */

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface PluginClassAnnotation {
    String value() default "";

}
