/*
 * Declares an empty class with no fields or methods; instances hold no data.
 */
package com.zenrofen.etdriver.network.bean;

public class EventCancelOrderBean {
}
