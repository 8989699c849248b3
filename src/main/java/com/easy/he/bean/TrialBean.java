package com.easy.he.bean;

import java.io.Serializable;

/**
 * 试讲列表
 */
public class TrialBean implements Serializable {
}
