/*
 * Serializable pair of id and name with no behaviour.
 */
package com.talrinor.core.module;

import java.io.Serializable;

/**
 * 统计用的模块信息
 */
public class ModuleInfo implements Serializable {
    public String id;
    public String name;
}
