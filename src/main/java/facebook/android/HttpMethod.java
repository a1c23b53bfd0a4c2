/*
 * Names the three HTTP request methods GET, POST and DELETE.
 */
package facebook.android;

public enum HttpMethod {
    GET, POST, DELETE
}
