// Stand-in for jplurk-oauth's API error (package name as the app spells it): a failed Plurk API call.
package com.google.b.d;

public class PlurkApiException extends Exception {
    public PlurkApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
