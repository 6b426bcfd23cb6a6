/*
 * Abstract base that joins HandlerBase's behaviour with the HandlerContract interface and adds no
 * members of its own.
 */
package app.core;

public abstract class BaseHandler extends HandlerBase implements HandlerContract {
}
