/*
 * Registers a Settings.Factory in a Koin module as a singleton, built by
 * SettingsFactoryStorageDefinition under the root scope, with no qualifier and no extra bound
 * types.
 */
package io.mivezo.data.settings;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptyList;
import app.core.StringValue2;
import app.core.ReflectionHelper;
import app.core.MiscUtils;

import com.russhwolf.settings.Settings;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;

public final class LocalStorageDefinitions {
    // Registers the settings factory as a singleton definition
    public static final void registerSettingsStorage(Module beanRegistry) {
        Intrinsics.checkNotNullParameter(beanRegistry, "<this>");
        SettingsFactoryStorageDefinition androidLocalStorageDefinitionKt$getSettingsFactoryStorageDefinition$1 = SettingsFactoryStorageDefinition.INSTANCE;
        StringQualifier stringValue2 = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind kind = Kind.Singleton;
        EmptyList emptyList = EmptyList.INSTANCE;
        // SingleInstanceFactory makes the first resolution create the factory; later resolutions
        // reuse it.
        SingleInstanceFactory registerSingleFactory = new SingleInstanceFactory<>(new BeanDefinition<>(stringValue2, Reflection.getOrCreateKotlinClass(Settings.Factory.class), null, androidLocalStorageDefinitionKt$getSettingsFactoryStorageDefinition$1, kind, emptyList));
        // Indexes the factory under Settings.Factory so that lookups by that type resolve here.
        beanRegistry.indexPrimaryType(registerSingleFactory);
        // When the module is marked created-at-start, the factory is also queued, so Koin builds
        // it eagerly at startup instead of on first request.
        if (beanRegistry.get_createdAtStart()) {
            beanRegistry.prepareForCreationAtStart(registerSingleFactory);
        }
    }
}
