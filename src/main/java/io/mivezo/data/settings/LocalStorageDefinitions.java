package io.mivezo.data.settings;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptyList;

import app.core.BeanRegistry;
import app.core.DefaultQualifiers;
import app.core.MiscUtils;
import app.core.ReflectionHelper;
import app.core.SettingsStore;
import app.core.StringValue2;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;

public final class LocalStorageDefinitions {
    // Registers the settings factory as a singleton definition
    public static final void registerSettingsStorage(BeanRegistry beanRegistry) {
        Intrinsics.checkNotNullParameter(beanRegistry, "<this>");
        // Binds SettingsStore.Factory in the root scope with no qualifier and no extra bound
        // types. The factory object supplies the instance.
        AndroidLocalStorageDefinitionKt$getSettingsFactoryStorageDefinition$1 androidLocalStorageDefinitionKt$getSettingsFactoryStorageDefinition$1 = AndroidLocalStorageDefinitionKt$getSettingsFactoryStorageDefinition$1.INSTANCE;
        StringValue2 stringValue2 = DefaultQualifiers.rootScopeQualifier;
        Kind kind = Kind.Singleton;
        EmptyList emptyList = EmptyList.INSTANCE;
        SingleInstanceFactory registerSingleFactory = MiscUtils.registerSingleFactory(new BeanDefinition<>(stringValue2, ReflectionHelper.createClassReference(SettingsStore.Factory.class), null, androidLocalStorageDefinitionKt$getSettingsFactoryStorageDefinition$1, kind, emptyList), beanRegistry);
        // When the registry is marked createdAtStart, the singleton is queued to be built at
        // startup instead of on first lookup.
        if (beanRegistry.createdAtStart) {
            beanRegistry.eagerInstances.add(registerSingleFactory);
        }
    }
}
