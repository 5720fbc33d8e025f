/*
 * Builds the OkHttpClient for the graph by pulling an Application, an OkHttpClient.Builder, an
 * HttpConfig and an HttpProgressInterceptor from their providers and passing them to
 * RingModule.okHttpClient. The constructor and create only store the five references, so no
 * dependency is resolved until get runs. The static proxy takes values that are already resolved
 * instead of providers.
 */
package com.jalletia.devring.di.module;

import android.app.Application;

import com.jalletia.devring.http.HttpConfig;
import com.jalletia.devring.http.support.interceptor.HttpProgressInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RingModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  private final RingModule module;

  /**
   * These are held as providers so their values are fetched only when get runs, not when this
   * factory is built.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<HttpConfig> httpConfigProvider;

  private final Provider<HttpProgressInterceptor> progressInterceptorProvider;

  public RingModule_OkHttpClientFactory(
      RingModule module,
      Provider<Application> applicationProvider,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<HttpConfig> httpConfigProvider,
      Provider<HttpProgressInterceptor> progressInterceptorProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.builderProvider = builderProvider;
    this.httpConfigProvider = httpConfigProvider;
    this.progressInterceptorProvider = progressInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are fetched in parameter order on each call, and the module method runs again
    // every time; a null client throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.okHttpClient(
            applicationProvider.get(),
            builderProvider.get(),
            httpConfigProvider.get(),
            progressInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RingModule_OkHttpClientFactory create(
      RingModule module,
      Provider<Application> applicationProvider,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<HttpConfig> httpConfigProvider,
      Provider<HttpProgressInterceptor> progressInterceptorProvider) {
    return new RingModule_OkHttpClientFactory(
        module,
        applicationProvider,
        builderProvider,
        httpConfigProvider,
        progressInterceptorProvider);
  }

  /**
   * Bypasses the providers because the caller supplies every argument directly, while the same
   * null check still applies.
   */
  public static OkHttpClient proxyOkHttpClient(
      RingModule instance,
      Application application,
      OkHttpClient.Builder builder,
      HttpConfig httpConfig,
      HttpProgressInterceptor progressInterceptor) {
    return Preconditions.checkNotNull(
        instance.okHttpClient(application, builder, httpConfig, progressInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
