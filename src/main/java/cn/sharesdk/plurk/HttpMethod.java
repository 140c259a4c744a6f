/*
 * Names four HTTP request verbs as enum constants so a method can be passed around as a typed
 * value.
 */
package cn.sharesdk.plurk;

public enum HttpMethod{
    GET, POST, PUT, DELETE
}
