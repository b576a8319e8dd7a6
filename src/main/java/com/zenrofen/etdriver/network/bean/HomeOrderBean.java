package com.zenrofen.etdriver.network.bean;

/**
 * Reply of tripOrderList; nothing reads it yet.
 */
public class HomeOrderBean {
}
