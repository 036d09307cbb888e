/*
 * Keeps the latest Endpoints in a field guarded by a read-write lock. Any number of readers can
 * call getEndpoints together, while setEndpoints waits for exclusive access.
 */
package com.cyroro.im.java.sdk.protocol;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class InMemoryEndpointsCache implements EndpointsCache {

  /**
   * Stays null until the first setEndpoints call, so getEndpoints can return null before then.
   */
  private Endpoints endpoints;
  private ReadWriteLock lock = new ReentrantReadWriteLock();

  @Override
  public void setEndpoints(Endpoints endpoints) {
    lock.writeLock().lock();
    try {
      this.endpoints = endpoints;
    } finally {
      lock.writeLock().unlock();
    }
  }

  @Override
  public Endpoints getEndpoints() {
    lock.readLock().lock();
    try {
      return this.endpoints;
    } finally {
      lock.readLock().unlock();
    }
  }
}
