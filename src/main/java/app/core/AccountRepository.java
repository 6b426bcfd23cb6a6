/*
 * Coroutine-style repository contract: fetch a token for a string id and load the current account
 * details.
 */
package app.core;

import kotlin.coroutines.Continuation;

public interface AccountRepository {
    Object fetchToken(String id, Continuation<? super String> continuation);

    // 加载当前的账户信息。
    Object loadAccount(Continuation<? super AccountDetails> continuation);
}
