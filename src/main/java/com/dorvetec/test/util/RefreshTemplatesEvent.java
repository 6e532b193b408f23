package com.dorvetec.test.util;

/**
 * Posted on the default EventBus by HomeActivity's templates tab; TemplatesFragment reloads its
 * list of extracted templates on it.
 */
public class RefreshTemplatesEvent {
}
