/*
 * Marks a BaseProService over T, adding no members of its own.
 */
package com.alnerex.sams.services;

public interface SLAService<T> extends BaseProService<T>{

}
