/*
 * Runtime-retained annotation for types that carries one required typeName string, so the tag can
 * be read from a class by reflection.
 */
package com.solvino.market.appcontainer.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 修饰单独的自定义view  标签名标注
 */

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface MKViewAnnotation {

    String typeName() ;

}
