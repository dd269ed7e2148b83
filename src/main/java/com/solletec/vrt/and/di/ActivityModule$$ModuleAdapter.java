/*
 * Adapter that tells Dagger what ActivityModule offers: MainActivity and WebViewFragment as
 * injection targets and three provider bindings for the activity Context, ActionBar and
 * LayoutInflater. None of the bindings depends on another, so each nested adapter only stores the
 * module and forwards get to the matching provide method.
 */
package com.solletec.vrt.and.di;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ActivityModule$$ModuleAdapter extends ModuleAdapter<ActivityModule> {
  /**
   * The members/ keys name the classes whose fields this module may inject, matching the injects
   * list on ActivityModule.
   */
  private static final String[] INJECTS = { "members/com.solletec.vrt.and.activity.MainActivity", "members/com.solletec.vrt.and.fragment.WebViewFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
  };

  public ActivityModule$$ModuleAdapter() {
    // Flags in order: no overriding, no included modules, not complete so unresolved dependencies
    // are allowed here, and library so unused bindings are not reported.
    super(ActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public void getBindings(BindingsGroup map, ActivityModule module) {
    // The Context is keyed with the ForActivity qualifier, so it does not clash with the
    // ForApplication Context key.
    map.contributeProvidesBinding("@com.solletec.vrt.and.di.ForActivity()/android.content.Context", new ProvideActivityContextProvidesAdapter(module));
    map.contributeProvidesBinding("android.support.v7.app.ActionBar", new ProvideActionBarProvidesAdapter(module));
    map.contributeProvidesBinding("android.view.LayoutInflater", new ProvideLayoutInflaterProvidesAdapter(module));
  }

  public static final class ProvideLayoutInflaterProvidesAdapter extends ProvidesBinding<LayoutInflater> implements Provider<LayoutInflater> {
    private final ActivityModule module;

    public ProvideLayoutInflaterProvidesAdapter(ActivityModule module) {
      // True makes each of these three bindings a singleton, mirroring @Singleton on the module
      // methods.
      super("android.view.LayoutInflater", true, "com.solletec.vrt.and.di.ActivityModule", "provideLayoutInflater");
      this.module = module;
      setLibrary(true);
    }

    @Override public LayoutInflater get() {
      return module.provideLayoutInflater();
    }
  }

  public static final class ProvideActionBarProvidesAdapter extends ProvidesBinding<ActionBar> implements Provider<ActionBar> {
    private final ActivityModule module;

    public ProvideActionBarProvidesAdapter(ActivityModule module) {
      super("android.support.v7.app.ActionBar", true, "com.solletec.vrt.and.di.ActivityModule", "provideActionBar");
      this.module = module;
      setLibrary(true);
    }

    @Override public ActionBar get() {
      return module.provideActionBar();
    }
  }

  public static final class ProvideActivityContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
    private final ActivityModule module;

    public ProvideActivityContextProvidesAdapter(ActivityModule module) {
      super("@com.solletec.vrt.and.di.ForActivity()/android.content.Context", true, "com.solletec.vrt.and.di.ActivityModule", "provideActivityContext");
      this.module = module;
      setLibrary(true);
    }

    @Override public Context get() {
      return module.provideActivityContext();
    }
  }
}
