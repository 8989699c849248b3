package com.easy.he.bean;

import java.io.Serializable;

/**
 * 产学研-首页列表
 */
public class PragmaticBean implements Serializable {
}
