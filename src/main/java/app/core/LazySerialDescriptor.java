/*
 * Serialization descriptor that defers building its real descriptor. The producer is not called at
 * construction, only on the first member call that needs the delegate, and Kotlin's lazy then
 * keeps and reuses that single result. Serial name, kind and every element query are forwarded to
 * the delegate. getAnnotations, isInline and isNullable answer fixed values without ever running
 * the producer.
 */
package app.core;

import kotlinx.serialization.descriptors.SerialKind;

import kotlin.LazyKt;

import kotlin.Lazy;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import java.lang.annotation.Annotation;
import java.util.List;

import kotlin.collections.EmptyList;

public final class LazySerialDescriptor implements SerialDescriptor {
    public final Lazy lazyDescriptor;

    public LazySerialDescriptor(Function0<? extends SerialDescriptor> producer) {
        // lazy with no mode argument initializes under synchronization, so concurrent first calls
        // still run the producer only once.
        this.lazyDescriptor = LazyKt.lazy(producer);
    }

    public final SerialDescriptor getDescriptor() {
        return (SerialDescriptor) this.lazyDescriptor.getValue();
    }

    @Override
    public final String getSerialName() {
        return this.getDescriptor().getSerialName();
    }

    @Override
    public final List<Annotation> getAnnotations() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final SerialKind getKind() {
        return this.getDescriptor().getKind();
    }

    @Override
    public final int getElementsCount() {
        return this.getDescriptor().getElementsCount();
    }

    @Override
    public final boolean isElementOptional(int index) {
        return this.getDescriptor().isElementOptional(index);
    }

    @Override
    public final String getElementName(int index) {
        return this.getDescriptor().getElementName(index);
    }

    @Override
    public final int getElementIndex(String name) {
        // A null name is rejected before the delegate is built.
        Intrinsics.checkNotNullParameter(name, "name");
        return this.getDescriptor().getElementIndex(name);
    }

    @Override
    public final List<Annotation> getElementAnnotations(int index) {
        return this.getDescriptor().getElementAnnotations(index);
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int index) {
        return this.getDescriptor().getElementDescriptor(index);
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final boolean isNullable() {
        return false;
    }
}
