package com.zenrofen.etdriver.network.bean;

/**
 * Reply of getRongUserInfo; nothing reads it yet.
 */
public class RongUserInfoBean {
}
