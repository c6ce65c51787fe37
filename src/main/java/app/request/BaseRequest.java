/*
 * Empty abstract base type accepted by RequestBuilder2's constructor.
 */
package app.request;

public abstract class BaseRequest {
}
