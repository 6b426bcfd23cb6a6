/*
 * Wraps an already built ComponentRegistrar as a Provider; get returns that same stored instance
 * on every call and creates nothing new.
 */
package app.core;

import com.google.firebase.inject.Provider;

import com.google.firebase.components.ComponentRegistrar;

/** Provider for a {@link ComponentRegistrar} */
public final class ComponentRegistrarProvider implements Provider {
  public final ComponentRegistrar registrar;

  public ComponentRegistrarProvider(ComponentRegistrar registrar) {
    this.registrar = registrar;
  }

  @Override
  public final Object get() {
    return registrar;
  }
}
