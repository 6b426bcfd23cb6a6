package app.core;

/**
 * Single-method callback that receives the source, the request and its response together.
 */
public interface ResultCallback2 {
   void onResult(ResultSource source, ResultRequest request, ResultResponse response);
}
