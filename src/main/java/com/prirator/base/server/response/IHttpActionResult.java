/*
 * Interface with no methods, usable to tag result types.
 */
package com.prirator.base.server.response;

public interface IHttpActionResult {

}
