/* Stand-in for NoHttp (no registry serves it): the HTTP method of a request. */
package com.yolanda.nohttp;

public enum RequestMethod {
    GET,
    POST
}
