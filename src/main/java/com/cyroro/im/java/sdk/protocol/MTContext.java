/*
 * Supplies the environment a protocol session depends on: client identity strings, the scheduler,
 * auth data, clocks, endpoints, and factories for connections and updates managers. Subclasses
 * provide the abstract parts, newBuilder returns the default builder, and the class itself adds
 * only the endpoints URL and a sequence counter.
 */
package com.cyroro.im.java.sdk.protocol;

import com.cyroro.im.java.common.concurrency.CompletableFuture;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicLong;

public abstract class MTContext {

  /**
   * Seeded with the wall-clock milliseconds when the context is created, so the first nextSequence
   * value is that time.
   */
  private AtomicLong sequence = new AtomicLong(System.currentTimeMillis());


  public abstract Integer getApiId();
  public abstract ScheduledExecutorService getScheduler();
  public abstract String getDeviceModel();
  public abstract String getSystemVersion();
  public abstract String getAppVersion();
  public abstract String getAppName();
  public abstract String getLanguageCode();
  public abstract String getLangPack();
  public abstract CompletableFuture<AuthData> getAuthData();
  abstract MessageIdGenerator getMessageIdGenerator();
  public abstract RealTimeClockProvider getClockProvider();
  public abstract String getHost();
  public abstract List<Endpoint> getEndpoints();
  /**
   * Always uses https, the host from getHost and the fixed path shown.
   */
  public String getEndpointsUrl() {
    return "https://" + getHost() + "/endpoints/2900";
  }
  public abstract EndpointManager getEndpointManager();
  abstract TransportConnection createConnection(String url);
  public abstract UpdatesManager createUpdatesManager(Session session, AuthenticationStatusProvider authStatusProvider);

  /**
   * getAndIncrement returns the current value and then advances it atomically, so concurrent
   * callers each get a different number.
   */
  long nextSequence() {
    return sequence.getAndIncrement();
  }

  public static ContextBuilder newBuilder() {
    return new DefaultContextBuilder();
  }
}
