package com.zenrofen.etdriver.network.bean;

/**
 * Reply of versionInfo; nothing reads it yet.
 */
public class UpdateData {
}
