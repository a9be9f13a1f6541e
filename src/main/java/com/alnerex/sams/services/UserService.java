/*
 * Service contract that currently declares no methods.
 */
package com.alnerex.sams.services;

public interface UserService {
}
