package io.mivezo.wmw

import android.content.Context
import app.core.WmwService
import java.io.File
import kotlinx.coroutines.CoroutineScope
import org.koin.core.qualifier.named
import org.koin.dsl.module

val wmwModule by lazy {
    module {
        // Named so this String cannot be mixed up with other String singletons.
        single(named("wmwDatabasePath")) { File(get<Context>().filesDir, "wmw_db").absolutePath }
        // single means the clearing init in UniffiWmw runs once per Koin container.
        single<WmwService> { UniffiWmw(databasePath = get<String>(named("wmwDatabasePath")), scope = get<CoroutineScope>()) }
    }
}
