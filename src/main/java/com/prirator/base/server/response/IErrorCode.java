/*
 * Contract for a type that reports its error code as an int.
 */
package com.prirator.base.server.response;

public interface IErrorCode {
    int value();
}
