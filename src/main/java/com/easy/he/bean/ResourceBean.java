package com.easy.he.bean;

import java.io.Serializable;

/**
 * 资源市场
 */
public class ResourceBean implements Serializable {
}
