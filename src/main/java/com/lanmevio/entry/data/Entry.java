package com.lanmevio.entry.data;

import java.io.Serializable;

/**
 * 基础实体，列表以及更复杂的实体都要依赖此基础实体
 */
public class Entry implements Serializable {
}
