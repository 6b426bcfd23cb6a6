/*
 * Wires the wallet service into Koin. It provides one IO-dispatched coroutine scope and one
 * database path under the app's files directory, and builds a single UniffiWmw from both.
 */
package io.mivezo.wmw

import android.content.Context
import app.core.WmwService
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.qualifier.named
import org.koin.dsl.module

val wmwModule by lazy {
    module {
        // The scope UniffiWmw is given.
        single<CoroutineScope> { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
        // Named so this String does not clash with other String bindings.
        single(named("wmwDatabasePath")) { File(get<Context>().filesDir, "wmw_db").absolutePath }
        single<WmwService> { UniffiWmw(databasePath = get<String>(named("wmwDatabasePath")), scope = get<CoroutineScope>()) }
    }
}
