/*
 * Declares operations to query, get and clear data, and to set the account they apply to.
 */
package app.core;

import app.core.h03;
import app.core.m11;
import app.core.xc3;

public interface AccountAssetsQueries extends xc3 {
    h03 query(m11 function);

    void clear();

    h03 get();

    void setAccount(Account2 account);
}
