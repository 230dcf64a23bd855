/*
 * Request methods a RequestTask can send; POST is the only one.
 */
package com.sdk.base.framework.common;

public enum HttpMethod {
    POST
}
