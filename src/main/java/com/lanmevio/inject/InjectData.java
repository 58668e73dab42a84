package com.lanmevio.inject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//用于保留Instance中的数据，而后在一些需要恢复状态的地方进行自动注入
@Retention(RetentionPolicy.RUNTIME)
public @interface InjectData {

}
