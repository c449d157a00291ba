package com.example.dooban.bean;

import java.io.Serializable;

/**
 * 京东贴现子订单
 */
public class TieXianItemOrderJd implements Serializable {
}
