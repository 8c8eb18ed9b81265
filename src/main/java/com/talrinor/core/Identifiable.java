package com.talrinor.core;

import java.io.Serializable;

/**
 * 界面数据的标记接口(可序列化保存)
 */
public interface Identifiable extends Serializable {
}
