package com.weldavex.bean;

import java.io.Serializable;

/**
 * 基础Bean
 */
public class BaseBean implements Serializable {
	
}
