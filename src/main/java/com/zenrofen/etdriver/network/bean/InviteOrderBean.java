package com.zenrofen.etdriver.network.bean;

/**
 * Reply of inviteOrderList; nothing reads it yet.
 */
public class InviteOrderBean {
}
