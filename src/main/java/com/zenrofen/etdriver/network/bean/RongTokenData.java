package com.zenrofen.etdriver.network.bean;

/**
 * Reply of get_rong_code (IM token); nothing reads it yet.
 */
public class RongTokenData {
}
