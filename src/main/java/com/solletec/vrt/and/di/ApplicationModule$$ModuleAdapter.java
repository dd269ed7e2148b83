/*
 * Adapter through which Dagger reads ApplicationModule: it lists SApplication as the only
 * injection target and registers one binding per provider method, each keyed by type plus an
 * optional qualifier. Bindings that need other objects look them up by key in attach, report them
 * in getDependencies so the graph can be validated, and in get call the matching module method
 * with the resolved values. The chain runs application Context, cache File, HttpResponseCache,
 * OkHttpClient, then together with JacksonConverter into RestAdapter, CRemoteService and
 * RemoteService.
 */
package com.solletec.vrt.and.di;

import android.content.Context;

import com.solletec.vrt.and.io.CRemoteService;
import com.solletec.vrt.and.service.RemoteService;
import com.squareup.okhttp.HttpResponseCache;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.io.File;
import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;
import retrofit.converter.JacksonConverter;

public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
  /**
   * The members/ prefix makes this a members-injection key, matching the inject(this) call
   * SApplication makes on the graph.
   */
  private static final String[] INJECTS = { "members/com.solletec.vrt.and.SApplication", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
  };

  public ApplicationModule$$ModuleAdapter() {
    // Flags in order: does not override other modules, includes nothing, is complete so every
    // dependency must resolve inside this module, and is a library so unused bindings are not
    // reported.
    super(ApplicationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  /**
   * Each key string here must equal the one used in some requestBinding call, for example the
   * cache File is registered under the Cache-qualified key that the HttpResponseCache binding asks
   * for; a mismatch leaves that dependency unresolved.
   */
  @Override public void getBindings(BindingsGroup map, ApplicationModule module) {
    map.contributeProvidesBinding("@com.solletec.vrt.and.di.ForApplication()/android.content.Context", new ProvideApplicationContextProvidesAdapter(module));
    map.contributeProvidesBinding("@com.solletec.vrt.and.di.Cache()/java.io.File", new ProvideCacheDirectoryProvidesAdapter(module));
    map.contributeProvidesBinding("com.squareup.okhttp.HttpResponseCache", new ProvideHttpResponseCacheProvidesAdapter(module));
    map.contributeProvidesBinding("com.squareup.okhttp.OkHttpClient", new ProvideOkHttpClientProvidesAdapter(module));
    map.contributeProvidesBinding("retrofit.converter.JacksonConverter", new ProvideJacksonConverterProvidesAdapter(module));
    map.contributeProvidesBinding("retrofit.RestAdapter", new GetRestAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("com.solletec.vrt.and.io.CRemoteService", new ProvideCRemoteServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.solletec.vrt.and.service.RemoteService", new ProvideRemoteServiceProvidesAdapter(module));
  }

  /**
   * Binds RemoteService by wrapping the CRemoteService resolved from this graph.
   */
  public static final class ProvideRemoteServiceProvidesAdapter extends ProvidesBinding<RemoteService> implements Provider<RemoteService> {
    private final ApplicationModule module;
    private Binding<CRemoteService> cRemoteService;

    public ProvideRemoteServiceProvidesAdapter(ApplicationModule module) {
      // True marks the binding as a singleton, matching @Singleton on provideRemoteService, so the
      // graph reuses the first instance.
      super("com.solletec.vrt.and.service.RemoteService", true, "com.solletec.vrt.and.di.ApplicationModule", "provideRemoteService");
      this.module = module;
      // Marks the binding as library, like the module, so it is not reported if nothing injects
      // it.
      setLibrary(true);
    }

    /**
     * Runs during linking, before any get call; until then cRemoteService is null.
     */
    @Override public void attach(Linker linker) {
      cRemoteService = (Binding<CRemoteService>) linker.requestBinding("com.solletec.vrt.and.io.CRemoteService", ApplicationModule.class, getClass().getClassLoader());
    }

    /**
     * Reporting the dependency lets graph validation see the edge to CRemoteService.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(cRemoteService);
    }

    /**
     * Asks the CRemoteService binding for its value; as that binding is a singleton, the same
     * instance comes back each time.
     */
    @Override public RemoteService get() {
      return module.provideRemoteService(cRemoteService.get());
    }
  }

  /**
   * Binds the CRemoteService interface to the implementation the RestAdapter creates.
   */
  public static final class ProvideCRemoteServiceProvidesAdapter extends ProvidesBinding<CRemoteService> implements Provider<CRemoteService> {
    private final ApplicationModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideCRemoteServiceProvidesAdapter(ApplicationModule module) {
      super("com.solletec.vrt.and.io.CRemoteService", true, "com.solletec.vrt.and.di.ApplicationModule", "provideCRemoteService");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public CRemoteService get() {
      return module.provideCRemoteService(restAdapter.get());
    }
  }

  /**
   * Binds the RestAdapter, which needs two dependencies; both are resolved in attach and passed in
   * the order getRestAdapter declares them.
   */
  public static final class GetRestAdapterProvidesAdapter extends ProvidesBinding<RestAdapter> implements Provider<RestAdapter> {
    private final ApplicationModule module;
    private Binding<OkHttpClient> okHttpClient;
    private Binding<JacksonConverter> jacksonConverter;

    public GetRestAdapterProvidesAdapter(ApplicationModule module) {
      super("retrofit.RestAdapter", true, "com.solletec.vrt.and.di.ApplicationModule", "getRestAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", ApplicationModule.class, getClass().getClassLoader());
      jacksonConverter = (Binding<JacksonConverter>) linker.requestBinding("retrofit.converter.JacksonConverter", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(okHttpClient);
      getBindings.add(jacksonConverter);
    }

    @Override public RestAdapter get() {
      return module.getRestAdapter(okHttpClient.get(), jacksonConverter.get());
    }
  }

  /**
   * Has no dependencies, so it needs no attach or getDependencies override.
   */
  public static final class ProvideJacksonConverterProvidesAdapter extends ProvidesBinding<JacksonConverter> implements Provider<JacksonConverter> {
    private final ApplicationModule module;

    public ProvideJacksonConverterProvidesAdapter(ApplicationModule module) {
      super("retrofit.converter.JacksonConverter", true, "com.solletec.vrt.and.di.ApplicationModule", "provideJacksonConverter");
      this.module = module;
      setLibrary(true);
    }

    @Override public JacksonConverter get() {
      return module.provideJacksonConverter();
    }
  }

  /**
   * Binds OkHttpClient, passing it whatever value the HttpResponseCache binding yields.
   */
  public static final class ProvideOkHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient> implements Provider<OkHttpClient> {
    private final ApplicationModule module;
    private Binding<HttpResponseCache> httpResponseCache;

    public ProvideOkHttpClientProvidesAdapter(ApplicationModule module) {
      super("com.squareup.okhttp.OkHttpClient", true, "com.solletec.vrt.and.di.ApplicationModule", "provideOkHttpClient");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      httpResponseCache = (Binding<HttpResponseCache>) linker.requestBinding("com.squareup.okhttp.HttpResponseCache", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(httpResponseCache);
    }

    @Override public OkHttpClient get() {
      return module.provideOkHttpClient(httpResponseCache.get());
    }
  }

  /**
   * Binds HttpResponseCache from the Cache-qualified File.
   */
  public static final class ProvideHttpResponseCacheProvidesAdapter extends ProvidesBinding<HttpResponseCache> implements Provider<HttpResponseCache> {
    private final ApplicationModule module;
    private Binding<File> cacheDir;

    public ProvideHttpResponseCacheProvidesAdapter(ApplicationModule module) {
      super("com.squareup.okhttp.HttpResponseCache", true, "com.solletec.vrt.and.di.ApplicationModule", "provideHttpResponseCache");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      cacheDir = (Binding<File>) linker.requestBinding("@com.solletec.vrt.and.di.Cache()/java.io.File", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(cacheDir);
    }

    @Override public HttpResponseCache get() {
      return module.provideHttpResponseCache(cacheDir.get());
    }
  }

  /**
   * Binds the cache directory under the Cache qualifier, derived from the application Context.
   */
  public static final class ProvideCacheDirectoryProvidesAdapter extends ProvidesBinding<File> implements Provider<File> {
    private final ApplicationModule module;
    private Binding<Context> context;

    public ProvideCacheDirectoryProvidesAdapter(ApplicationModule module) {
      // False, unlike every other binding here, because provideCacheDirectory has no @Singleton;
      // each request calls it afresh.
      super("@com.solletec.vrt.and.di.Cache()/java.io.File", false, "com.solletec.vrt.and.di.ApplicationModule", "provideCacheDirectory");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Asks for the ForApplication-qualified Context; an unqualified Context key would not match
      // the binding registered in getBindings.
      context = (Binding<Context>) linker.requestBinding("@com.solletec.vrt.and.di.ForApplication()/android.content.Context", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override public File get() {
      return module.provideCacheDirectory(context.get());
    }
  }

  /**
   * Binds the application Context under the ForApplication qualifier, kept apart from the
   * ForActivity Context bound in the activity module's adapter.
   */
  public static final class ProvideApplicationContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
    private final ApplicationModule module;

    public ProvideApplicationContextProvidesAdapter(ApplicationModule module) {
      super("@com.solletec.vrt.and.di.ForApplication()/android.content.Context", true, "com.solletec.vrt.and.di.ApplicationModule", "provideApplicationContext");
      this.module = module;
      setLibrary(true);
    }

    @Override public Context get() {
      return module.provideApplicationContext();
    }
  }
}
