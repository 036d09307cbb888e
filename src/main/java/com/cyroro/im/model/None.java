/*
 * Marker interface whose shared EMPTY constant is an anonymous implementation with no members.
 */
package com.cyroro.im.model;

public interface None {

  None EMPTY = new None() {};
}
