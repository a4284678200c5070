/*
 * Holds one response's JSON text, message and bytes during FetchTask processing.
 */
package com.nordetor.fetch.http;

public class HttpResult {
    public String json = "";
    public String message = "";
    public byte[] data = null;
}
