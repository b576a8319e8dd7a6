package com.zenrofen.etdriver.network.bean;

/**
 * Reply of tripOrder; nothing reads it yet.
 */
public class TripOrderData {
}
